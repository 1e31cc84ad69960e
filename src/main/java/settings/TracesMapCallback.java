/*
 * Fills a Google map once it is ready. It clears earlier drawings, draws each geofence entry as a
 * circle of its radius and puts a titled marker on each trace with full coordinates. It then moves
 * the camera to zoom 14 on the first point drawn, with geofences coming before traces.
 */
package settings;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.melraria.astro.infra.model.location.Trace;
import com.melraria.astro.ui.main.settings.DebugTracesMapFragment;

import app.callbacks.GeofenceEntry;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws the registered geofences as circles and the stored traces as markers, and moves the camera
 * to the first of them.
 */
public final class TracesMapCallback implements OnMapReadyCallback {
    public final DebugTracesMapFragment fragment;
    public final ArrayList<GeofenceEntry> geofences;
    /**
     * May be null, in which case only geofences are drawn; geofences has no such check and must
     * not be null.
     */
    public final List<Trace> traces;

    public TracesMapCallback(DebugTracesMapFragment fragment, ArrayList<GeofenceEntry> geofences, List<Trace> traces) {
        this.fragment = fragment;
        this.geofences = geofences;
        this.traces = traces;
    }

    @Override
    public void onMapReady(GoogleMap map) {
        // Clears what an earlier call drew, so a repeated call with the same map leaves no
        // duplicates.
        map.clear();
        LatLng first = null;

        for (GeofenceEntry entry : geofences) {
            LatLng center = new LatLng(entry.geometry.getLatitude(), entry.geometry.getLongitude());
            // CircleOptions takes the radius in metres and the stroke width in screen pixels.
            map.addCircle(new CircleOptions().center(center).radius(entry.radius).strokeWidth(2f));
            if (first == null) {
                first = center;
            }
        }

        if (traces != null) {
            for (Trace trace : traces) {
                // Skips a trace whose coordinates or either part are null, because unboxing a null
                // latitude or longitude into LatLng would throw.
                if (trace.coords == null || trace.coords.latitude == null || trace.coords.longitude == null) {
                    continue;
                }
                LatLng position = new LatLng(trace.coords.latitude, trace.coords.longitude);
                map.addMarker(new MarkerOptions().position(position).title(trace.getTitle()));
                if (first == null) {
                    first = position;
                }
            }
        }

        // With nothing drawn, the camera stays where it was.
        if (first != null) {
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(first, 14f));
        }
    }
}
