package app.loader2;

import android.annotation.SuppressLint;

import app.callbacks.ActionDispatcher;
import app.injection.ConnectivityReceiver;
import app.remote.Resource;
import app.remote.ResponseHandler;
import app.util.RetryDelayFunction;
import io.reactivex.internal.observers.ConsumerSingleObserver;
import io.reactivex.internal.operators.single.SingleObserveOn;
import io.reactivex.internal.operators.single.SingleSubscribeOn;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Subclasses override readFromStore and createSingle for single values, or createListSingle for
 * lists. The null defaults mean "no source" to resolve.
 */
public abstract class BaseLoader<T>
{
  public final ConnectivityReceiver config;

  public BaseLoader(ConnectivityReceiver config)
  {
    this.config = config;
  }

  public T readFromStore()
  {
    return null;
  }

  public i6.l<T> createSingle()
  {
    return null;
  }

  public i6.l<List<T>> createListSingle()
  {
    return null;
  }

  public final q0.k_2<Resource<T>> loadWithStore()
  {
    T data = readFromStore();
    i6.l<T> single = createSingle();
    return resolve(data, single);
  }

  /**
   * Lists are never read from the store, so without a request load() ends in the error state.
   */
  public final q0.k_2<Resource<List<T>>> load()
  {
    i6.l<List<T>> single = createListSingle();
    return resolve(null, single);
  }

  @SuppressLint("CheckResult")
  public final <R> void subscribe(
    i6.l<R> single, q0.k_2<Resource<R>> liveData, boolean shouldRetry
  )
  {
    if (shouldRetry)
    {
      single.c(new RetryDelayFunction(TimeUnit.SECONDS, new Class[] {IOException.class}));
    }
    SingleSubscribeOn subscribeOn = single.e(q6.a_2.b);
    i6.l observeOn = new SingleObserveOn<>(subscribeOn, j6.a_2.a());
    observeOn.a(new ConsumerSingleObserver<>(new ActionDispatcher(2, this, liveData),
        new ResponseHandler(2, this, liveData)));
  }

  public final <R> q0.k_2<Resource<R>> resolve(R store, i6.l<R> single)
  {
    q0.k_2<Resource<R>> liveData = new q0.k_2<>();
    // The stored value, possibly null, is published as loading first, so observers can show it
    // while the request runs.
    liveData.h(Resource.loading(store));
    if (single != null)
    {
      // retry on network errors only when nothing is stored yet
      boolean hasNoStore = (store == null);
      // The stored value is not promoted to success here; it stays only in the earlier loading
      // state.
      if (!config.connected)
      {
        // no connection: report idle instead of loading
        liveData.h(Resource.<R>idle());
      }
      else
      {
        subscribe(single, liveData, hasNoStore);
      }
    }
    else if (store != null)
    {
      // Reached only when there is no request, so the stored value alone counts as success.
      liveData.h(Resource.success(store));
    }
    else
    {
      liveData.h(Resource.error(new IOException("Could not get data from store or network")));
    }
    return liveData;
  }
}
