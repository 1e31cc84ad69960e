/*
 * Error consumer for RxJava subscriptions: accept casts the value to Throwable, logs it and calls
 * SessionManager.reset, which wipes the stored preferences and restores the default base URL.
 */
package app.remote;

import androidx.annotation.NonNull;

import logging.Logger;

/**
 * Logs the error and resets the session.
 */
public final class ErrorLogger implements io.reactivex.functions.Consumer {
    public final int kind;

    @NonNull
    public final SessionManager owner;

    public ErrorLogger(@NonNull SessionManager owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void accept(Object errorObj) {
        // Every kind takes the same steps; a value that is not a Throwable fails the cast with
        // ClassCastException.
        switch (kind) {
            case 0:
                {
                    Throwable error = (Throwable) errorObj;
                    Logger.error(error);
                    this.owner.reset();
                    return;
                }
            default:
                {
                    Throwable error = (Throwable) errorObj;
                    Logger.error(error);
                    this.owner.reset();
                    return;
                }
        }
    }
}
