/*
 * LiveData observer whose behaviour is chosen by kind; it forwards a source's Resource updates to
 * a MediatorLiveData listener and detaches the source once loading ends. Kind 0 caches pending
 * commute summaries in the loader's store. Kind 1 saves trip log stats into SharedStatsViewModel
 * and reports a not-found HTTP error as success. Any other kind waits for a boolean result, then
 * chains an all-time stats refresh. target and extra are cast according to kind, so the
 * constructor arguments must match it.
 */
package app.loader2;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

import util.AppInjector;
import logging.Logger;
import app.messages.HttpStatus;
import app.messages.NullMessages;
import app.remote.Resource;
import com.melraria.astro.infra.model.commute.PendingCommuteSummary;
import com.melraria.astro.infra.model.commute.TripLogStats;
import com.melraria.astro.ui.shared.SharedStatsViewModel;

import java.util.List;

import retrofit2.HttpException;

public final class ResultHandler implements Observer {
  public final int kind;
  public final Object target;
  public final MediatorLiveData listener;
  /**
   * This is the source that this observer is attached to on listener. Removing it after a final
   * state stops further callbacks.
   */
  public final LiveData owner;
  public final Object extra;

  public ResultHandler(Object target, MediatorLiveData listener, LiveData owner, Object extra, int kind) {
    this.kind = kind;
    this.target = target;
    this.listener = listener;
    this.owner = owner;
    this.extra = extra;
  }

  @Override
  public final void onChanged(Object object) {
    switch (kind) {
      case 0: {
        PendingCommuteSummaryLoader loader = (PendingCommuteSummaryLoader) target;
        String tripLogId = (String) extra;
        Resource<List<PendingCommuteSummary>> resource = (Resource<List<PendingCommuteSummary>>) object;
        // The cache step below still runs on loading updates; only the detaching waits for a final
        // state.
        if (!resource.isLoading()) {
          listener.removeSource(owner);
        }
        List<PendingCommuteSummary> summaries = resource.data;
        // When AppInjector.isEmpty reports the list empty, the entry stored under the trip log id
        // is deleted instead of overwritten.
        if (AppInjector.isEmpty(summaries)) {
          loader.store.preferences.edit().remove(tripLogId).apply();
        } else {
          loader.store.putList(tripLogId, summaries);
        }
        listener.setValue(resource);
        break;
      }
      case 1: {
        SharedStatsViewModel model = (SharedStatsViewModel) target;
        SharedStatsViewModel.Period period = (SharedStatsViewModel.Period) extra;
        Resource<TripLogStats> resource = (Resource<TripLogStats>) object;
        // A null resource is not treated as loading, so it goes to the final branch and is
        // reported as an error.
        if (resource != null && resource.isLoading())
        {
          // skip, still in progress
        }
        else
        {
          listener.removeSource(owner);
          if (resource == null)
          {
            Logger.warn(NullMessages.resourceLabel);
            listener.setValue(Resource.error(null));
          }
          else
          {
            TripLogStats stats = resource.data;
            if (resource.isSuccess() && stats != null)
            {
              Logger.info("Get triplog stats success for period '%s'", period);
              model.saveTripLogStats(stats, period);
              // The success carries no data because the stats have already been handed to the
              // model.
              listener.setValue(Resource.<TripLogStats>success(null));
            }
            else
            {
              Throwable error = resource.throwable;
              boolean emptyResult = false;
              if (error instanceof HttpException)
              {
                HttpException exception = (HttpException) error;
                // An HTTP code equal to HttpStatus.notFound means no stats exist. Empty
                // TripLogStats are saved and success is reported instead of an error.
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
              listener.setValue(
                emptyResult ? Resource.<TripLogStats>success(null) : Resource.error(error)
              );
            }
          }
        }
        break;
      }
      default: {
        SharedStatsViewModel model = (SharedStatsViewModel) target;
        Resource<TripLogStats> periodResource = (Resource<TripLogStats>) extra;
        Resource<Boolean> result = (Resource<Boolean>) object;
        // Once the boolean result is final, the owner is detached and a Period.All refresh with
        // null bounds is added as a new source. ChallengeResultHandler handles that source
        // together with the earlier period resource and this result.
        if (!result.isLoading()) {
          listener.removeSource(owner);
          SharedStatsViewModel.Period period = SharedStatsViewModel.Period.All;
          LiveData source = model.refreshTripLogStats(period, null, null);
          listener
            .addSource(source, new ChallengeResultHandler(listener, source, periodResource, result, 1));
        }
      }
    }
  }
}
