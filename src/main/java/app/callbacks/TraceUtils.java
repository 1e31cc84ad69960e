/*
 * Prepares and uploads buffered location traces. sendTracesIfNeeded merges new traces into the
 * stored list, drops duplicates, surrounding-geofence traces and already-sent traces, keeps the
 * newest through latestTraces and saves that list back. It uploads only when enough traces are
 * buffered and the last send is old enough, and returns null when it does not send.
 */
package app.callbacks;

import com.melraria.astro.infra.model.User;
import com.melraria.astro.infra.model.location.BaseTrace;
import com.melraria.astro.infra.model.location.Trace;
import com.melraria.astro.infra.model.location.TraceGeofence;
import com.melraria.astro.infra.model.location.TracesBatch;

import app.injection.PreferencesStore;
import app.loader2.TraceSaveTask;
import app.loader2.UserLoader;
import logging.Logger;

import io.reactivex.Completable;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.observers.CallbackCompletableObserver;
import io.reactivex.internal.operators.completable.CompletableObserveOn;
import io.reactivex.internal.operators.completable.CompletableSubscribeOn;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public final class TraceUtils {
    /**
     * Sort the traces by date descending, then keep only the latest ones.
     */
    public static ArrayList latestTraces(ArrayList traces) {
        ArrayList latestTraces = new ArrayList();
        // Sorts the caller's list in place, newest first. The size check runs before each add, so
        // at most 201 traces are kept: adding stops once 201 are held.
        Collections.sort(traces, new TimestampComparator(0));

        for (Iterator iterator = traces.iterator(); iterator.hasNext();) {
            BaseTrace trace = (BaseTrace) iterator.next();
            if (latestTraces.size() > 200) {
                break;
            }

            latestTraces.add(trace);
        }

        return latestTraces;
    }

    /**
     * Keeps the traces whose isSent flag is false, in input order, in a new list.
     */
    public static ArrayList unsentTraces(ArrayList traces) {
        ArrayList unsent = new ArrayList();

        for (Iterator iterator = traces.iterator(); iterator.hasNext();) {
            BaseTrace trace = (BaseTrace) iterator.next();
            if (!trace.isSent) {
                unsent.add(trace);
            }
        }

        return unsent;
    }

    public static Completable sendTracesIfNeeded(List traces, PreferencesStore store, UserLoader loader) {
        Logger.debug("sendTracesIfNeeded: %d", traces.size());

        // A missing stored list starts empty, so the first call keeps only the new traces.
        List<Trace> allTraces = store.getList("DataStore.traces", Trace.class);
        if (allTraces == null) {
            allTraces = new ArrayList<>();
        }

        allTraces.addAll(traces);

        // Don't log duplicate traces.
        allTraces = new ArrayList<>(new HashSet<>(allTraces));

        // Don't send surrounding traces.
        ArrayList<Trace> filteredTraces = new ArrayList<>();
        for (Trace trace : allTraces) {
            TraceGeofence geofence = trace.geofence;
            if (geofence != null) {
                String identifier = geofence.identifier;
                // Assumes identifier is non-null whenever a geofence is set.
                if (identifier.contains("surrounding")) {
                    continue;
                }
            }

            filteredTraces.add(trace);
        }

        // Keep only the latest unsent traces.
        ArrayList latestTraces = latestTraces(unsentTraces(filteredTraces));
        // Saved before the send decision, so traces build up across calls until a send happens.
        store.putList("DataStore.traces", latestTraces);

        Long tracesSentTime = (Long) store.getObject("DataStore.tracesSentTime", Long.class);
        if (tracesSentTime == null) {
            tracesSentTime = 0L;
        }

        // Send traces only if at least 5 traces added, and been 5 minutes since last send.
        boolean send = (latestTraces.size() >= 5) && System.currentTimeMillis() - tracesSentTime > (1000 * 60) * 5;
        // Example: 6 traces with the last send 4 minutes ago gives false; 5 minutes and 1 ms later
        // gives true. A missing send time counts as 0, so the first 5 traces go out at once.
        if (!send) {
            return null;
        }

        User user = loader.loadUserFromStore();
        // Without a stored user nothing is sent and the send time stays unchanged.
        if (user == null) {
            return null;
        }

        // Stamped before the upload starts, so a failed upload still waits another five minutes.
        store.putObject(System.currentTimeMillis(), "DataStore.tracesSentTime");

        String userUuid = user.getUuid();
        TracesBatch tracesBatch = new TracesBatch(latestTraces);
        // Cached, so a caller that subscribes to the returned Completable shares this one request.
        Completable completable = loader.api.uploadTraces(userUuid, tracesBatch).cache();

        Completable subscribeOn = completable.subscribeOn(Schedulers.io());
        Scheduler scheduler = AndroidSchedulers.mainThread();
        Completable observeOn = new CompletableObserveOn(subscribeOn, scheduler);
        // Subscribing here starts the upload even if the caller ignores the result; on completion
        // TraceSaveTask gets the sent list on the main thread, and errors go to ErrorLogCallback.
        observeOn.subscribe(new TraceSaveTask(loader, latestTraces, 0), new ErrorLogCallback(4));

        // Callers must handle null, which means nothing was sent.
        return completable;
    }
}
