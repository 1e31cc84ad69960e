/*
 * Observes Resource results for SettingsActivity2 and stores them by kind: 0 for commute sources,
 * 1 for commute times, and any other kind for the config. A successful list goes into the matching
 * loader's store under a fixed key. A null list or status 1 is only logged for sources, but for
 * times it goes to owner.onCommuteTimesError, which can log the user out. A successful config is
 * stored as is, a config failure is only logged, and other statuses are ignored in every branch.
 */
package app.settings;

import app.loader2.CommuteSourceLoader;
import app.loader2.CommuteTimeLoader;
import app.loader2.ConfigLoader;
import app.remote.Resource;

import com.melraria.astro.infra.model.Config;

import java.util.List;

import androidx.lifecycle.Observer;

import logging.Logger;

public final class CommuteSourcesCallback implements Observer {
    /**
     * SettingsActivity2 passes 0 for sources, 1 for times and 2 for config.
     */
    public final int kind;
    public final SettingsActivity2 owner;

    public CommuteSourcesCallback(SettingsActivity2 owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onChanged(Object value) {
        switch (kind) {
            case 0: {
                Resource response = (Resource) value;
                switch (response.status) {
                    case 0:
                        List data = (List) response.data;

                        if (data == null) {
                            // Sources failures never reach the owner, so they cannot trigger a
                            // logout.
                            Logger.error("Get commute sources failed: '%s'", response.getErrorMessage());
                        } else {
                            CommuteSourceLoader sources = owner.dataStore2.commuteSourcesRepository;

                            Logger.info("Save commute sources: %s", data);
                            sources.store.putList("DataStore.commuteSources", data);
                        }
                        break;
                    case 1:
                        Logger.error("Get commute sources failed: '%s'", response.getErrorMessage());
                        break;
                }
                break;
            }
            case 1: {
                Resource response = (Resource) value;
                switch (response.status) {
                    case 0:
                        List data = (List) response.data;

                        if (data == null) {
                            owner.onCommuteTimesError(response.getErrorMessage());
                        } else {
                            Logger.info("Save commute times");
                            DataStore dataStore = owner.dataStore2;

                            Logger.info("Save commute times: %s", data);
                            CommuteTimeLoader times = dataStore.commuteTimesRepository;

                            Logger.info("Save commute times: %s", data);
                            times.store.putList("DataStore.commuteTimes", data);
                        }
                        break;
                    case 1:
                        owner.onCommuteTimesError(response.getErrorMessage());
                        break;
                }
                break;
            }
            default: {
                Resource response = (Resource) value;
                switch (response.status) {
                    case 0:
                        // Unlike the list branches, this branch has no null check; whatever data
                        // holds is passed to putObject.
                        Config config = (Config) response.data;

                        Logger.info("Save config");
                        ConfigLoader configLoader = owner.dataStore2.configRepository;

                        Logger.info("Save config: %s", config);
                        // putObject takes the value first and then the key, the reverse of
                        // putList.
                        configLoader.store.putObject(config, "DataStore.config");
                        break;
                    case 1:
                        Logger.error("Get config failed: '%s'", response.getErrorMessage());
                        break;
                }
                break;
            }
        }
    }
}
