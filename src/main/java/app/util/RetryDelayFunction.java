package app.util;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;

import java.util.concurrent.TimeUnit;

import org.reactivestreams.Publisher;

/**
 * Pairs each upstream error with an attempt number and turns each pair into a delay or a rethrow
 * through RetryDelayTimer.
 */
public final class RetryDelayFunction implements Function<Flowable<Throwable>, Publisher<?>> {

  public final int maxRetries;
  public final long delay;
  public final TimeUnit unit;
  public final Class[] exceptionTypes;

  public RetryDelayFunction(TimeUnit unit, Class... exceptionTypes) {
    // Three retries with a base of 3 give delays of 3, 9 and 27 units. The error after those is
    // rethrown.
    maxRetries = 3;
    this.exceptionTypes = exceptionTypes;
    delay = 3L;
    this.unit = unit;
  }

  @Override public Publisher<?> apply(Flowable<Throwable> inputObservable) {
    int attemptCount = maxRetries + 1;
    // Attempt numbers starting at 1, one for each allowed try
    RetryErrorPredicate predicate = new RetryErrorPredicate(maxRetries, exceptionTypes);
    // Zip the errors with the attempt numbers, as many times as specified in `maxRetries`
    // Zip emits one pair per error in order, so the nth error is paired with attempt n.
    RetryDelayTimer timer = new RetryDelayTimer(delay, unit);
    return inputObservable.zipWith(Flowable.range(1, attemptCount), predicate::pairAttemptWithError)
        .flatMap(timer);
  }
}
