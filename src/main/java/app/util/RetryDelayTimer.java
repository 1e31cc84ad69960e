package app.util;

import io.reactivex.internal.operators.flowable.FlowableError;
import io.reactivex.internal.operators.flowable.FlowableTimer;

import java.util.concurrent.TimeUnit;

import functions.FunctionAdapters;
import mapping.Mapper;

/**
 * Maps an (error, attempt) pair to a timer for retryable errors, or to an error stream that ends
 * retrying.
 */
public final class RetryDelayTimer implements Mapper {

  public final long delayBase;
  public final TimeUnit unit;

  public RetryDelayTimer(long delayBase, TimeUnit unit) {
    this.delayBase = delayBase;
    this.unit = unit;
  }

  @Override public Object apply(Object o) {
    e0.b_2 throwableIntegerPair = (e0.b_2) o;
    int attempNumber = (Integer) throwableIntegerPair.b;
    i6.d_2 result;

    //check for the -57005 code to know when to break out of this
    if (attempNumber == -57005) {
      Throwable error = (Throwable) throwableIntegerPair.a;
      int bufferSize = i6.d_2.a;
      if (error == null) {
        throw new NullPointerException("throwable is null");
      }
      FunctionAdapters.ConstantValue errorSupplier = new FunctionAdapters.ConstantValue<>(error);
      // The original error is re-emitted unchanged, so it reaches the subscriber.
      result = new FlowableError<>(errorSupplier);
    } else {
      // The delay grows exponentially: with a base of 3, attempts 1, 2 and 3 wait 3, 9 and 27
      // units. The double-to-long cast saturates at Long.MAX_VALUE.
      long delay = (long) Math.pow(delayBase, attempNumber);
      int bufferSize = i6.d_2.a;
      i6.k_2 scheduler = q6.a_2.a;
      TimeUnit unit = this.unit;
      if (unit == null) {
        throw new NullPointerException("unit is null");
      }
      if (scheduler == null) {
        throw new NullPointerException("scheduler is null");
      }
      // Negative delays are clamped to 0.
      result = new FlowableTimer(Math.max(0L, delay), unit, scheduler);
    }
    return result;
  }
}
