/*
 * Handles geofence broadcasts by checking the action and event and keeping only enter and exit
 * transitions. It builds one geofence Trace per triggering geofence, each carrying the event's
 * triggering location. The traces go to TraceUtils.sendTracesIfNeeded; if that returns no
 * Completable, the broadcast finishes as cancelled. Otherwise goAsync keeps it open, and the
 * subscription callbacks receive the receiver, the traces and pendingResult. Error events and
 * accepted events also build a notification through showNotification.
 */
package com.melraria.astro.infra.locationtracking;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.location.Location;

import app.callbacks.GeofenceCallback;
import app.callbacks.TraceUtils;

import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingEvent;
import com.melraria.astro.infra.model.CustomNotification;
import com.melraria.astro.infra.model.User;
import com.melraria.astro.infra.model.location.GeofenceEventAction;
import com.melraria.astro.infra.model.location.Heartbeat;
import com.melraria.astro.infra.model.location.Trace;
import com.melraria.astro.infra.model.location.TraceCoords;
import com.melraria.astro.infra.model.location.TraceGeofence;

import util.AppInjector;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.observers.CallbackCompletableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import logging.Logger;

import app.remote.ResponseHandler;

import app.loader2.UserLoader;

import app.injection.PreferencesStore;

public class GeofenceBroadcastReceiver extends BroadcastReceiver {

    public static final int DEFAULT_VALUE = 0;

    /**
     * Set by AppInjector.injectReceiver in onReceive.
     */
    public PreferencesStore dataStore;

    public UserLoader userRepository;

    /**
     * Builds a navigation notification from subject and message; when no user is stored, it
     * returns before building anything.
     */
    public final void showNotification(String subject, String message) {
        User user = userRepository.loadUserFromStore();
        if (user == null) return;

        user.getUuid();
        CustomNotification cn = new CustomNotification(
                null,
                message,
                CustomNotification.Type.Navigation,
                CustomNotification.ActionType.Test,
                subject,
                CustomNotification.ActionType.Test,
                null);
    }

    @SuppressLint("CheckResult")
    @Override
    public final void onReceive(Context context, Intent intent) {
        Logger.debug("GeofenceBroadcastReceiver onReceive");

        if (context == null || intent == null) return;

        final String intentAction = intent.getAction();
        // Any other action, or none, is ignored; case is not significant.
        if(!"GeofenceBroadcastReceiver.ACTION_UPDATE".equalsIgnoreCase(intentAction)) {
            return;
        }

        // Fields must be injected before the heartbeat reads dataStore and showNotification reads
        // userRepository.
        AppInjector.injectReceiver(this, context);

        Heartbeat.addHeartbeat(new Heartbeat(this.getClass().getName()), dataStore);

        GeofencingEvent geofencingEvent = GeofencingEvent.fromIntent(intent);
        // An error event produces a notification with its error code and no traces.
        if (geofencingEvent.hasError()) {
            int errorCode = geofencingEvent.getErrorCode();
            showNotification("Geofence Error", "Error Code: " + errorCode);
            return;
        }

        int geofenceTransition = geofencingEvent.getGeofenceTransition();

        // Test that the reported transition was of interest.
        switch (geofenceTransition) {
            // Dwell and any other transition values fall to default and stop here.
            case Geofence.GEOFENCE_TRANSITION_ENTER:
            case Geofence.GEOFENCE_TRANSITION_EXIT:
                break;
            default:
                Logger.debug("geofence event not of type enter or exit");
                return;
        }

        List<Geofence> triggeredGeofences = geofencingEvent.getTriggeringGeofences();
        // No triggering geofences means there is nothing to record.
        if (triggeredGeofences == null || triggeredGeofences.size() == 0) return;

        showNotification(
                "Received geofence Event",
                "Transition: " + geofenceTransition);

        List<Trace> traces = new ArrayList<>();
        for (Geofence geofence: triggeredGeofences) {
            TraceGeofence tg = new TraceGeofence();
            // Example: an enter event for two geofences gives two traces, both Enter, each with
            // its own geofence's request id.
            tg.action = geofenceTransition == Geofence.GEOFENCE_TRANSITION_ENTER
                    ? GeofenceEventAction.Enter
                    : GeofenceEventAction.Exit;
            tg.identifier = geofence.getRequestId();


            // Every trace from this event shares the same triggering location.
            Location location = geofencingEvent.getTriggeringLocation();
            Trace trace = new Trace(Trace.EventType.Geofence);
            trace.geofence = tg;
            TraceCoords c = new TraceCoords(location);
            // Accuracy is overwritten with zero after the location is copied.
            c.accuracy = 0F;
            trace.coords = c;
            traces.add(trace);
        }

        // goAsync is called before the send; the null branch then finishes pendingResult itself.
        final PendingResult pendingResult = goAsync();
        Completable com = TraceUtils.sendTracesIfNeeded(traces, dataStore, userRepository);
        if (com == null) {
            pendingResult.setResultCode(Activity.RESULT_CANCELED);
            pendingResult.finish();
            return;
        }

        // Errors go to ResponseHandler and completion goes to GeofenceCallback, which also holds
        // pendingResult and the traces.
        com.subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new CallbackCompletableObserver(
                new ResponseHandler(1, this, traces),
                new GeofenceCallback(this, pendingResult, traces)));
    }
}
