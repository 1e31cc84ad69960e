package app.util;

import androidx.core.util.Pair;

/**
 * Pairs an error with its attempt number, or with the -57005 marker when it must be rethrown.
 */
public final class RetryErrorPredicate {

  public final Class[] exceptionTypes;
  public final int retryCount;

  public RetryErrorPredicate(int retryCount, Class[] exceptionTypes) {
    this.retryCount = retryCount;
    this.exceptionTypes = exceptionTypes;
  }

  public Pair<Throwable, Integer> pairAttemptWithError(Throwable t, Integer retryAttempt) {

    // This pair is returned only when the error is retryable and retries remain.
    final Pair<Throwable, Integer> throwablePair =
        new Pair<>(t, retryAttempt);

    //Once all retries are used up, mark the error with -57005
    //so it is rethrown instead of delayed again
    if (retryAttempt == retryCount + 1) {
      return new Pair<>(t, -57005);
    }

    //If the error is not one of the types we are interested in, mark it the same way
    //so it gets rethrown rather than delayed
    boolean retryable = false;
    // isInstance also matches subclasses. exceptionTypes must be non-null, and an empty array
    // means no error is retried.
    for (Class type : exceptionTypes) {
      if (type.isInstance(t)) {
        retryable = true;
        break;
      }
    }
    if (!retryable) {
      return new Pair<>(t, -57005);
    }
    return throwablePair;

  }
}
