/*
 * Makes sure a stored session is usable before a request runs. ensureValidSession reads the saved
 * bearer and, when it is missing or invalid, logs in again with the saved login token and only
 * then hands back the caller's request. Without saved login data, it posts a sticky logout event
 * instead.
 */
package app.remote;

import com.melraria.astro.infra.event.LogoutEvent;
import com.melraria.astro.infra.model.Bearer;
import com.melraria.astro.infra.model.connect.LoginData;
import com.melraria.astro.infra.model.connect.LoginResponseData;

import app.injection.PreferencesStore;
import app.util.RetryDelayFunction;

import io.reactivex.Single;


import java.io.IOException;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

import logging.Logger;

public final class AuthRefresher {
    public final PreferencesStore store;
    public final AstroApi api;
    public final EventBus eventBus;

    public AuthRefresher(AstroApi api,
                  PreferencesStore store,
                  EventBus eventBus) {
        this.api = api;
        this.store = store;
        this.eventBus = eventBus;

    }

    /**
     * For an expired bearer with saved LoginData, the chain is login(token), retried through
     * RetryDelayFunction on IOException, then flatMap into ResponseHandler.apply. That step saves
     * the login response and returns the original Single, so the request subscribes only after the
     * new session is stored.
     */
    public final <T> Single<T> ensureValidSession(Single<T> response) {
        Bearer bearer = this.store.getObject("DataStore.bearer", Bearer.class);
        if (bearer == null || !bearer.isValid()) {
            //token is non-existent or not valid
            LoginData loginData = this.store.getObject("DataStore.loginData", LoginData.class);
            if (loginData != null) {
                String token = loginData.getToken();
                Single<LoginResponseData> login = api.login(token);
                Single<LoginResponseData> retried = login.retryWhen(
                        new RetryDelayFunction(TimeUnit.SECONDS, IOException.class)
                );
                return retried.flatMap(new ResponseHandler(0, this, response));
            } else {
                IllegalStateException error = new IllegalStateException("LoginData was null, logout");
                Logger.tree.error(error);
                LogoutEvent logoutEvent = new LogoutEvent();
                // Sticky, so a subscriber that registers later still receives the logout; the
                // request itself is still returned unchanged.
                eventBus.postSticky(logoutEvent);
                return response;
            }
        } else {
            //token is good - nothing to do
            return response;
        }
    }
}
