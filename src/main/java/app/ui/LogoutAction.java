/*
 * ViewModel base whose logout clears the user from error reporting, ends the server session and
 * stops location tracking. If a stored user exists, its uuid is sent to the disconnect API on the
 * io scheduler, with results handled on the main thread. If not, the session manager is reset
 * directly. In both cases tracking stops, geofences are removed and the local geofence list is
 * cleared right away, without waiting for the disconnect call.
 */
package app.ui;

import app.injection.PreferencesStore;
import logging.Logger;
import app.messages.NullMessages;
import app.remote.ErrorLogger;
import app.remote.SessionManager;

import com.melraria.astro.infra.locationtracking.LocationManager;
import com.melraria.astro.infra.logic.errorreporting.ErrorReporter;
import com.melraria.astro.infra.model.User;

import androidx.lifecycle.ViewModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.observers.CallbackCompletableObserver;
import io.reactivex.internal.operators.completable.CompletableObserveOn;
import io.reactivex.internal.operators.completable.CompletableSubscribeOn;
import io.reactivex.schedulers.Schedulers;

public abstract class LogoutAction extends ViewModel {

    public final PreferencesStore dataStore;
    public final SessionManager sessionManager;
    public final LocationManager locationManager;

    public final void logout() {
        Object[] args = new Object[0];
        Logger.tree.info("Logout", args);
        ErrorReporter.clearUser();
        SessionManager sessionManager = this.sessionManager;
        Logger.info("Logout");
        // The user is read from the session manager's own store, under the same key BaseActivity
        // uses, not from dataStore.
        User user = (User) sessionManager.store.getObject("DataStore.user", User.class);
        // With no stored user there is nothing to disconnect on the server, so the local session
        // is reset at once.
        if (user == null) {
            Logger.error(NullMessages.userLabel);
            sessionManager.reset();
        } else {
            String uuid = user.getUuid();
            Logger.debug("Disconnect user '%s'", uuid);
            // Subscribed on the io scheduler and observed on the main thread. The session handlers then finish
            // the session when the call succeeds or fails.
            ErrorLogger onError = new ErrorLogger(sessionManager, 0);
            app.remote.LogoutAction onComplete = new app.remote.LogoutAction(sessionManager, 0);
            sessionManager.api.disconnect(uuid).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(onComplete, onError);
        }
        LocationManager locationManager = this.locationManager;
        locationManager.stopTracking();
        // Geofences are removed with the same pending intent the manager builds for them, and the
        // request is not awaited before the local list is cleared.
        locationManager.geofencingClient.removeGeofences(locationManager.getGeofenceIntent());
        locationManager.geofences.clear();
    }

    public LogoutAction(PreferencesStore dataStore,
                        SessionManager sessionManager,
                        LocationManager locationManager) {
        this.dataStore = dataStore;
        this.sessionManager = sessionManager;
        this.locationManager = locationManager;
    }
}
