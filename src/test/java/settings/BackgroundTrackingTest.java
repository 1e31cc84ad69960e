/*
 * Drives background location tracking under Robolectric with one signed-in session. After
 * permissions are granted, location mode is turned on and a location config is stored, the view
 * model starts the tracking service and the location manager registers its geofences. The test
 * then builds the intents Play services would send (a location result, a geofence entry and
 * activity transitions), sends them through the pending intents the manager exposes, and checks
 * what stays in the store and what reaches the backend. Order matters: the four stored traces must
 * exist before the geofence event makes five.
 */
package settings;

import android.Manifest;
import android.content.Intent;
import android.location.Location;
import android.provider.Settings;

import com.google.android.gms.common.internal.safeparcel.SafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelableSerializer;
import com.google.android.gms.location.ActivityTransitionEvent;
import com.google.android.gms.location.ActivityTransitionResult;
import com.google.android.gms.location.DetectedActivity;
import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.LocationResult;
import com.melraria.astro.BackendTest;
import com.melraria.astro.MelrariaApplication;
import com.melraria.astro.infra.locationtracking.LocationIntentService;
import com.melraria.astro.infra.model.location.Trace;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.ui.profile.BackgroundLocationViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Background tracking: the start decision, then what Play services would deliver (locations, a
 * geofence transition, activity transitions) sent to the intents the app registered, and the
 * batches that reach the backend.
 */
@RunWith(RobolectricTestRunner.class)
public class BackgroundTrackingTest extends BackendTest {
    /**
     * Every fix gets the same provider and a 10 m accuracy. Only the position and the
     * caller-supplied time vary, so each fix differs.
     */
    private static Location location(double lat, double lng, long time) {
        Location location = new Location("fused");
        location.setLatitude(lat);
        location.setLongitude(lng);
        location.setAccuracy(10f);
        location.setTime(time);
        return location;
    }

    @Test
    public void deliveredLocationsAndTransitionsAreStoredAndUploadedInBatches() throws Exception {
        // SignedIn comes from the base class and supplies the app, the store and the user id used
        // by every check below.
        SignedIn session = new SignedIn();
        MelrariaApplication app = session.app;
        com.melraria.astro.infra.locationtracking.LocationManager manager =
                app.component().locationManagerProvider.get();

        // Tracking starts with the permissions, location on, a stored config and the bearer.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        // High-accuracy mode means the location-enabled check made during setup sees location as
        // on.
        Settings.Secure.putInt(app.getContentResolver(), Settings.Secure.LOCATION_MODE,
                Settings.Secure.LOCATION_MODE_HIGH_ACCURACY);
        // The config is fetched for this user and stored before setupBackgroundLocation runs, so
        // the start decision finds it.
        session.store.putObject(app.component().astroApiProvider.get()
                .getLocationConfig(session.userId, "v2.7.0-b515").blockingGet(), "DataStore.locationConfig");
        app.component().viewModelFactoryProvider.get().create(BackgroundLocationViewModel.class)
                .setupBackgroundLocation(app);
        // getNextStartedService consumes the first recorded service start. A LocationIntentService
        // here shows tracking was started.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(LocationIntentService.class.getName(), started.getComponent().getClassName());
        // Four fences are expected from the stored site and config. Later checks read the first of
        // them.
        assertEquals(4, manager.geofences.size());

        // Four locations stay stored: fewer than 5 traces.
        List<Location> locations = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            // Worked values: i = 0 gives (37.82, -122.25) at time 2000, and i = 3 gives (37.811,
            // -122.262) at time 2003. The points move south-west, one millisecond apart.
            locations.add(location(37.82 - i * 0.003, -122.25 - i * 0.004, 2000 + i));
        }
        Intent locationUpdate = new Intent();
        // A LocationResult is read back from this extra key.
        locationUpdate.putExtra("com.google.android.gms.location.EXTRA_LOCATION_RESULT", LocationResult.create(locations));
        // Sending a service PendingIntent in Robolectric only records the start. The next line
        // fetches it, and buildIntentService runs onHandleIntent synchronously on the test thread.
        manager.getLocationServiceIntent().send(app, 0, locationUpdate);
        Intent delivered = shadowOf(app).getNextStartedService();
        Robolectric.buildIntentService(LocationIntentService.class, delivered).create().handleIntent();
        // All four traces stay in local storage, and the next assert checks that nothing was
        // uploaded below the batch size.
        assertEquals(4, session.store.getList("DataStore.traces", Trace.class).size());
        assertTrue(backend.traces(session.userId).isEmpty());

        // A geofence entry makes five: one batch goes up, once.
        Intent geofenceEvent = new Intent();
        // These extras are the ones a geofencing event is parsed from. They carry the transition
        // type, the triggering fences as serialized parcelable bytes, and the triggering location.
        geofenceEvent.putExtra("com.google.android.location.intent.extra.transition", Geofence.GEOFENCE_TRANSITION_ENTER);
        ArrayList<byte[]> fences = new ArrayList<>();
        fences.add(SafeParcelableSerializer.serializeToBytes((SafeParcelable) manager.geofences.get(0).geofence));
        geofenceEvent.putExtra("com.google.android.location.intent.extra.geofence_list", fences);
        geofenceEvent.putExtra("com.google.android.location.intent.extra.triggering_location", location(37.82, -122.25, 1000));
        manager.getGeofenceIntent().send(app, 0, geofenceEvent);
        // This waits for at least five traces, then sleeps 300 ms so that a second, duplicate
        // upload would have time to land and fail the exact count of five.
        await(() -> backend.traces(session.userId).size() >= 5);
        Thread.sleep(300);
        assertEquals(5, backend.traces(session.userId).size());
        List<Map> geofenceTraces = new ArrayList<>();
        // Only traces whose event is "geofence" are kept. Exactly one is expected, carrying the
        // first registered fence's identifier.
        for (Object trace : backend.traces(session.userId)) {
            if ("geofence".equals(((Map) trace).get("event"))) {
                geofenceTraces.add((Map) ((Map) trace).get("geofence"));
            }
        }
        assertEquals(1, geofenceTraces.size());
        assertEquals("12 Maple Court_inner", geofenceTraces.get(0).get("identifier"));

        // Five activity transitions go up as one batch of motion traces.
        List<ActivityTransitionEvent> events = new ArrayList<>();
        int[] types = {DetectedActivity.WALKING, DetectedActivity.ON_BICYCLE, DetectedActivity.STILL,
                DetectedActivity.IN_VEHICLE, DetectedActivity.RUNNING};
        for (int i = 0; i < types.length; i++) {
            // Transition type 0 is an enter transition. Elapsed times step by 1,000,000 ns: 1 ms,
            // 2 ms, up to 5 ms for the fifth event.
            events.add(new ActivityTransitionEvent(types[i], 0, 1_000_000L * (i + 1)));
        }
        Intent transitions = new Intent();
        // An ActivityTransitionResult is extracted from this extra key.
        SafeParcelableSerializer.serializeToIntentExtra(new ActivityTransitionResult(events), transitions,
                "com.google.android.location.internal.EXTRA_ACTIVITY_TRANSITION_RESULT");
        manager.getActivityTransitionIntent().send(app, 0, transitions);
        // This uses the same wait-then-sleep pattern as the geofence batch, so exactly five motion
        // traces must arrive, with no duplicate batch.
        await(() -> backend.activities(session.userId).size() >= 5);
        Thread.sleep(300);
        assertEquals(5, backend.activities(session.userId).size());
    }
}
