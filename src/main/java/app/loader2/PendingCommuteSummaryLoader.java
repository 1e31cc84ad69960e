/*
 * Requests pending commute summaries for a key within a from/to range, wrapped by
 * AuthRefresher.ensureValidSession, for BaseLoader.load. ResultHandler kind 0 casts its target to
 * this class and caches the results in its PreferencesStore.
 */
package app.loader2;

import com.melraria.astro.infra.model.commute.PendingCommuteSummary;

import app.injection.ConnectivityReceiver;
import app.injection.PreferencesStore;
import app.remote.AstroApi;
import app.remote.AuthRefresher;

import java.util.List;

public final class PendingCommuteSummaryLoader extends BaseLoader<PendingCommuteSummary> {
  public String key;
  public String from;
  public String to;
  public final AstroApi api;
  public final PreferencesStore store;
  public final AuthRefresher wrapper;

  public PendingCommuteSummaryLoader(
    ConnectivityReceiver config, PreferencesStore store, AstroApi api, AuthRefresher session
  ) {
    super(config);
    this.store = store;
    this.api = api;
    wrapper = session;
  }

  @Override
  public final io.reactivex.Single<List<PendingCommuteSummary>> createListSingle() {
    // Without a key no request is built, and load then emits an error resource because there is no
    // stored list to fall back on.
    if (key == null)
    {
      return null;
    }
    io.reactivex.Single<List<PendingCommuteSummary>> single = api.getPendingSummary(key, from, to);
    return wrapper.ensureValidSession(single);
  }
}
