/*
 * Runnable that, when run, calls d() on field a of the object given to its constructor.
 */
package app.snackbar;

public final class SnackbarDismissRunnable implements Runnable {
    public final com.google.android.material.snackbar.d_2 snackbar;

    public SnackbarDismissRunnable(com.google.android.material.snackbar.d_2 target) {
        this.snackbar = target;
    }

    public void run() {
        this.snackbar.a.d();
    }
}
