/*
 * Supplies the home and work address lines for display. An address chosen in this screen, held in
 * homeAddress or workAddress, takes precedence over the stored user's address. A missing address
 * always shows as an empty string rather than null.
 */
package app.ui.profile;

import android.text.TextUtils;

import com.melraria.astro.infra.model.User;
import com.melraria.astro.infra.model.location.GeoJson;

import app.loader2.GeoJsonLoader;
import app.loader2.UserLoader;

import androidx.lifecycle.ViewModel;

public final class HomeWorkAddressViewModel extends ViewModel {
  public final GeoJsonLoader geoJsonRepository;
  public final UserLoader userStore;
  /**
   * When null, the getters fall back to the stored user's home; workAddress does the same for
   * work.
   */
  public GeoJson homeAddress;
  public GeoJson workAddress;

  public HomeWorkAddressViewModel(UserLoader userLoader, GeoJsonLoader geoJsonLoader) {
    this.userStore = userLoader;
    this.geoJsonRepository = geoJsonLoader;
  }

  public static String toDisplayAddress(GeoJson geoJson) {
    String address = (geoJson != null) ? geoJson.getFirstAddressLine() : null;
    // A null GeoJson, or an empty or null first address line, gives "".
    return TextUtils.isEmpty(address) ? "" : address;
  }

  public final String getHomeAddressLine() {
    GeoJson home = homeAddress;
    if (home == null) {
      // The store is read again on every call while no address has been chosen.
      User user = userStore.loadUserFromStore();
      if (user != null) home = user.getHome();
    }
    return (home != null) ? toDisplayAddress(home) : "";
  }

  public final String getWorkAddressLine() {
    GeoJson work = workAddress;
    if (work == null) {
      User user = userStore.loadUserFromStore();
      if (user != null) work = user.getWork();
    }
    return (work != null) ? toDisplayAddress(work) : "";
  }
}
