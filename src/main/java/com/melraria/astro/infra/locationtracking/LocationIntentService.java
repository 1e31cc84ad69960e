/*
 * Runs as a foreground service that receives batched location updates and turns each location into
 * a location Trace passed to TraceUtils.sendTracesIfNeeded. Updates are skipped when the stored
 * user's tracking experiments set onlyGeofenceTracking to true. On Android O and later, onCreate
 * and onStartCommand post a notification on its own channel and enter the foreground with the same
 * id that onDestroy cancels.
 */
package com.melraria.astro.infra.locationtracking;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Build;

import app.callbacks.TraceUtils;

import com.google.android.gms.location.LocationResult;
import com.melraria.astro.R;
import com.melraria.astro.infra.model.User;
import com.melraria.astro.infra.model.location.Geometry;
import com.melraria.astro.infra.model.location.Trace;
import com.melraria.astro.infra.model.location.TraceCoords;

import util.AppInjector;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import logging.Logger;

import app.messages.NullMessages;

import app.loader2.UserLoader;

import app.injection.PreferencesStore;

import androidx.core.app.NotificationCompat;

public class LocationIntentService
        extends IntentService {

    /**
     * The ID used to uniquely identify notifications that are displayed to
     * the end user when a service is running in the foreground.
     */
    private static final int LOCATION_NOTIFICATION_ID = 123;

    public UserLoader userRepository;

    public PreferencesStore dataStore;

    public LocationManager locationManager;

    /**
     * Creates a new instance of {@code LocationIntentService}
     */
    public LocationIntentService() {
        // IntentService uses this name for its worker thread.
        super("LocationIntentService");
    }

    /**
     * Below Android O nothing happens; from O on, the channel is created before notify and
     * startForeground, which need it to exist, and creating it again with the same id adds no
     * second channel.
     */
    public final void showForegroundNotification() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return;

        String channelId = "LocationNotificationChannel";
        NotificationCompat.Builder tempBuilder = new NotificationCompat.Builder(this, channelId);
        tempBuilder.setContentTitle("CommuteTrack active");
        tempBuilder.setContentText("CommuteTrack is tracking your location");
        tempBuilder.setSmallIcon(R.mipmap.ic_launcher);
        tempBuilder.setColor(getResources().getColor(R.color.app_accent, null));
        tempBuilder.setAutoCancel(true);
        Notification notification = tempBuilder.build();

        NotificationChannel channel = new NotificationChannel(channelId,
                "Location Notification Channel", NotificationManager.IMPORTANCE_DEFAULT);
        channel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
        channel.enableVibration(false);
        // A null sound keeps the channel silent, alongside disabled vibration.
        channel.setSound(null,null);
        NotificationManager manager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        manager.createNotificationChannel(channel);
        manager.notify(LOCATION_NOTIFICATION_ID, notification);

        // Uses the same id as the notify above, so both calls refer to one notification.
        startForeground(LOCATION_NOTIFICATION_ID, notification);
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        Logger.debug("created LocationIntentService");
        // Injection happens before onHandleIntent reads userRepository and dataStore.
        AppInjector.injectService(this);
        showForegroundNotification();
    }

    @Override
    public final void onDestroy() {
        // Leaves the foreground state and removes its notification, then also cancels the id
        // through NotificationManager.
        stopForeground(true);
        ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).cancel(LOCATION_NOTIFICATION_ID);
        super.onDestroy();
    }

    /**
     * Turns the locations of a location update into traces and hands them on for sending.
     *
     * @param intent The {@code Intent} that contains the location update.
     */
    @Override
    public final void onHandleIntent(final Intent intent) {
        Logger.debug("LocationIntentService: onHandleIntent");

        if (!LocationResult.hasResult(intent)) {
            return;
        }

        User user = userRepository.loadUserFromStore();
        final Map<String, Boolean> trackingExperiments;
        // With no stored user the map is empty, so the flag is absent and locations are still
        // processed.
        if (user == null) {
            Logger.error(NullMessages.userLabel);
            trackingExperiments = new HashMap<String, Boolean>();
        } else {
            trackingExperiments = user.getTrackingExperiments();
        }

        // Example: a map holding onlyGeofenceTracking set to true returns here; false or a missing
        // key continues.
        if (trackingExperiments.containsKey("onlyGeofenceTracking")
                ? trackingExperiments.get("onlyGeofenceTracking")
                : false)
        { return; }

        LocationResult result = LocationResult.extractResult(intent);
        if (result == null) return;

        final List<Location> locations = result.getLocations();

        final List<Trace> traces = new ArrayList<>();
        // One trace per location, in the order LocationResult lists them.
        for (Location location : locations) {

            TraceCoords c = new TraceCoords(location);

            Trace t = new Trace(Trace.EventType.Location);
            t.coords = c;
            traces.add(t);

            new Geometry(location);
        }

        TraceUtils.sendTracesIfNeeded(traces, dataStore, userRepository);
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        // Runs on every start, so the service is in the foreground whenever work arrives.
        showForegroundNotification();
        return super.onStartCommand(intent, flags, startId);
    }
}
