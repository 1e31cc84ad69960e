/*
 * Forwards warning and error log calls to Bugsnag. isLoggable filters by Android log priority, and
 * log builds a Throwable when none was given and maps the priority to a Bugsnag Severity.
 */
package app.injection;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import logging.Logger;

import com.bugsnag.android.Bugsnag;
import com.bugsnag.android.Severity;
import com.melraria.astro.infra.logic.errorreporting.ErrorReporter;

import java.util.List;

/**
 * A {@link Logger.Tree} that reports warnings and errors to Bugsnag.
 */
public final class ErrorReportingTree extends Logger.Tree {

  @Override
  public final boolean isLoggable(int priority) {
    // Only ERROR and WARN pass. ASSERT is filtered out here even though toSeverity maps it to
    // ERROR.
    return priority == Log.ERROR || priority == Log.WARN;
  }

  @Override
  public final void log(int priority, @NonNull String message, @Nullable Throwable t) {
    // Without a throwable, the message is wrapped in a RuntimeException so Bugsnag still receives
    // an error whose stack trace is taken from this point.
    Throwable loggInto = t != null ? t : new RuntimeException(message);
    List<Class> errorClasses = ErrorReporter.ignoredClasses;
    Bugsnag.notify(loggInto, toSeverity(priority));
  }

  @NonNull
  private static Severity toSeverity(int priority) {
    final Severity severity;
    switch (priority) {
      case Log.ERROR:
      case Log.ASSERT:
        severity = Severity.ERROR;
        break;
      case Log.WARN:
        severity = Severity.WARNING;
        break;
      case Log.DEBUG:
      case Log.INFO:
      case Log.VERBOSE:
      default:
        severity = Severity.INFO;
        break;
    }

    return severity;
  }
}
