package app.di2;

import android.app.Application;

import com.melraria.astro.infra.locationtracking.LocationManager;
import com.squareup.moshi.Moshi;

import app.injection.PreferencesStore;
import app.loader2.LocationConfigLoader;
import app.loader2.UserLoader;
import app.remote.ServiceConfig;

import inject.InjectProvider;
import provider.ObjectProvider;

/**
 * Resolves all six providers on each get() and returns a new LocationManager every time.
 */
public final class LocationManagerProvider implements ObjectProvider {
    public final InjectProvider<Application> application;
    public final InjectProvider<PreferencesStore> dataStore;

    public final InjectProvider<ServiceConfig> baseUrl;
    public final InjectProvider<UserLoader> sessionStore;
    public final InjectProvider<LocationConfigLoader> settingsStore;
    public final InjectProvider<Moshi> moshi;

    public LocationManagerProvider(InjectProvider<Application> application,
                                   InjectProvider<PreferencesStore> dataStore,
                                   InjectProvider<ServiceConfig> baseUrl,
                                   InjectProvider<UserLoader> sessionStore,
                                   InjectProvider<LocationConfigLoader> settingsStore,
                                   InjectProvider<Moshi> moshi) {

        this.application = application;
        this.dataStore = dataStore;
        this.baseUrl = baseUrl;
        this.sessionStore = sessionStore;
        this.settingsStore = settingsStore;
        this.moshi = moshi;
    }

    @Override
    public Object get() {
        // Dependencies are fetched in field order, so any side effects of the providers happen in
        // this order.
        Application application = this.application.get();
        PreferencesStore dataStore = this.dataStore.get();
        ServiceConfig baseUrl = this.baseUrl.get();
        UserLoader sessionStore = this.sessionStore.get();
        LocationConfigLoader settingsStore = this.settingsStore.get();
        Moshi moshi = this.moshi.get();

        // The argument order differs from the fields, with moshi before baseUrl; keep it matched
        // to LocationManager's constructor.
        return new LocationManager(application, dataStore, moshi, baseUrl, sessionStore, settingsStore);
    }
}
