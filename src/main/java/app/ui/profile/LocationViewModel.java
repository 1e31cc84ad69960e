package app.ui.profile;

import com.melraria.astro.infra.locationtracking.LocationManager;

import q0.m_2;

/**
 * Only gives its views access to the LocationManager.
 */
public final class LocationViewModel extends m_2 {
  public final LocationManager locationManager;

  public LocationViewModel(LocationManager locationManager) {
    this.locationManager = locationManager;
  }
}
