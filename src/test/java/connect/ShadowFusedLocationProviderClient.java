package connect;

import android.location.Location;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stands in for the device's Play services fused location provider: getLastLocation answers with
 * the last known location a test gives (null when it gives none), as the device would.
 */
@Implements(FusedLocationProviderClient.class)
public class ShadowFusedLocationProviderClient {
    static Location lastLocation;

    @Implementation
    protected Task<Location> getLastLocation() {
        return Tasks.forResult(lastLocation);
    }

    static void deviceAt(double lng, double lat) {
        Location location = new Location("fused");
        location.setLongitude(lng);
        location.setLatitude(lat);
        lastLocation = location;
    }
}
