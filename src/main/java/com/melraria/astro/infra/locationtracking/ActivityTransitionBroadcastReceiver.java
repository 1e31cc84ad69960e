/*
 * Receives activity-recognition transition broadcasts and turns each transition event into a
 * MotionTrace tagged with an activity type and, when known, the current geometry's position. The
 * new traces are merged into the motion-trace list kept in PreferencesStore. The merged list is
 * written back before any send decision, so traces persist when nothing is uploaded. Once the list
 * holds enough traces and enough time has passed since the stamped last send, it uploads them for
 * the stored user. goAsync keeps the broadcast open until that upload ends; when no upload starts,
 * the broadcast finishes at once as cancelled.
 */
package com.melraria.astro.infra.locationtracking;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.callbacks.ErrorLogCallback;
import app.callbacks.ResultDispatcher;
import app.callbacks.TraceUtils;

import com.google.android.gms.location.ActivityTransition;
import com.google.android.gms.location.ActivityTransitionEvent;
import com.google.android.gms.location.ActivityTransitionResult;
import com.google.android.gms.location.DetectedActivity;
import com.melraria.astro.infra.model.User;
import com.melraria.astro.infra.model.location.Geometry;
import com.melraria.astro.infra.model.location.Heartbeat;
import com.melraria.astro.infra.model.location.MotionTrace;
import com.melraria.astro.infra.model.location.MotionTraceBatch;
import com.melraria.astro.infra.model.location.TraceActivity;
import com.melraria.astro.infra.model.location.TraceCoords;
import com.squareup.moshi.Json;

import util.AppInjector;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.observers.CallbackCompletableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import logging.Logger;

import app.loader2.TraceSaveTask;
import app.loader2.UserLoader;

import app.injection.PreferencesStore;

public class ActivityTransitionBroadcastReceiver extends BroadcastReceiver {
    public static final int DEFAULT_VALUE = 0;

    /**
     * These public fields are set by AppInjector.injectReceiver inside onReceive, so nothing may
     * use them before that call.
     */
    public UserLoader userRepository;
    public PreferencesStore dataStore;
    public LocationManager locationManager;

    /**
     * Activity labels stored in traces; each Json name is the string Moshi writes and reads for
     * that constant.
     */
    public enum ActivityType {
        @Json(name = "walking") Walking,
        @Json(name = "running") Running,
        @Json(name = "on_bicycle") Cycling,
        @Json(name = "in_vehicle") Automotive,
        @Json(name = "still") Still,
        @Json(name = "unknown") Unknown
    }

    @SuppressLint("CheckResult")
    @Override
    public final void onReceive(Context context, Intent intent) {
        Logger.debug("ActivityTransitionIntentService.onHandleIntent()");

        if (context == null || intent == null) return;

        final String intentAction = intent.getAction();
        // Only broadcasts with this action are processed; case is ignored, and a null action fails
        // the comparison and returns.
        if (!".infra.ACTION_PROCESS_ACTIVITY_TRANSITIONS".equalsIgnoreCase(intentAction)) {
            return;
        }

        // Injection must come before the heartbeat below, which reads dataStore.
        AppInjector.injectReceiver(this, context);

        // Broadcasts without transition data end here, before any heartbeat is recorded.
        if (!ActivityTransitionResult.hasResult(intent)) {
            return;
        }

        // Records a heartbeat named after this class in dataStore.
        Heartbeat.addHeartbeat(new Heartbeat(this.getClass().getName()), dataStore);

        ActivityTransitionResult result = ActivityTransitionResult.extractResult(intent);
        if (result == null) return;

        List<ActivityTransitionEvent> events = result.getTransitionEvents();
        if (events == null) return;

        final List<MotionTrace> traces = new ArrayList<>();
        // Each event yields exactly one trace, so n events add n traces.
        for(ActivityTransitionEvent event: events) {
            Logger.debug("ActivityTransitionEvent: %s", event);
            ActivityType activityType;
            //Activity transition type options: ENTER (0) or EXIT (1)
            if (event.getTransitionType() == ActivityTransition.ACTIVITY_TRANSITION_ENTER) {
                Logger.debug("begin activity");
                // ENTER events map the detected activity: ON_FOOT folds into Walking, and UNKNOWN
                // or any type not listed becomes Unknown.
                switch (event.getActivityType()) {
                    case DetectedActivity.STILL: {
                        Logger.debug("still");
                        activityType = ActivityType.Still;
                        break;
                    }
                    case DetectedActivity.RUNNING: {
                        Logger.debug("running");
                        activityType = ActivityType.Running;
                        break;
                    }
                    case DetectedActivity.WALKING: {
                        Logger.debug("walking");
                        activityType = ActivityType.Walking;
                        break;
                    }
                    case DetectedActivity.ON_FOOT: {
                        Logger.debug("on foot");
                        activityType = ActivityType.Walking;
                        break;
                    }
                    case DetectedActivity.IN_VEHICLE: {
                        Logger.debug("in vehicle");
                        activityType = ActivityType.Automotive;
                        break;
                    }
                    case DetectedActivity.ON_BICYCLE: {
                        Logger.debug("on bicycle");
                        activityType = ActivityType.Cycling;
                        break;
                    }
                    case DetectedActivity.UNKNOWN: {
                        Logger.debug("unknown");
                        activityType = ActivityType.Unknown;
                        break;
                    }
                    default: {
                        activityType = ActivityType.Unknown;
                        break;
                    }
                }
            } else {
                // EXIT events name no activity and are recorded as Unknown.
                Logger.debug("end activity");
                activityType = ActivityType.Unknown;
            }


            // the current geometry, or null while it has not been set
            final Object currentGeometry = locationManager.getCurrentGeometry().getValue();
            // The cast assumes the observable holds a Geometry; a null value passes the cast and
            // leaves the trace without coordinates.
            final Geometry geometry = (Geometry) currentGeometry;

            MotionTrace trace = new MotionTrace();

            ArrayList<TraceActivity> traceTypes = new ArrayList<>();
            traceTypes.add(new TraceActivity(activityType));
            trace.activities = traceTypes;

            if (geometry != null) {
                // Only longitude and latitude come from the geometry; every other coordinate
                // argument is zero.
                trace.coords = new TraceCoords(
                        0F,
                        geometry.getLongitude(),
                        geometry.getLatitude(),
                        0F,
                        0F, 0D, 0F);
            }

            traces.add(trace);

        }

        // Stays null unless an upload starts, and that null decides below whether the broadcast
        // finishes at once.
        Completable com = null;

        // goAsync keeps the broadcast open past onReceive; each later path either finishes
        // pendingResult itself or hands it to ResultDispatcher.
        final PendingResult pendingResult = goAsync();
        final PreferencesStore store = this.dataStore;
        final UserLoader loader = this.userRepository;

        Logger.debug("sendMotionTracesIfNeeded: %d", traces.size());
        List<MotionTrace> storedTraces = store.getList("DataStore.motionTraces", MotionTrace.class);
        if (storedTraces == null) {
            storedTraces = new ArrayList<>();
        }
        // New traces are appended to the stored ones; the HashSet then drops entries equal to one
        // another and loses their order before the list goes through the two TraceUtils calls.
        storedTraces.addAll(traces);
        ArrayList<MotionTrace> mergedTraces =
                TraceUtils.latestTraces(TraceUtils.unsentTraces(new ArrayList<>(new HashSet<>(storedTraces))));
        // Saved before the send check, so the merged list persists whether or not an upload
        // happens.
        store.putList("DataStore.motionTraces", mergedTraces);

        Long sentTime = store.getObject("DataStore.motionTracesSentTime", Long.class);
        // A missing send time counts as 0, so elapsed equals the current epoch time and the time
        // condition passes on the first send.
        long lastSentTime = sentTime != null ? sentTime : 0L;
        // Example: 5 traces with the last send 360000 ms ago pass (360000 > 300000); 4 traces, or
        // exactly 300000 ms, do not.
        long elapsed = System.currentTimeMillis() - lastSentTime;

        // send once at least 5 traces are stored and more than 5 minutes passed since the last send
        if (mergedTraces.size() >= 5 && elapsed > 300000L) {
            // Without a stored user nothing is sent and com stays null.
            User user = loader.loadUserFromStore();
            if (user != null) {
                // The time is stamped before the upload starts, so the next five-minute window
                // counts from this attempt, whatever its outcome.
                store.putObject(System.currentTimeMillis(), "DataStore.motionTracesSentTime");
                String uuid = user.getUuid();
                MotionTraceBatch batch = new MotionTraceBatch(mergedTraces);
                // Cached, so the two subscriptions below share one request.
                com = loader.api.uploadActivities(uuid, batch).cache();
                // This subscription logs errors and, on success, runs TraceSaveTask with the sent
                // traces.
                com.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallbackCompletableObserver(
                        new ErrorLogCallback(6),
                        new TraceSaveTask(loader, mergedTraces, 1)));
            }
        }

        // No upload started: report RESULT_CANCELED and release the broadcast right away.
        if (com == null) {
            pendingResult.setResultCode(Activity.RESULT_CANCELED);
            pendingResult.finish();
            return;
        }

        // Second subscription to the cached upload; ResultDispatcher receives pendingResult, so
        // the broadcast ends with the upload's outcome.
        com.subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new CallbackCompletableObserver(
                new ErrorLogCallback(0),
                new ResultDispatcher(0, pendingResult)));
    }
}
