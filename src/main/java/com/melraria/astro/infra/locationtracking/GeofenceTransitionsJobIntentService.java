/*
 * Processes geofencing events delivered as queued work, keeping only enter and exit transitions.
 * It records one geofence Trace per triggering geofence and passes the traces to
 * TraceUtils.sendTracesIfNeeded. It shows no notifications, and it can take each trace's time from
 * a Date passed in the intent's timestamp extra. Dependencies are injected in onCreate, which runs
 * before any work is handled.
 */
package com.melraria.astro.infra.locationtracking;

import android.content.Intent;
import android.location.Location;

import app.callbacks.TraceUtils;

import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingEvent;
import com.melraria.astro.infra.model.location.GeofenceEventAction;
import com.melraria.astro.infra.model.location.Heartbeat;
import com.melraria.astro.infra.model.location.Trace;
import com.melraria.astro.infra.model.location.TraceCoords;
import com.melraria.astro.infra.model.location.TraceGeofence;

import util.AppInjector;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import logging.Logger;

import app.loader2.UserLoader;

import app.injection.PreferencesStore;

import androidx.core.app.JobIntentService;

public class GeofenceTransitionsJobIntentService extends JobIntentService {

    public PreferencesStore dataStore;

    public UserLoader userRepository;

    @Override
    public final void onHandleWork(Intent intent) {
        Logger.debug("GeofenceTransitionsJobIntentService onHandleWork");

        Heartbeat.addHeartbeat(new Heartbeat(this.getClass().getName()), dataStore);

        GeofencingEvent geofencingEvent = GeofencingEvent.fromIntent(intent);
        // Error events are dropped without any notification.
        if (geofencingEvent.hasError()) {
            return;
        }

        int geofenceTransition = geofencingEvent.getGeofenceTransition();

        // Test that the reported transition was of interest.
        switch (geofenceTransition) {
            case Geofence.GEOFENCE_TRANSITION_ENTER:
            case Geofence.GEOFENCE_TRANSITION_EXIT:
                break;
            default:
                Logger.debug("geofence event not of type enter or exit");
                return;
        }

        List<Geofence> triggeredGeofences = geofencingEvent.getTriggeringGeofences();
        if (triggeredGeofences == null || triggeredGeofences.size() == 0) return;

        List<Trace> traces = new ArrayList<>();
        for (Geofence geofence: triggeredGeofences) {
            TraceGeofence tg = new TraceGeofence();
            // Enter maps to Enter; exit, the only other value that reaches here, maps to Exit.
            tg.action = geofenceTransition == Geofence.GEOFENCE_TRANSITION_ENTER
                    ? GeofenceEventAction.Enter
                    : GeofenceEventAction.Exit;
            tg.identifier = geofence.getRequestId();


            Location location = geofencingEvent.getTriggeringLocation();
            // The extra is read once per geofence but is the same for all of them; when it is
            // absent, the constructor without a timestamp is used.
            Date timestamp = (Date) intent.getSerializableExtra("timestamp");

            Trace trace = (timestamp != null)
                    ? new Trace(Trace.EventType.Geofence, timestamp)
                    : new Trace(Trace.EventType.Geofence);

            trace.geofence = tg;
            TraceCoords c = new TraceCoords(location);
            // Accuracy is forced to zero after the location is copied.
            c.accuracy = 0F;
            trace.coords = c;
            traces.add(trace);
        }

        TraceUtils.sendTracesIfNeeded(traces, dataStore, userRepository);
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        // Fills dataStore and userRepository before onHandleWork uses them.
        AppInjector.injectService(this);
    }
}
