/*
 * Bundles the preferences store, service config and API client that session code shares. It checks
 * login state from stored data and builds URLs that carry the bearer token. reset wipes all stored
 * preferences and restores the default base URL, which ErrorLogger and LogoutAction call.
 */
package app.remote;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.melraria.astro.infra.model.Bearer;
import com.melraria.astro.infra.model.User;
import com.melraria.astro.infra.model.connect.LoginData;

import util.AppInjector;

import app.injection.PreferencesStore;

import logging.Logger;

/**
 * Holds the preferences store, the service configuration and the API client,
 * and tells whether a user is logged in.
 */
public final class SessionManager {
    @NonNull
    public final PreferencesStore store;

    @NonNull
    public final ServiceConfig config;

    @NonNull
    public final AstroApi api;

    public SessionManager(@NonNull PreferencesStore store,
                          @NonNull ServiceConfig config,
                          @NonNull AstroApi api) {
        this.store = store;
        this.config = config;
        this.api = api;
    }

    @Nullable
    public final String buildAuthorizedUrl(String path) {
        Bearer bearer = this.store.getObject("DataStore.bearer", Bearer.class);
        if (bearer == null) {
            Logger.error("Bearer is null");
            return null;
        }

        return AppInjector.buildUrl(config.baseUrl.toString(), bearer.getToken(), path);
    }

    public final boolean isLoggedIn() {
        LoginData loginData = this.store.getObject("DataStore.loginData", LoginData.class);
        User user = this.store.getObject("DataStore.user", User.class);
        // Needs saved LoginData that is valid and a saved User; the stored bearer plays no part in
        // this check.
        return loginData != null && loginData.isValid() && (user != null);
    }

    public final void reset() {
        Logger.debug("Reset");
        Logger.debug("Clear data");
        Logger.debug("Clear store");
        // clear() drops every key in these preferences, not only the session ones; apply updates
        // memory at once and writes to disk in the background.
        this.store.preferences.edit().clear().apply();
        Logger.debug("Reset service");
        Logger.info("Reset service");
        Logger.debug("Reset base url");
        this.config.setBaseUrl(ServiceConfig.defaultUrl());
    }
}
