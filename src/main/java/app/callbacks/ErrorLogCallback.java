/*
 * Holds one logging callback whose int kind, fixed at construction, selects the behaviour. As an
 * RxJava Consumer it logs a received Throwable at a level chosen by kind. As a Play services
 * OnFailureListener it logs a fixed info message.
 */
package app.callbacks;

import com.google.android.gms.tasks.OnFailureListener;
import com.melraria.astro.infra.locationtracking.ActivityTransitionBroadcastReceiver;
import com.melraria.astro.infra.locationtracking.LocationManager;

import io.reactivex.functions.Consumer;

import logging.Logger;

public final class ErrorLogCallback implements Consumer, OnFailureListener {
    public final int kind;

    public ErrorLogCallback(int kind) {
        this.kind = kind;
    }

    @Override // functions.ValueConsumer
    public final void accept(Object value) {
        int kind = this.kind;
        // The cast comes before the switch, so a non-Throwable value throws ClassCastException for
        // every kind, including 0.
        Throwable error = (Throwable) value;
        switch (kind) {
            // Kind 0 swallows the error and logs nothing.
            case 0:
                int defaultValue = ActivityTransitionBroadcastReceiver.DEFAULT_VALUE;
                return;
            // Kinds 3 and 5 go through Logger.exception, while kind 4 and any unlisted kind go
            // through Logger.tree.error.
            case 3:
                Logger.exception(error);
                return;
            case 4:
                Logger.tree.error(error);
                return;
            case 5:
                Logger.exception(error);
                return;
            default:
                Logger.tree.error(error);
                return;
        }
    }

    /**
     * The received exception is not logged; only the fixed message is written.
     */
    @Override // com.google.android.gms.tasks.OnFailureListener
    public final void onFailure(Exception exception) {
        int zeroValue = LocationManager.ZERO_VALUE;
        Logger.info("Failure created ActivityTransitionIntent");
    }
}
