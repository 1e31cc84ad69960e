/*
 * Gives location screens a ViewModel-held reference to the shared LocationManager.
 */
package app.ui.profile;

import com.melraria.astro.infra.locationtracking.LocationManager;

import androidx.lifecycle.ViewModel;

public final class LocationViewModel extends ViewModel {
  public final LocationManager locationManager;

  public LocationViewModel(LocationManager locationManager) {
    this.locationManager = locationManager;
  }
}
