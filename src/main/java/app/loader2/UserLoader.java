/*
 * Loads the User from the API and keeps it in PreferencesStore under "DataStore.user", which is
 * also the stored fallback for BaseLoader.loadWithStore. It can also check the stored user's
 * commute locations and save users. It registers a push token for the stored user's uuid, running
 * on io and delivering on the main thread. TraceSaveTask writes through its store.
 */
package app.loader2;

import android.annotation.SuppressLint;

import com.melraria.astro.infra.model.User;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import app.callbacks.ErrorLogCallback;
import app.callbacks.ResultDispatcher;
import app.injection.ConnectivityReceiver;
import app.injection.PreferencesStore;
import logging.Logger;
import app.messages.NullMessages;
import app.remote.AstroApi;
import app.remote.AuthRefresher;

public final class UserLoader extends BaseLoader {
  public String userId;
  public final AstroApi api;
  public final PreferencesStore store;
  public final AuthRefresher wrapper;

  public UserLoader(
    ConnectivityReceiver config, PreferencesStore store, AstroApi api, AuthRefresher session
  ) {
    super(config);
    this.store = store;
    this.api = api;
    wrapper = session;
  }

  @Override
  public final io.reactivex.Single<User> createSingle() {
    io.reactivex.Single<User> single = null;
    String userId = this.userId;
    // Without a userId there is no network Single, so loadWithStore returns the stored user as
    // success, or an error when none is stored.
    if (userId != null) {
      single = api.getUser(userId);
      single = wrapper.ensureValidSession(single);
    }
    return single;
  }

  @Override
  public final Object readFromStore() {
    return store.getObject("DataStore.user", User.class);
  }

  public final User loadUserFromStore() {
    Logger.info("Get user from store");
    return store.getObject("DataStore.user", User.class);
  }

  public final boolean hasCommuteLocations() {
    User user = loadUserFromStore();
    // A missing stored user counts as having no commute locations, so a warning is logged and
    // false is returned.
    if (user == null) {
      Logger.warn(NullMessages.userLabel);
      return false;
    }
    return user.hasValidCommuteLocations();
  }

  @SuppressLint("CheckResult")
  public final void updatePushToken(String token, String device) {
    // The token is stored before the user lookup, so it is kept even when no user exists and no
    // registration is sent.
    store.putObject(token, "DataStore.firebaseToken");
    User user = loadUserFromStore();
    if (user == null) {
      Logger.error(new NullPointerException(NullMessages.userLabel));
    } else {
      String userId = user.getUuid();
      // The platform string "android" is sent with the token and device, and ErrorLogCallback
      // receives any failure.
      io.reactivex.Single<User> single = api.registerDevice(userId, token, device, "android");
      Single<User> subscribeOn = wrapper.ensureValidSession(single).subscribeOn(Schedulers.io());
      Single<User> observeOn = subscribeOn.observeOn(AndroidSchedulers.mainThread());
      observeOn.subscribe(new ResultDispatcher(3, this), new ErrorLogCallback(5));
    }
  }

  public final void saveUser(User user) {
    Logger.info("Save user");
    store.putObject(user, "DataStore.user");
  }
}
