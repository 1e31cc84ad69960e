/*
 * Tracks how long the app stays in the background and flags the shared session for refresh.
 * onPause records the time, and onResume compares it with the current time. onStart asks the
 * server for the app version check on an io thread and delivers the result on the main thread. It
 * also flags the session at once. The session field is not set in this class, so it must be
 * assigned before onStart runs, or before onResume runs after a recorded pause.
 */
package app.lifecycle;

import android.content.Context;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import app.callbacks.ActionDispatcher;
import app.callbacks.ErrorLogCallback;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.observers.ConsumerSingleObserver;
import io.reactivex.internal.operators.single.SingleObserveOn;
import io.reactivex.internal.operators.single.SingleSubscribeOn;
import io.reactivex.schedulers.Schedulers;

import logging.Logger;

import app.remote.AstroApi;

import session.SessionState;

import app.injection.SharedPreferencesStore;

import java.util.Date;

public final class AppForegroundObserver implements DefaultLifecycleObserver {

    public final Context context;
    public final AstroApi api;
    public final SharedPreferencesStore settings;
    public SessionState session;
    /**
     * Null until the first onPause, so a resume before any pause skips the elapsed-time check.
     */
    public Date pausedAt;

    public AppForegroundObserver(Context context, AstroApi api,
                                 SharedPreferencesStore settings) {
        this.context = context;
        this.api = api;
        this.settings = settings;
    }

    @Override public final void onCreate(LifecycleOwner owner) {}

    @Override public final void onPause(LifecycleOwner owner) {
        pausedAt = new Date();
    }

    @Override public final void onResume(LifecycleOwner owner) {
        /* If the app has been in the background more than 30 minutes */
        if (pausedAt != null) {
            long outTime = new Date().getTime();
            // Integer division truncates the milliseconds: 1,800,999 ms gives 1800 s, which is not
            // above 1800, so at least 1,801,000 ms is needed to trigger a refresh.
            long elapsedSeconds = (outTime - pausedAt.getTime()) / 1000;
            if (elapsedSeconds > 1800) {
                session.needsRefresh = true;
            }
        }
    }

    @Override public final void onStart(LifecycleOwner owner) {
        Logger.d("App foregrounded");
        int platformId = 515;
        // The same platformId goes to the request and to the ActionDispatcher that handles its
        // result. A failed request goes to ErrorLogCallback instead.
        api.checkAppVersion("android", platformId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ActionDispatcher(5, this, platformId), new ErrorLogCallback(3));
        // Set without waiting for the version check, so every start flags the session even when
        // the request fails.
        session.needsRefresh = true;
    }

    @Override public final void onStop(LifecycleOwner owner) {}

    @Override public final void onDestroy(LifecycleOwner owner) {}
}
