/*
 * One Factory class that serves five bindings, chosen by a switchIndex fixed at construction, each
 * built from the single value the delegate supplies. It yields the connectivity system service, a
 * Retrofit-created AstroApi, a ServiceConfig restored from stored preferences, the default
 * SharedPreferences, or a new LocationViewModel. The service, API and preferences cases throw
 * NullPointerException rather than return null. The ServiceConfig case passes a possibly null URL
 * on instead.
 */
package app.di2;

import android.app.Application;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.preference.PreferenceManager;

import com.melraria.astro.infra.locationtracking.LocationManager;
import com.melraria.astro.infra.model.site.Site;

import app.injection.PreferencesStore;
import app.remote.AstroApi;
import app.remote.ServiceConfig;
import app.ui.profile.LocationViewModel;

import javax.inject.Provider;
import logging.Logger;
import retrofit2.Retrofit;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import dagger.internal.Factory;

public final class SystemServiceSwitchProvider implements Factory {

    /**
     * Values 0 to 3 pick a case; any other value, negatives included, builds a LocationViewModel.
     */
    public final int switchIndex;
    public final Provider delegate;

    public SystemServiceSwitchProvider(Provider delegate, int switchIndex) {
        this.switchIndex = switchIndex;
        this.delegate = delegate;
    }

    @Override
    public Object get() {

        switch (switchIndex) {
            case 0: {
                // "connectivity" is the name Android's Context.CONNECTIVITY_SERVICE uses for this
                // system service, so the delegate must yield the Application.
                ConnectivityManager connectivityManager = (ConnectivityManager) ((Application) this.delegate.get())
                        .getSystemService("connectivity");
                if (connectivityManager == null) {
                    throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
                }
                return connectivityManager;
            }
            case 1: {
                // Retrofit checks that AstroApi is a standalone interface before building the proxy;
                // each call on the proxy is handled with this Retrofit's converters and adapters.
                Retrofit retrofit = (Retrofit) this.delegate.get();
                AstroApi api = retrofit.create(AstroApi.class);
                if (api == null) {
                    throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
                }
                return api;
            }
            case 2: {
                PreferencesStore store = (PreferencesStore) this.delegate.get();
                Logger.log("Restore base url");
                // Reads the Site stored under the key "DataStore.site". If none is stored, site is
                // null and the ServiceConfig gets a null URL instead of an exception being thrown.
                Site site = (Site) store.getObject("DataStore.site", Site.class);
                String url = site != null ? site.getUrl() : null;
                return new ServiceConfig(url);
            }
            case 3: {
                // Uses the Application's default SharedPreferences file.
                SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences((Application) this.delegate.get());
                if (preferences == null) {
                    throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
                }
                return preferences;
            }
            default:
                // Builds a new LocationViewModel on each call, with no null check on the
                // LocationManager.
                return new LocationViewModel((LocationManager) this.delegate.get());
        }
    }

}
