/*
 * Maps each error and attempt pair in a retry chain to a publisher: a timer that delays the next
 * try, or an error that ends retrying.
 */
package app.util;

import androidx.core.util.Pair;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;

import java.util.concurrent.TimeUnit;

import org.reactivestreams.Publisher;

public final class RetryDelayTimer implements Function<Pair<Throwable, Integer>, Publisher<?>> {

  public final long delayBase;
  public final TimeUnit unit;

  public RetryDelayTimer(long delayBase, TimeUnit unit) {
    this.delayBase = delayBase;
    this.unit = unit;
  }

  @Override public Publisher<?> apply(Pair<Throwable, Integer> throwableIntegerPair) {
    int attempNumber = throwableIntegerPair.second;
    Flowable<?> result;

    //check for the -57005 code to know when to break out of this
    if (attempNumber == -57005) {
      Throwable error = throwableIntegerPair.first;
      result = Flowable.error(error);
    } else {
      // The delay grows as delayBase to the power of the attempt number, so a base of 3 gives 3, 9
      // and 27 units for attempts 1 to 3.
      long delay = (long) Math.pow(delayBase, attempNumber);
      result = Flowable.timer(Math.max(0L, delay), unit);
    }
    return result;
  }
}
