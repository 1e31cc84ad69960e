/*
 * Builds the LocationConfig request for a city and region pair, wrapped by
 * AuthRefresher.ensureValidSession, and BaseLoader.loadWithStore then subscribes to it.
 */
package app.loader2;

import com.melraria.astro.infra.model.location.LocationConfig;

import app.injection.ConnectivityReceiver;
import app.injection.PreferencesStore;
import app.remote.AstroApi;
import app.remote.AuthRefresher;

public final class LocationConfigLoader extends BaseLoader<LocationConfig> {
  public String cityId;
  public String regionId;
  public final AstroApi api;
  public final PreferencesStore store;
  public final AuthRefresher wrapper;

  public LocationConfigLoader(
    ConnectivityReceiver config, PreferencesStore store, AstroApi api, AuthRefresher session
  ) {
    super(config);
    this.store = store;
    this.api = api;
    wrapper = session;
  }

  @Override
  public final io.reactivex.Single<LocationConfig> createSingle() {
    // If either id is missing, no request is made. With no stored value either, resolve emits an
    // error resource after loading.
    if (cityId != null && regionId != null) {
      io.reactivex.Single<LocationConfig> configSingle = api.getLocationConfig(cityId, regionId);
      return wrapper.ensureValidSession(configSingle);
    }
    return null;
  }
}
