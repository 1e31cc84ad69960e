/*
 * Sets up geofencing and decides whether background location tracking runs.
 * setupBackgroundLocation fills in default geofence radii, builds geofences from the stored user
 * and then calls updateTrackingState. updateTrackingState checks permissions, commute locations
 * and the track-location preference, then starts or stops the LocationManager to match.
 */
package app.ui.profile;

import android.content.Context;

import com.melraria.astro.infra.locationtracking.LocationManager;
import com.melraria.astro.infra.model.User;
import com.melraria.astro.infra.util.PermissionUtils;

import app.injection.PreferencesStore;
import app.loader2.UserLoader;

import androidx.lifecycle.ViewModel;

import logging.Logger;

public final class BackgroundLocationViewModel extends ViewModel {
  public final PreferencesStore settings;
  public final LocationManager locationManager;
  public final UserLoader userStore;

  public BackgroundLocationViewModel(PreferencesStore settings, UserLoader userStore, LocationManager locationManager) {
    this.settings = settings;
    this.userStore = userStore;
    this.locationManager = locationManager;
  }

  public final void setupBackgroundLocation(Context context) {
    Logger.info("Setup background geo location");
    PreferencesStore dataStore = locationManager.dataStore;
    // The radii are read from the location manager's own store, not from the settings field.
    Integer innerRadius = (Integer) dataStore.getObject("PersistentDataStore.innerGeofenceRadius", Integer.class);
    Integer outerRadius = (Integer) dataStore.getObject("PersistentDataStore.outerGeofenceRadius", Integer.class);
    // Default geofence radii when none are stored yet
    if (innerRadius == null) {
      dataStore.putObject(200.0F, "PersistentDataStore.innerGeofenceRadius");
    }
    if (outerRadius == null) {
      dataStore.putObject(500.0F, "PersistentDataStore.outerGeofenceRadius");
    }
    User user = userStore.loadUserFromStore();
    if (user == null) {
      // There must be a stored user before setup; otherwise setup fails here, before any geofence
      // or tracking change.
      throw new RuntimeException("Stored user is null");
    }
    locationManager.updateGeofences(user);
    updateTrackingState(context);
  }

  /**
   * Disabled wins over everything: missing permissions or no commute locations stop tracking
   * whatever the preference says. For example, with permissions granted, commute locations present
   * and no stored "trackLocation" value, the default true gives Enabled and tracking starts.
   * Paused and Disabled both stop tracking and differ only in the returned state.
   */
  public final LocationManager.TrackingState updateTrackingState(Context context) {
    LocationManager.TrackingState state;
    if (!PermissionUtils.hasTrackingPermissions(context) || !userStore.hasCommuteLocations())
      state = LocationManager.TrackingState.Disabled;
    else if (settings.getBoolean("DataStore.trackLocation", true))
      state = LocationManager.TrackingState.Enabled;
    else
      state = LocationManager.TrackingState.Paused;
    if (state == LocationManager.TrackingState.Enabled) {
      locationManager.startTracking();
    } else {
      locationManager.stopTracking();
    }
    return state;
  }
}
