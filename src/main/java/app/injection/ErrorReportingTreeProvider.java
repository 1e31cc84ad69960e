/*
 * Dagger factory whose get() returns a new ErrorReportingTree on each call; instance is one shared
 * factory.
 */
package app.injection;

import dagger.internal.Factory;

public final class ErrorReportingTreeProvider implements Factory {
    public static final ErrorReportingTreeProvider instance = new ErrorReportingTreeProvider();

    @Override
    public final Object get() {
        return new ErrorReportingTree();
    }
}
