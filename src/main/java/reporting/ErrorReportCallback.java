package reporting;

import com.bugsnag.android.BeforeNotify;
import com.bugsnag.android.Error;
import com.melraria.astro.infra.logic.errorreporting.ErrorReporter;

/**
 * Bugsnag callback run before each report: reports of exceptions whose class ErrorReporter
 * ignores are dropped.
 */
public final class ErrorReportCallback implements BeforeNotify {

    @Override
    public boolean run(Error error) {
        return !ErrorReporter.ignoredClasses.contains(error.getException().getClass());
    }
}
