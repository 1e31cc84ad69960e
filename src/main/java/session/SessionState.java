package session;

/**
 * Shared flag: set when the app comes to the foreground, so the commutes screen reloads once.
 */
public final class SessionState {
    public boolean needsRefresh;
}
