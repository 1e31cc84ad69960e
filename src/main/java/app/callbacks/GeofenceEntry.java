/*
 * Holds an immutable pairing of a Play services Geofence with its Geometry and a radius, all set
 * once in the constructor.
 */
package app.callbacks;

import com.google.android.gms.location.Geofence;
import com.melraria.astro.infra.model.location.Geometry;

public final class GeofenceEntry {
    public final Geofence geofence;
    public final Geometry geometry;
    public final double radius;

    public GeofenceEntry(Geofence geofence, Geometry geometry, double radius) {
        this.geofence = geofence;
        this.geometry = geometry;
        this.radius = radius;
    }
}
