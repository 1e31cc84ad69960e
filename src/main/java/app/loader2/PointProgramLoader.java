/*
 * Fetches the list of point programs for key from the API, wrapped by
 * AuthRefresher.ensureValidSession. BaseLoader.load subscribes to it and retries on network
 * errors.
 */
package app.loader2;

import com.melraria.astro.infra.model.reward.PointProgram;

import app.injection.ConnectivityReceiver;
import app.injection.PreferencesStore;
import app.remote.AstroApi;
import app.remote.AuthRefresher;

import java.util.List;

public final class PointProgramLoader extends BaseLoader<PointProgram> {
  /**
   * Read when createListSingle runs and passed to the API even when null.
   */
  public String key;
  public final AstroApi api;
  public final PreferencesStore store;
  public final AuthRefresher wrapper;

  public PointProgramLoader(
    ConnectivityReceiver config, PreferencesStore store, AstroApi api, AuthRefresher session
  ) {
    super(config);
    this.store = store;
    this.api = api;
    wrapper = session;
  }

  @Override
  public final io.reactivex.Single<List<PointProgram>> createListSingle() {
    io.reactivex.Single<List<PointProgram>> single = api.getPointPrograms(key);
    return wrapper.ensureValidSession(single);
  }
}
