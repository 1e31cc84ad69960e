/*
 * Factory that builds a LocationManager from six injected providers: the Application, a
 * PreferencesStore, a ServiceConfig, a UserLoader, a LocationConfigLoader and a Moshi instance.
 * The providers are stored at construction, and every get() call resolves all six before calling
 * the constructor.
 */
package app.di2;

import android.app.Application;

import com.melraria.astro.infra.locationtracking.LocationManager;
import com.squareup.moshi.Moshi;

import app.injection.PreferencesStore;
import app.loader2.LocationConfigLoader;
import app.loader2.UserLoader;
import app.remote.ServiceConfig;

import javax.inject.Provider;
import dagger.internal.Factory;

public final class LocationManagerProvider implements Factory {
    public final Provider<Application> application;
    public final Provider<PreferencesStore> dataStore;

    public final Provider<ServiceConfig> baseUrl;
    public final Provider<UserLoader> sessionStore;
    public final Provider<LocationConfigLoader> settingsStore;
    public final Provider<Moshi> moshi;

    public LocationManagerProvider(Provider<Application> application,
                                   Provider<PreferencesStore> dataStore,
                                   Provider<ServiceConfig> baseUrl,
                                   Provider<UserLoader> sessionStore,
                                   Provider<LocationConfigLoader> settingsStore,
                                   Provider<Moshi> moshi) {

        this.application = application;
        this.dataStore = dataStore;
        this.baseUrl = baseUrl;
        this.sessionStore = sessionStore;
        this.settingsStore = settingsStore;
        this.moshi = moshi;
    }

    @Override
    public Object get() {
        // Every get() asks each provider again and builds a new LocationManager, so no instance is
        // cached at this level, and any provider that throws aborts the whole call.
        Application application = this.application.get();
        PreferencesStore dataStore = this.dataStore.get();
        ServiceConfig baseUrl = this.baseUrl.get();
        UserLoader sessionStore = this.sessionStore.get();
        LocationConfigLoader settingsStore = this.settingsStore.get();
        Moshi moshi = this.moshi.get();

        // The argument order differs from the field order: moshi is passed third, ahead of
        // baseUrl, sessionStore and settingsStore.
        return new LocationManager(application, dataStore, moshi, baseUrl, sessionStore, settingsStore);
    }
}
