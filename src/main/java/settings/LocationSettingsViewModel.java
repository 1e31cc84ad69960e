package settings;

import com.melraria.astro.infra.locationtracking.LocationManager;

import app.injection.PreferencesStore;
import app.remote.SessionManager;
import app.ui.LogoutAction;

/**
 * The settings screen's account actions: logout with the store, session and location tracking.
 */
public final class LocationSettingsViewModel extends LogoutAction {
    public LocationSettingsViewModel(PreferencesStore dataStore, SessionManager sessionManager,
                                     LocationManager locationManager) {
        super(dataStore, sessionManager, locationManager);
    }
}
