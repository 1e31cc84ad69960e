package app.ui;

import app.injection.PreferencesStore;
import app.logging.Logger;
import app.messages.ErrorMessages;
import app.remote.SessionCompleteHandler;
import app.remote.SessionErrorHandler;
import app.remote.SessionManager;

import com.melraria.astro.infra.locationtracking.LocationManager;
import com.melraria.astro.infra.logic.errorreporting.ErrorReporter;
import com.melraria.astro.infra.model.User;

import io.reactivex.internal.observers.CallbackCompletableObserver;
import io.reactivex.internal.operators.completable.CompletableObserveOn;
import io.reactivex.internal.operators.completable.CompletableSubscribeOn;

import q0.m_2;

public abstract class LogoutAction extends m_2 {

    public final PreferencesStore dataStore;
    public final SessionManager sessionManager;
    public final LocationManager locationManager;

    /**
     * Clears the error-reporting user first. The disconnect runs asynchronously, so this method
     * returns before it completes.
     */
    public final void logout() {
        Object[] args = new Object[0];
        Logger.tree.info("Logout", args);
        ErrorReporter.clearUser();
        SessionManager sessionManager = this.sessionManager;
        Logger.info("Logout");
        User user = (User) sessionManager.dataStore.getObject("DataStore.user", User.class);
        // With no stored user there is nothing to disconnect, so the session is cleared locally
        // straight away.
        if (user == null) {
            Logger.error(ErrorMessages.NO_USER);
            sessionManager.clearSession();
        } else {
            String uuid = user.getUuid();
            Logger.debug("Disconnect user '%s'", uuid);
            // Subscribed on q6.a_2.b and observed on j6.a_2.a(). The session handlers then finish
            // the session when the call succeeds or fails.
            CompletableSubscribeOn subscribed = sessionManager.api.disconnect(uuid).c(q6.a_2.b);
            j6.c_2 mainThread = j6.a_2.a();
            i6.a_2 observed = new CompletableObserveOn(subscribed, mainThread);
            SessionErrorHandler onError = new SessionErrorHandler(sessionManager, 0);
            SessionCompleteHandler onComplete = new SessionCompleteHandler(sessionManager, 0);
            observed.a(new CallbackCompletableObserver(onError, onComplete));
        }
        // Runs in both branches without waiting for the disconnect. Tracking stops, geofences are
        // removed from the client, and then the local list is cleared.
        LocationManager locationManager = this.locationManager;
        locationManager.stopTracking();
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
