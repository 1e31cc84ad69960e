/*
 * Keeps location tracking for the stored user registered with Google Play services: fused location
 * updates go to LocationIntentService, home and work geofences go to GeofenceBroadcastReceiver,
 * and activity transitions go to ActivityTransitionBroadcastReceiver. startTracking reads the
 * user, bearer and location config from the stores. It then requests updates, starts the service,
 * rebuilds geofences through updateGeofences and registers transitions. stopTracking removes all
 * three registrations. Each registration goes through a lazily built PendingIntent cached in a
 * field, so add and remove calls pass the same object, and the geofences list mirrors the entries
 * last built.
 */
package com.melraria.astro.infra.locationtracking;

import android.annotation.SuppressLint;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import com.google.android.gms.location.ActivityRecognition;
import com.google.android.gms.location.ActivityRecognitionClient;
import com.google.android.gms.location.ActivityTransition;
import com.google.android.gms.location.ActivityTransitionRequest;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingClient;
import com.google.android.gms.location.GeofencingRequest;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.Task;
import com.melraria.astro.infra.model.Bearer;
import com.melraria.astro.infra.model.User;
import com.melraria.astro.infra.model.location.GeoJsonProperties;
import com.melraria.astro.infra.model.location.Geometry;
import com.melraria.astro.infra.model.location.LocationConfig;
import com.melraria.astro.infra.util.PermissionUtils;
import com.squareup.moshi.Moshi;

import app.callbacks.ActionDispatcher;
import app.callbacks.ActivityTransitionCallback;
import app.callbacks.ErrorLogCallback;
import app.callbacks.GeofenceEntry;
import app.callbacks.LocationStopCallback;

import androidx.core.content.ContextCompat;

import app.loader2.LocationConfigLoader;
import app.loader2.UserLoader;

import app.messages.NullMessages;

import app.injection.PreferencesStore;

import app.remote.ServiceConfig;

import androidx.lifecycle.MutableLiveData;

import logging.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class LocationManager {

    //region properties

    public enum TrackingState {
        Enabled,
        Paused,
        Disabled
    }

    public final static int ZERO_VALUE = 0;
    private final static Geometry philz = new Geometry(-122.406418, 37.7858353);
    public final Context context;
    public final PreferencesStore dataStore;
    public final Moshi moshi;
    public final ServiceConfig apiConfig;
    public final UserLoader userStore;
    public final LocationConfigLoader configStore;
    public final FusedLocationProviderClient locationClient;
    public final GeofencingClient geofencingClient;
    /**
     * Entries from the last updateGeofences call, home entries first and then work.
     * updateGeofences clears the list whenever it removes geofences; stopTracking does not touch
     * it.
     */
    public final ArrayList<GeofenceEntry> geofences;
    /**
     * The three PendingIntents below are built on first use by their getters and then reused.
     */
    public PendingIntent geofenceIntent;
    public PendingIntent locationServiceIntent;
    public PendingIntent activityTransitionIntent;

    //endregion

    //region constructor

    public LocationManager(
            Application context, PreferencesStore dataStore, Moshi moshi,
            ServiceConfig apiConfig, UserLoader userStore, LocationConfigLoader configStore) {

        this.context = context;
        this.dataStore = dataStore;
        this.moshi = moshi;
        this.apiConfig = apiConfig;
        this.userStore = userStore;
        this.configStore = configStore;
        // Both getters read context, so these lines must stay after the context assignment.
        // activityTransitionIntent is left null here and built on its first getter call.
        this.geofenceIntent = getGeofenceIntent();
        this.locationServiceIntent = getLocationServiceIntent();
        this.geofencingClient = LocationServices.getGeofencingClient(context);
        this.locationClient = LocationServices.getFusedLocationProviderClient(context);
        this.geofences = new ArrayList<>();
    }

    //endregion

    //region methods

    @SuppressLint("MissingPermission")
    public final void updateGeofences(User user) {

        com.melraria.astro.infra.model.location.GeoJson homeLocation = user.getHome();
        com.melraria.astro.infra.model.location.GeoJson workLocation = user.getWork();
        boolean hasCommuteLocations = user.hasValidCommuteLocations();
        ArrayList<GeofenceEntry> geofences = this.geofences;
        GeofencingClient geofencingClient = this.geofencingClient;

        // Both branches remove registered geofences first. Only a user with valid commute
        // locations gets new ones.
        if (hasCommuteLocations) {

            // Old registrations are dropped and the list emptied before rebuilding, so moved home
            // or work coordinates leave no stale fences behind.
            geofencingClient.removeGeofences(getGeofenceIntent());
            geofences.clear();
            // Each buildGeofences call returns 2 entries, or 12 with the surroundingGeofences
            // experiment, so a user ends up with 4 or 24 entries.
            ArrayList<GeofenceEntry> newGeofences = buildGeofences(homeLocation, "Home");
            newGeofences.addAll(buildGeofences(workLocation, "Work"));
            geofences.addAll(newGeofences);

            // Without fine location the list is still filled, but nothing is registered with the
            // client.
            if (PermissionUtils.hasFineLocation(context)) {

                Logger.debug("adding geofences: " + geofences);
                GeofencingRequest.Builder geofenceBuilder = new GeofencingRequest.Builder();
                geofenceBuilder.setInitialTrigger(1);
                ArrayList<Geofence> geofenceList = new ArrayList<>();

                for (GeofenceEntry entry : geofences) {
                    geofenceList.add(entry.geofence);
                }

                geofenceBuilder.addGeofences(geofenceList);
                GeofencingRequest request = geofenceBuilder.build();
                geofencingClient.addGeofences(request, getGeofenceIntent());
            }
        } else {

            Logger.error("Error: Home or work location is null");
            // stopTracking also drops location and activity updates, so a user missing a commute
            // location is not tracked at all. The clear below is needed because stopTracking
            // leaves the list alone.
            stopTracking();

            geofencingClient.removeGeofences(getGeofenceIntent());
            geofences.clear();
        }
    }

    /**
     * Does nothing unless a user is stored and tracking permissions are granted. Location updates
     * and the service also need a stored config, a valid bearer and fine location. Geofences and
     * activity transitions are set up whenever the first two checks pass, even if those later
     * checks fail.
     */
    public final void startTracking() {

        UserLoader userStore = this.userStore;
        User user = userStore.loadUserFromStore();

        if (user == null) {
            return;
        }

        if (PermissionUtils.hasTrackingPermissions(context)) {
            getCurrentGeometry();
            User currentUser = userStore.loadUserFromStore();
            Bearer bearer = dataStore.getObject("DataStore.bearer", Bearer.class);
            Logger.debug("Get location config from store");
            LocationConfig config = configStore.store.getObject("DataStore.locationConfig", LocationConfig.class);
            if (currentUser != null
                    && config != null
                    && bearer != null
                    && bearer.isValid()) {

                String baseUrl = apiConfig.baseUrl.toString();
                String userId = currentUser.getUuid();
                // No separator is inserted, so the base URL must end in a slash. For example, base
                // "B/" and uuid "u1" give "B/api/v1/users/u1/integrations/astro/traces".
                String route = baseUrl + "api/v1/users/" + userId + "/integrations/astro/traces";

                Logger.debug("Setup batch requests for url '%s'", route);

                String token = String.format("Bearer %s", bearer.getToken());

                Logger.debug("Set authorization header");

                JSONObject trackingOptions = new JSONObject();

                try {
                    trackingOptions.put("platform", "android");
                    trackingOptions.put("route", route);
                    trackingOptions.put("token", token);

                    int version = Build.VERSION.SDK_INT;
                    String release = Build.VERSION.RELEASE;
                    String platformVersion = "Android SDK " + version + " (Release " + release + ")";

                    trackingOptions.put("platformVersion", platformVersion);
                    trackingOptions.put("trackingVersion", "ParksideV1");
                } catch (JSONException e) {

                    Logger.exception(e);
                }

                LocationRequest request = LocationRequest.create();
                // The normal interval is five times the fastest one. For example, a config value
                // of 10000 gives a fastest interval of 10000 and an interval of 50000.
                request.setFastestInterval(config.getActivityRecognitionInterval());
                request.setInterval(config.getActivityRecognitionInterval() * 5L);
                request.setPriority(102);
                // The fused provider holds back updates that move less than this distance.
                request.setSmallestDisplacement(config.getDistanceFilter());

                if (PermissionUtils.hasFineLocation(context)) {

                    // Updates reach LocationIntentService through the cached PendingIntent, which
                    // stopTracking passes back to remove them.
                    locationClient.requestLocationUpdates(request, getLocationServiceIntent());

                    Intent serviceIntent = new Intent(context, LocationIntentService.class);

                    int sdk = Build.VERSION.SDK_INT;
                    Context context = this.context;

                    // From API 26 on, Android restricts starting services from the background, so
                    // startForegroundService is used there.
                    if (sdk >= 26) {
                        ContextCompat.startForegroundService(context, serviceIntent);
                    } else {
                        context.startService(serviceIntent);
                    }
                }
            }

            // Uses the user loaded at the top, not currentUser, and runs even when the config or
            // bearer checks failed.
            updateGeofences(user);

            // Six transitions are registered, one per activity type, all with the same transition
            // value.
            ArrayList<ActivityTransition> transitions = new ArrayList<>();

            transitions.add(new ActivityTransition.Builder()
                    .setActivityType(0)
                    .setActivityTransition(0).build());

            transitions.add(new ActivityTransition.Builder()
                    .setActivityType(1)
                    .setActivityTransition(0).build());

            transitions.add(new ActivityTransition.Builder()
                    .setActivityType(7)
                    .setActivityTransition(0).build());

            transitions.add(new ActivityTransition.Builder()
                    .setActivityType(8)
                    .setActivityTransition(0).build());

            transitions.add(new ActivityTransition.Builder()
                    .setActivityType(2)
                    .setActivityTransition(0).build());

            transitions.add(new ActivityTransition.Builder()
                    .setActivityType(3)
                    .setActivityTransition(0).build());

            ActivityTransitionRequest request = new ActivityTransitionRequest(transitions);
            ActivityRecognitionClient client = ActivityRecognition.getClient(context);
            // Transition events arrive at ActivityTransitionBroadcastReceiver through the cached
            // intent. The two listeners only react to the outcome of this registration task.
            Task task = client.requestActivityTransitionUpdates(
                    request, getActivityTransitionIntent());

            task.addOnSuccessListener(new ActivityTransitionCallback(0));
            task.addOnFailureListener(new ErrorLogCallback(1));
        }
    }

    /**
     * Removes the geofence, location and activity-transition registrations by their cached
     * PendingIntents. Only the activity-transition removal gets a success listener, which receives
     * this manager.
     */
    public final void stopTracking() {

        geofencingClient.removeGeofences(getGeofenceIntent());
        locationClient.removeLocationUpdates(getLocationServiceIntent());

        ActivityRecognitionClient client = ActivityRecognition.getClient(context);
        Task task = client.removeActivityTransitionUpdates(getActivityTransitionIntent());
        task.addOnSuccessListener(new LocationStopCallback(this));
    }

    /**
     * Returns at once. With fine location, ActionDispatcher fills the LiveData later when the
     * last-location task succeeds. Without it, the value is set to null immediately.
     */
    public final MutableLiveData getCurrentGeometry() {

        MutableLiveData result = new MutableLiveData();

        if (PermissionUtils.hasFineLocation(context)) {

            locationClient.getLastLocation().addOnSuccessListener(
                    new ActionDispatcher(ZERO_VALUE, this, result));

        } else {
            Logger.debug("getCurrentGeometry Failure - no permission");
            // LiveData.setValue must run on the main thread, so this method must be called from
            // it.
            result.setValue(null);
        }

        return result;
    }

    public final PendingIntent getGeofenceIntent() {

        // All three intents share request code 0. They stay distinct because each targets a
        // different component, and the flag passed below depends on whether the API level is 31 or
        // higher.
        if (this.geofenceIntent != null) {
            return this.geofenceIntent;
        } else {
            Intent intent = new Intent(context, GeofenceBroadcastReceiver.class);
            intent.setAction("GeofenceBroadcastReceiver.ACTION_UPDATE");
            if (Build.VERSION.SDK_INT >= 31) {
                this.geofenceIntent = PendingIntent.getBroadcast(context, 0, intent, 33554432);
            } else {
                this.geofenceIntent = PendingIntent.getBroadcast(context, 0, intent, 134217728);
            }
            return this.geofenceIntent;
        }
    }

    public final PendingIntent getActivityTransitionIntent() {

        if (this.activityTransitionIntent != null) {
            return this.activityTransitionIntent;
        } else {
            Intent intent = new Intent(context, ActivityTransitionBroadcastReceiver.class);
            intent.setAction(".infra.ACTION_PROCESS_ACTIVITY_TRANSITIONS");
            if (Build.VERSION.SDK_INT >= 31) {
                this.activityTransitionIntent = PendingIntent.getBroadcast(context, 0, intent, 33554432);
            } else {
                this.activityTransitionIntent = PendingIntent.getBroadcast(context, 0, intent, 134217728);
            }
            return this.activityTransitionIntent;
        }
    }

    /**
     * Picks the label from the location's properties, else from name, else "". For example, null
     * properties and name "Home" give "Home". Returns the inner and outer fences, plus ten
     * surrounding ones when the user's surroundingGeofences experiment is on.
     */
    public final ArrayList<GeofenceEntry> buildGeofences(com.melraria.astro.infra.model.location.GeoJson location, String name) {

        GeoJsonProperties properties = location.getProperties();
        String label;
        if (properties != null) {
            label = properties.getName();
        } else {
            label = null;
        }

        if (TextUtils.isEmpty(label)) {
            if (!TextUtils.isEmpty(name)) {
                label = name;
            } else {
                label = "";
            }
        }
        Geometry geometry = location.getGeometry();
        ArrayList<GeofenceEntry> entries = new ArrayList();
        PreferencesStore dataStore = this.dataStore;
        // Both radii must be stored, because intValue() on a missing, null value throws
        // NullPointerException.
        Integer innerRadius = dataStore.getObject("PersistentDataStore.innerGeofenceRadius", Integer.class);
        Integer outerRadius = dataStore.getObject("PersistentDataStore.outerGeofenceRadius", Integer.class);
        GeofenceEntry innerGeofence = buildGeofence(geometry, label, (float) innerRadius.intValue(), true);
        GeofenceEntry outerGeofence = buildGeofence(geometry, label, (float) outerRadius.intValue(), false);
        entries.add(innerGeofence);
        entries.add(outerGeofence);

        boolean enabled;
        UserLoader userStore = this.userStore;
        User currentUser = userStore.loadUserFromStore();
        Map<String, Boolean> experiments;

        if (currentUser != null) {
            experiments = currentUser.getTrackingExperiments();
        } else {
            Logger.error(NullMessages.userLabel);
            experiments = new HashMap<>();
        }

        // A missing key means the experiment is off. A key mapped to null would throw when
        // unboxed.
        if (!experiments.containsKey("surroundingGeofences")) {
            enabled = false;
        } else {
            enabled = experiments.get("surroundingGeofences");
        }

        if (enabled) {
            // Each small fence has radius r = R·sin18°/(1−sin18°) and its centre sits at R + r,
            // which makes it touch the outer fence and its two neighbours 36° away. For example, R
            // = 1000 gives r ≈ 447 and a distance of about 1447.
            int radius = outerRadius;
            double angleOffset = Math.sin(0.3141592653589793);
            float newRadius = (float) (angleOffset / (1 - angleOffset) * (double) radius);
            double offset = newRadius;
            double distanceFromCenter = radius + offset;
            double centerLat = geometry.getLatitude();
            double centerLon = geometry.getLongitude();
            int numberOfFences = 10;
            double degreesOfOverlapPerFence = 0.6283185307179586; //36 degrees
            ArrayList<GeofenceEntry> surroundingGeofences = new ArrayList();

            for (int x = 0; x < numberOfFences; x++) {

                double currentAngle = x * degreesOfOverlapPerFence;
                double deltaX = distanceFromCenter * Math.cos(currentAngle);
                double deltaY = distanceFromCenter * Math.sin(currentAngle);
                // Metre offsets become degrees. Longitude divides by metres per degree scaled by
                // cos(latitude), so near latitude 37.8 the divisor is about 87,960. Latitude uses
                // a fixed 111320.
                double newLongitude = centerLon + deltaX / (Math.cos(Math.toRadians(centerLat)) * 4.0075E7 / 360);
                double newLatitude = centerLat + deltaY / 111320.0;

                Geometry geo = new Geometry(newLongitude, newLatitude);
                // Ids run from label_surrounding_0 to label_surrounding_9.
                String entryName = label + "_surrounding_" + x;
                Geofence.Builder builder = new Geofence.Builder();
                builder.setCircularRegion(geo.getLatitude(), geo.getLongitude(), newRadius);
                builder.setTransitionTypes(3);
                builder.setExpirationDuration(-1);
                builder.setRequestId(entryName);
                Geofence geofence = builder.build();
                // The third argument is the small fence's radius, the same value buildGeofence
                // stores there for inner and outer fences.
                GeofenceEntry surroundingEntry = new GeofenceEntry(geofence, geo, offset);
                surroundingGeofences.add(surroundingEntry);
            }
            entries.addAll(surroundingGeofences);
        }

        Logger.debug("Create geofences for '%s'", label);
        return entries;
    }

    /**
     * Targets the same LocationIntentService that startTracking also starts directly, but as a
     * service PendingIntent, not a broadcast.
     */
    public final PendingIntent getLocationServiceIntent() {

        if (this.locationServiceIntent != null) {
            return this.locationServiceIntent;
        } else {
            Intent intent = new Intent(context, LocationIntentService.class);
            if (Build.VERSION.SDK_INT >= 31) {
                this.locationServiceIntent = PendingIntent.getService(context, 0, intent, 33554432);
            } else {
                this.locationServiceIntent = PendingIntent.getService(context, 0, intent, 134217728);
            }
            return this.locationServiceIntent;
        }
    }

    //endregion

    //region static methods

    public static GeofenceEntry buildGeofence(Geometry location, String prefix, float radius, boolean inner) {

        // The suffix comes from the caller, so a changed inner radius still gets "_inner".
        String middlefix = inner ? "_inner" : "_outer";
        // For example, prefix "Home" gives "Home_outer". Home and work ids differ only when their
        // labels differ.
        String id = prefix + middlefix;
        Geofence.Builder builder = new Geofence.Builder();
        builder.setCircularRegion(location.getLatitude(), location.getLongitude(), radius);
        builder.setTransitionTypes(3);
        builder.setExpirationDuration(-1);
        builder.setRequestId(id);
        Geofence geofence = builder.build();
        return new GeofenceEntry(geofence, location, (double) radius);
    }

    //endregion
}
