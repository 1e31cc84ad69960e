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

import apiclient.ApiBuilder;
import apiclient.ApiInvocationHandler;
import apiclient.MethodFilter;
import inject.InjectProvider;
import logging.Logger;
import provider.ObjectProvider;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/**
 * One class serves several bindings; switchIndex picks what get() builds, and the delegate's type
 * must match that case.
 */
public final class SystemServiceSwitchProvider implements ObjectProvider {

    public final int switchIndex;
    public final InjectProvider delegate;

    public SystemServiceSwitchProvider(InjectProvider delegate, int switchIndex) {
        this.switchIndex = switchIndex;
        this.delegate = delegate;
    }

    @Override
    public Object get() {

        switch (switchIndex) {
            case 0: {
                // "connectivity" is Context.CONNECTIVITY_SERVICE. getSystemService can return
                // null, so the result is checked.
                ConnectivityManager connectivityManager = (ConnectivityManager) ((Application) this.delegate.get())
                        .getSystemService("connectivity");
                if (connectivityManager == null) {
                    throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
                }
                return connectivityManager;
            }
            case 1: {
                // Only a standalone interface is accepted; both checks run before any method is
                // loaded or any proxy is built.
                ApiBuilder apiBuilder = (ApiBuilder) this.delegate.get();
                if (!AstroApi.class.isInterface()) {
                    throw new IllegalArgumentException("API declarations must be interfaces.");
                }
                if (AstroApi.class.getInterfaces().length > 0) {
                    throw new IllegalArgumentException("API interfaces must not extend other interfaces.");
                }
                // Resolve every non-default method up front when eager validation is on
                if (apiBuilder.validateEagerly) {
                    MethodFilter filter = MethodFilter.INSTANCE;
                    for (Method method : AstroApi.class.getDeclaredMethods()) {
                        if (!filter.isDefaultMethod(method)) {
                            apiBuilder.loadServiceMethod(method);
                        }
                    }
                }
                // Every call on the proxy goes to ApiInvocationHandler with this builder, so
                // methods not loaded eagerly are handled at call time.
                AstroApi api = (AstroApi) Proxy.newProxyInstance(AstroApi.class.getClassLoader(),
                        new Class[]{AstroApi.class}, new ApiInvocationHandler(apiBuilder));
                if (api == null) {
                    throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
                }
                return api;
            }
            case 2: {
                PreferencesStore store = (PreferencesStore) this.delegate.get();
                // With no site stored under "DataStore.site", the url is null and ServiceConfig
                // receives null.
                Logger.log("Restore base url");
                Site site = (Site) store.read("DataStore.site", Site.class);
                String url = site != null ? site.getUrl() : null;
                return new ServiceConfig(url);
            }
            case 3: {
                // The application's default shared preferences; a null result fails fast.
                SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences((Application) this.delegate.get());
                if (preferences == null) {
                    throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
                }
                return preferences;
            }
            // Any index other than 0 to 3 builds a new LocationViewModel.
            default:
                return new LocationViewModel((LocationManager) this.delegate.get());
        }
    }

}
