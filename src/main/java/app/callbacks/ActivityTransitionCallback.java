/*
 * Serves as a Play services success listener and an RxJava consumer: success logs that the
 * activity-transition intent was created, and consumed values are discarded.
 */
package app.callbacks;

import com.google.android.gms.tasks.OnSuccessListener;

import io.reactivex.functions.Consumer;

import logging.Logger;

public final class ActivityTransitionCallback implements OnSuccessListener, Consumer {
    public final int type;

    public ActivityTransitionCallback(int type) {
        this.type = type;
    }

    @Override
    public void accept(Object o) {
        // Errors are ignored.
    }

    @Override
    public void onSuccess(Object o) {
        Logger.debug("Successfully created ActivityTransitionIntent");
    }
}
