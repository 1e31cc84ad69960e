/*
 * Observes LiveData for SharedSearchAddressFragment and routes each value by actionType. Action
 * type 0 stores the value as the fragment's geometry. Any other type passes it to onSearchResult
 * as a Resource; AutocompleteRunnable uses type 1.
 */
package app.ui.profile;

import androidx.lifecycle.Observer;

import com.melraria.astro.infra.model.location.Geometry;
import com.melraria.astro.ui.shared.SharedSearchAddressFragment;

import app.remote.Resource;

public final class SearchAddressObserver implements Observer {
  public final int actionType;
  public final SharedSearchAddressFragment fragment;

  public SearchAddressObserver(SharedSearchAddressFragment fragment, int i) {
    actionType = i;
    this.fragment = fragment;
  }

  @Override
  public final void onChanged(Object value) {
    switch (actionType) {
      case 0:
        fragment.geometry = (Geometry) value;
        break;
      default:
        fragment.onSearchResult((Resource) value);
    }
  }
}
