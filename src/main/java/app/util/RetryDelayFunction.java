package app.util;

import io.reactivex.internal.operators.flowable.FlowableEmpty;
import io.reactivex.internal.operators.flowable.FlowableFlatMap;
import io.reactivex.internal.operators.flowable.FlowableJust;
import io.reactivex.internal.operators.flowable.FlowableRange;
import io.reactivex.internal.operators.flowable.FlowableZip;

import java.util.concurrent.TimeUnit;

import functions.FunctionAdapters;
import mapping.Mapper;
import sources.ScalarSource;
import streams.StreamSource;
import validation.ArgumentChecks;

/**
 * Pairs each upstream error with an attempt number and turns each pair into a delay or a rethrow
 * through RetryDelayTimer.
 */
public final class RetryDelayFunction implements Mapper {

  public final int maxRetries;
  public final long delay;
  public final TimeUnit unit;
  public final Class[] exceptionTypes;

  public RetryDelayFunction(TimeUnit unit, Class[] exceptionTypes) {
    // Three retries with a base of 3 give delays of 3, 9 and 27 units. The error after those is
    // rethrown.
    maxRetries = 3;
    this.exceptionTypes = exceptionTypes;
    delay = 3L;
    this.unit = unit;
  }

  @Override public Object apply(Object o) {
    i6.d_2 inputObservable = (i6.d_2) o;
    int attemptCount = maxRetries + 1;
    int defaultBufferSize = i6.d_2.a;
    // Attempt numbers starting at 1, one for each allowed try
    if (attemptCount < 0) {
      throw new IllegalArgumentException("count >= 0 required but it was " + attemptCount);
    }
    i6.d_2 attempts;
    if (attemptCount == 0) {
      attempts = FlowableEmpty.INSTANCE;
    } else if (attemptCount == 1) {
      Integer first = 1;
      if (first == null) {
        throw new NullPointerException("item is null");
      }
      attempts = new FlowableJust<>(first);
    } else {
      // The last attempt number, start plus count minus one, must fit in an int.
      if ((long) 1 + (attemptCount - 1) > 2147483647L) {
        throw new IllegalArgumentException("Integer overflow");
      }
      attempts = new FlowableRange(attemptCount);
    }
    RetryErrorPredicate predicate = new RetryErrorPredicate(maxRetries, exceptionTypes);
    if (attempts == null) {
      throw new NullPointerException("other is null");
    }
    // Zip the errors with the attempt numbers, as many times as specified in `maxRetries`
    FunctionAdapters.PairFunction zipper = new FunctionAdapters.PairFunction<>(predicate);
    int bufferSize = i6.d_2.a;
    StreamSource[] sources = {inputObservable, attempts};
    ArgumentChecks.requirePositive(bufferSize, "bufferSize");
    // Zip emits one pair per error in order, so the nth error is paired with attempt n.
    FlowableZip delaysZip = new FlowableZip<>(sources, zipper, bufferSize);
    RetryDelayTimer timer = new RetryDelayTimer(delay, unit);
    ArgumentChecks.requirePositive(bufferSize, "maxConcurrency");
    ArgumentChecks.requirePositive(bufferSize, "bufferSize");
    i6.d_2 result;
    // A scalar zip is evaluated once and mapped directly, and a null value becomes an empty
    // stream.
    if ((Object) delaysZip instanceof ScalarSource) {
      Object value = ((ScalarSource) (Object) delaysZip).call();
      result = value == null ? FlowableEmpty.INSTANCE
          : new io.reactivex.internal.operators.flowable.f<>(timer, value);
    } else {
      // Concurrency and prefetch both use the same buffer size.
      result = new FlowableFlatMap<>(delaysZip, timer, bufferSize, bufferSize);
    }
    return result;
  }
}
