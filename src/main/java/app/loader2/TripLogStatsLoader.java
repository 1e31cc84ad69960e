/*
 * Requests TripLogStats for the trip log id in key over the from/to range, wrapped by
 * AuthRefresher.ensureValidSession. The request is built even when these fields are null.
 */
package app.loader2;

import com.melraria.astro.infra.model.commute.TripLogStats;

import app.injection.ConnectivityReceiver;
import app.injection.PreferencesStore;
import app.remote.AstroApi;
import app.remote.AuthRefresher;

public final class TripLogStatsLoader extends BaseLoader<TripLogStats> {
  /**
   * Copied into locals in createSingle, so the values set before loadWithStore are the ones sent.
   */
  public String key;
  public String from;
  public String to;
  public final AstroApi api;
  public final PreferencesStore store;
  public final AuthRefresher wrapper;

  public TripLogStatsLoader(
    ConnectivityReceiver config, PreferencesStore store, AstroApi api, AuthRefresher session
  ) {
    super(config);
    this.store = store;
    this.api = api;
    wrapper = session;
  }

  @Override
  public final io.reactivex.Single<TripLogStats> createSingle() {
    String tripLogId = key;
    String from = this.from;
    String to = this.to;
    io.reactivex.Single<TripLogStats> single = api.getTripLogStats(tripLogId, from, to);
    return wrapper.ensureValidSession(single);
  }
}
