/*
 * Fetches the list of incentives for key from the API, wrapped by
 * AuthRefresher.ensureValidSession. It is driven through BaseLoader.load, which has no stored
 * fallback, so network failures are retried.
 */
package app.loader2;

import com.melraria.astro.infra.model.reward.Incentive;

import app.injection.ConnectivityReceiver;
import app.injection.PreferencesStore;
import app.remote.AstroApi;
import app.remote.AuthRefresher;

import java.util.List;

public final class IncentivesLoader extends BaseLoader<Incentive> {
  /**
   * Read when createListSingle builds the request, so set it before calling load.
   */
  public String key;
  public final AstroApi api;
  public final PreferencesStore store;
  public final AuthRefresher wrapper;

  public IncentivesLoader(
    ConnectivityReceiver config, PreferencesStore store, AstroApi api, AuthRefresher session
  ) {
    super(config);
    this.store = store;
    this.api = api;
    wrapper = session;
  }

  @Override
  public final io.reactivex.Single<List<Incentive>> createListSingle() {
    io.reactivex.Single<List<Incentive>> single = api.getIncentives(key);
    return wrapper.ensureValidSession(single);
  }
}
