/*
 * Loads a single DashboardContentAreas from the API for the given key, with no stored copy. The
 * request is wrapped by AuthRefresher.ensureValidSession before BaseLoader subscribes to it.
 */
package app.loader2;

import com.melraria.astro.infra.model.DashboardContentAreas;

import app.injection.ConnectivityReceiver;
import app.remote.AstroApi;
import app.remote.AuthRefresher;

public final class DashboardContentAreasLoader extends BaseLoader<DashboardContentAreas> {
  /**
   * Set this before loadWithStore, since createSingle reads it when the request is built.
   */
  public String key;
  public final AstroApi api;
  public final AuthRefresher wrapper;

  public DashboardContentAreasLoader(
    ConnectivityReceiver config, AstroApi api, AuthRefresher session
  ) {
    super(config);
    this.api = api;
    wrapper = session;
  }

  @Override
  public final io.reactivex.Single<DashboardContentAreas> createSingle() {
    io.reactivex.Single<DashboardContentAreas> single = api.getDashboardContent(key);
    return wrapper.ensureValidSession(single);
  }
}
