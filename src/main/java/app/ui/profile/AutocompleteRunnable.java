/*
 * Runs one address autocomplete request for a search fragment. It picks a geometry, feeds the
 * query and the geometry into the fragment's GeoJsonLoader, and starts the load. It then observes
 * the result with a SearchAddressObserver of action type 1, which hands each Resource to the
 * fragment's onSearchResult.
 */
package app.ui.profile;

import com.melraria.astro.infra.model.User;
import com.melraria.astro.infra.model.location.GeoJson;
import com.melraria.astro.infra.model.location.Geometry;
import com.melraria.astro.ui.shared.SharedSearchAddressFragment;

import app.loader2.GeoJsonLoader;
import logging.Logger;

public final class AutocompleteRunnable implements Runnable {
  public final SharedSearchAddressFragment fragment;
  public final String query;

  public AutocompleteRunnable(SharedSearchAddressFragment searchFragment, String query) {
    this.fragment = searchFragment;
    this.query = query;
  }

  @Override public void run() {
    fragment.showProgress();
    Geometry geometry = fragment.geometry;
    // When the fragment has no geometry, the stored user's home geometry is used instead. If there
    // is no user or no home, the geometry stays null.
    if (geometry == null) {
      User user = fragment.userStore.loadUserFromStore();
      if (user != null) {
        GeoJson home = user.getHome();
        geometry = (home != null) ? home.getGeometry() : null;
      }
    }
    GeoJsonLoader repository = fragment.viewModel.geoJsonRepository;
    Logger.debug("Get auto-completes for query: '%s'", query);
    // The loader reads these fields when load() runs, so they must be set first.
    repository.address = query;
    repository.geometry = geometry;
    repository.load()
        .observe(fragment, new SearchAddressObserver(fragment, 1));
  }
}
