package app.injection;

import app.factory.ObjectProvider;

public final class ErrorReportingTreeProvider implements ObjectProvider {
    /**
     * Each get() builds a new tree. Only the provider is shared.
     */
    public static final ErrorReportingTreeProvider instance = new ErrorReportingTreeProvider();

    @Override
    public final Object get() {
        return new ErrorReportingTree();
    }
}
