/*
 * Supplies no network Single and no stored value, so loadWithStore on this loader emits loading
 * and then the "Could not get data from store or network" error.
 */
package app.loader2;

import com.melraria.astro.infra.model.connect.LoginResponseData;

import app.injection.ConnectivityReceiver;
import app.injection.PreferencesStore;
import app.remote.AstroApi;

public final class LoginResponseLoader extends BaseLoader<LoginResponseData> {
  public final AstroApi api;
  public final PreferencesStore store;

  public LoginResponseLoader(AstroApi api, PreferencesStore store, ConnectivityReceiver config) {
    super(config);
    this.api = api;
    this.store = store;
  }

  /**
   * Returning null sends resolve to its store-or-error branch.
   */
  @Override
  public final io.reactivex.Single<LoginResponseData> createSingle() {
    return null;
  }
}
