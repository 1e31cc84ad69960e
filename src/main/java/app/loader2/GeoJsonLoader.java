/*
 * Builds a geocoding request from an optional address and an optional geometry, wrapped by the
 * session refresher. Both inputs are read when createListSingle runs.
 */
package app.loader2;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.injection.ConnectivityReceiver;
import app.remote.AstroApi;
import app.remote.AuthRefresher;
import com.melraria.astro.infra.model.location.GeoJson;
import com.melraria.astro.infra.model.location.Geometry;
import io.reactivex.Single;

import java.util.List;

public final class GeoJsonLoader extends BaseLoader<GeoJson> {

    public final AstroApi api;
    public final AuthRefresher transformer;

    @Nullable
    public Geometry geometry;
    @Nullable
    public String address;


    /**
     * Unlike the other loaders, this constructor takes the connectivity receiver as its last
     * argument.
     */
    public GeoJsonLoader(
            AstroApi api,
            AuthRefresher transformer,
            ConnectivityReceiver config
    ) {
        super(config);
        this.api = api;
        this.transformer = transformer;

    }

    @NonNull
    @Override
    public Single<List<GeoJson>> createListSingle() {
        // Without a geometry the location stays null; with longitude 2.35 and latitude 48.85 it
        // becomes "2.35,48.85", longitude first.
        String location = null;

        if (geometry != null) {
            // Note that location is separated by a comma, not by a space like you might
            // expect.
            location = geometry.getLongitude() + "," + geometry.getLatitude();
        }

        final Single<List<GeoJson>> single = api.geocode(address, location, "");

        return transformer.ensureValidSession(single);
    }
}
