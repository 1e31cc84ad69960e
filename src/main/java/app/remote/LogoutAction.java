package app.remote;

import androidx.annotation.NonNull;

import s7.a_2;

/**
 * Resets the session once the account was disconnected (kind 0) or deleted (any other kind).
 */
public final class LogoutAction implements l6.a_2 {
    public final int kind;

    @NonNull
    public final SessionManager owner;

    public LogoutAction(@NonNull SessionManager owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void run() {
        // Both cases reset the session; kind changes only the log message. Kind 0 is the
        // disconnect case.
        switch (kind) {
            case 0:
                {
                    a_2.a("Disconnected");
                    this.owner.reset();
                    return;
                }
            default:
                {
                    a_2.a("deleted");
                    this.owner.reset();
                    return;
                }
        }
    }
}
