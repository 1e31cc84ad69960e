/*
 * Observes Resource results for SettingsActivity2 and routes them by kind: kind 0 handles a user
 * result and any other kind handles a list of commute modes. Status 0 with data saves the value.
 * Status 0 with null data, or status 1, goes to the owner's error handler. Any other status is
 * ignored.
 */
package app.settings;

import app.loader2.CommuteModeLoader;
import app.remote.Resource;

import com.melraria.astro.infra.model.User;

import java.util.List;

import androidx.lifecycle.Observer;

import logging.Logger;

public final class CommuteModesCallback implements Observer {
    /**
     * SettingsActivity2 passes 0 for the user refresh in onStart and 1 for commute modes in
     * onCreate.
     */
    public final int kind;
    public final SettingsActivity2 owner;

    public CommuteModesCallback(SettingsActivity2 owner, int kind) {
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
                        User user = (User) response.data;

                        if (user == null) {
                            // A success without a user counts as a failure, so the owner can fall
                            // back to the stored user or log out.
                            owner.onUserError(response.getErrorMessage());
                        } else {
                            owner.saveUser(user);
                        }
                        break;
                    case 1:
                        owner.onUserError(response.getErrorMessage());
                        break;
                }
                break;
            }
            default: {
                Resource response = (Resource) value;
                switch (response.status) {
                    case 0:
                        List data = (List) response.data;

                        if (data == null) {
                            owner.onCommuteModesError(response.getErrorMessage());
                        } else {
                            Logger.info("Save commute modes");
                            DataStore dataStore = owner.dataStore2;

                            Logger.info("Save commute modes: %s", data);
                            CommuteModeLoader modes = dataStore.commuteModesRepository;

                            Logger.info("Save commute modes: %s", data);
                            // The list is written straight into the loader's store under this
                            // fixed key, without going through an owner method.
                            modes.store.putList("DataStore.commuteModes", data);
                        }
                        break;
                    case 1:
                        owner.onCommuteModesError(response.getErrorMessage());
                        break;
                }
                break;
            }
        }
    }
}
