package app.loader2;

import app.common.ListUtils;
import app.logging.Logger;
import app.messages.HttpStatus;
import app.messages.NullMessages;
import app.remote.Resource;
import com.melraria.astro.infra.model.commute.PendingCommuteSummary;
import com.melraria.astro.infra.model.commute.TripLogStats;
import com.melraria.astro.ui.shared.SharedStatsViewModel;

import java.util.List;

import retrofit2.HttpException;

/**
 * One handler for three callbacks, chosen by kind. Kind 0 caches pending commute summaries, kind 1
 * saves trip log stats for a period, and any other kind refreshes Period.All stats after a
 * challenge result.
 */
public final class ResultHandler implements q0.l {
  public final int kind;
  public final Object target;
  public final q0.i_2 listener;
  public final androidx.lifecycle.g_2 owner;
  public final Object extra;

  public ResultHandler(Object target, q0.i_2 listener, q0.k_2 owner, Object extra, int kind) {
    this.kind = kind;
    this.target = target;
    this.listener = listener;
    this.owner = owner;
    this.extra = extra;
  }

  @Override
  public final void a(Object object) {
    switch (kind) {
      case 0: {
        PendingCommuteSummaryLoader loader = (PendingCommuteSummaryLoader) target;
        String tripLogId = (String) extra;
        Resource<List<PendingCommuteSummary>> resource = (Resource<List<PendingCommuteSummary>>) object;
        // listener.k(owner) runs only once loading ends. The cache update and listener.h below run
        // on every call, including while loading.
        if (!resource.isLoading()) {
          listener.k(owner);
        }
        List<PendingCommuteSummary> summaries = resource.data;
        // An empty list removes the tripLogId entry rather than storing an empty list.
        if (ListUtils.isEmpty(summaries)) {
          loader.store.preferences.edit().remove(tripLogId).apply();
        } else {
          loader.store.putList(tripLogId, summaries);
        }
        listener.h(resource);
        break;
      }
      case 1: {
        SharedStatsViewModel model = (SharedStatsViewModel) target;
        SharedStatsViewModel.Period period = (SharedStatsViewModel.Period) extra;
        Resource<TripLogStats> resource = (Resource<TripLogStats>) object;
        // A null resource does not count as loading, so it falls through and is reported as an
        // error.
        if (resource != null && resource.isLoading())
        {
          // skip, still in progress
        }
        else
        {
          listener.k(owner);
          if (resource == null)
          {
            Logger.warn(NullMessages.resourceLabel);
            listener.h(Resource.error(null));
          }
          else
          {
            TripLogStats stats = resource.data;
            if (resource.isSuccess() && stats != null)
            {
              Logger.info("Get triplog stats success for period '%s'", period);
              model.saveTripLogStats(stats, period);
              // Stats are saved to the model first, and the listener gets a success without data.
              listener.h(Resource.<TripLogStats>success(null));
            }
            else
            {
              Throwable error = resource.throwable;
              boolean emptyResult = false;
              if (error instanceof HttpException)
              {
                HttpException exception = (HttpException) error;
                // A notFound status means no stats exist for the period. An empty TripLogStats is
                // saved and reported as success, not as an error.
                emptyResult = HttpStatus.notFound == exception.code();
              }
              if (!emptyResult)
              {
                Logger.warn("Get triplog stats failed: '%s'",
                  (error != null) ? error.getMessage() : "");
              }
              else
              {
                Logger.info("No triplog stats available");
                model.saveTripLogStats(new TripLogStats(), period);
              }
              listener.h(
                emptyResult ? Resource.<TripLogStats>success(null) : Resource.error(error)
              );
            }
          }
        }
        break;
      }
      default: {
        // Once the challenge result stops loading, stats for Period.All are refreshed. The new
        // source is passed on together with the period resource and the result.
        SharedStatsViewModel model = (SharedStatsViewModel) target;
        Resource<TripLogStats> periodResource = (Resource<TripLogStats>) extra;
        Resource<Boolean> result = (Resource<Boolean>) object;
        if (!result.isLoading()) {
          listener.k(owner);
          SharedStatsViewModel.Period period = SharedStatsViewModel.Period.All;
          q0.i_2 source = model.refreshTripLogStats(period, null, null);
          listener
            .j(source, new ChallengeResultHandler(listener, source, periodResource, result, 1));
        }
      }
    }
  }
}
