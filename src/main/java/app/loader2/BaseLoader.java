/*
 * Turns an optional stored value and an optional RxJava Single into a MediatorLiveData of Resource
 * states. Subclasses override readFromStore, createSingle or createListSingle, and loadWithStore
 * or load pass those to resolve. resolve emits loading first, then one of four outcomes: idle, a
 * network subscription, a stored success or an error. The network path runs on the io scheduler
 * and delivers on the main thread.
 */
package app.loader2;

import android.annotation.SuppressLint;

import app.callbacks.ActionDispatcher;
import app.injection.ConnectivityReceiver;
import app.remote.Resource;
import app.remote.ResponseHandler;
import app.util.RetryDelayFunction;
import androidx.lifecycle.MediatorLiveData;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.TimeUnit;

public abstract class BaseLoader<T>
{
  /**
   * Read on every resolve call; its connected flag decides whether the network is tried at all.
   */
  public final ConnectivityReceiver config;

  public BaseLoader(ConnectivityReceiver config)
  {
    this.config = config;
  }

  public T readFromStore()
  {
    return null;
  }

  /**
   * A null return means there is no network source, so resolve falls back to the stored value or
   * to an error.
   */
  public Single<T> createSingle()
  {
    return null;
  }

  public Single<List<T>> createListSingle()
  {
    return null;
  }

  public final MediatorLiveData<Resource<T>> loadWithStore()
  {
    T data = readFromStore();
    Single<T> single = createSingle();
    return resolve(data, single);
  }

  public final MediatorLiveData<Resource<List<T>>> load()
  {
    // No stored list is ever passed, so a null Single ends in an error and a network request
    // always retries on failure.
    Single<List<T>> single = createListSingle();
    return resolve(null, single);
  }

  @SuppressLint("CheckResult")
  public final <R> void subscribe(
    Single<R> single, MediatorLiveData<Resource<R>> liveData, boolean shouldRetry
  )
  {
    if (shouldRetry)
    {
      // retryWhen hands each failure to RetryDelayFunction, which is configured with seconds and
      // IOException.
      single = single.retryWhen(new RetryDelayFunction(TimeUnit.SECONDS, new Class[] {IOException.class}));
    }
    Single<R> subscribeOn = single.subscribeOn(Schedulers.io());
    // Results are moved to the main thread because LiveData.setValue may only be called there.
    Single<R> observeOn = subscribeOn.observeOn(AndroidSchedulers.mainThread());
    observeOn.subscribe(new ActionDispatcher(2, this, liveData),
        new ResponseHandler(2, this, liveData));
  }

  public final <R> MediatorLiveData<Resource<R>> resolve(R store, Single<R> single)
  {
    MediatorLiveData<Resource<R>> liveData = new MediatorLiveData<>();
    // Observers see loading, carrying the stored value if there is one, before any later state.
    liveData.setValue(Resource.loading(store));
    if (single != null)
    {
      // retry on network errors only when nothing is stored yet
      boolean hasNoStore = (store == null);
      if (!config.connected)
      {
        // no connection: report idle instead of loading
        liveData.setValue(Resource.<R>idle());
      }
      else
      {
        subscribe(single, liveData, hasNoStore);
      }
    }
    else if (store != null)
    {
      liveData.setValue(Resource.success(store));
    }
    else
    {
      liveData.setValue(Resource.error(new IOException("Could not get data from store or network")));
    }
    return liveData;
  }
}
