/*
 * Fetches the app config through the session refresher, and reads only the unit system from the
 * config cached in the preferences store.
 */
package app.loader2;

import androidx.annotation.NonNull;

import app.injection.ConnectivityReceiver;
import app.injection.PreferencesStore;
import logging.Logger;
import app.remote.AstroApi;
import app.remote.AuthRefresher;
import com.melraria.astro.infra.model.Config;
import io.reactivex.Single;

public final class ConfigLoader extends BaseLoader<Config> {

    public final PreferencesStore store;
    public final AstroApi api;
    public final AuthRefresher transformer;

    public ConfigLoader(
            ConnectivityReceiver config,
            PreferencesStore store,
            AstroApi api,
            AuthRefresher transformer
    ) {
        super(config);
        this.store = store;
        this.api = api;
        this.transformer = transformer;
    }

    @NonNull
    @Override
    public Single<Config> createSingle() {
        final Single<Config> single = api.getConfig();

        return transformer.ensureValidSession(single);
    }

    /**
     * Never returns null: if no config is stored, or the stored one has no unit system, US is
     * returned, so callers need no null check.
     */
    @SuppressWarnings("ConstantConditions")
    @NonNull
    public Config.UnitSystem getStoredConfig() {
        Logger.info("Get config from store");

        final Config config = store.getObject("DataStore.config", Config.class);

        return config != null && config.getUnitSystem() != null
                ? config.getUnitSystem() : Config.UnitSystem.US;
    }
}
