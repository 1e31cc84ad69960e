/*
 * Completion callback for RxJava Completables that ends the session by calling
 * SessionManager.reset after logging which kind of removal finished.
 */
package app.remote;

import androidx.annotation.NonNull;

import logging.Logger;

/**
 * Resets the session once the account was disconnected (kind 0) or deleted (any other kind).
 */
public final class LogoutAction implements io.reactivex.functions.Action {
    public final int kind;

    @NonNull
    public final SessionManager owner;

    public LogoutAction(@NonNull SessionManager owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void run() {
        // Only the debug message differs between kinds; both paths clear all stored preferences
        // and reset the base URL.
        switch (kind) {
            case 0:
                {
                    Logger.debug("Disconnected");
                    this.owner.reset();
                    return;
                }
            default:
                {
                    Logger.debug("deleted");
                    this.owner.reset();
                    return;
                }
        }
    }
}
