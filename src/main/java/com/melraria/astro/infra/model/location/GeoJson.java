/*
 * Wraps a GeoJSON-style feature made of a type string, a Geometry point and optional address
 * properties. The coordinate and address getters pass through to Geometry and GeoJsonProperties.
 * equals and hashCode compare all three fields by value. toString uses the properties' text when
 * there is any, and otherwise prints the type and the geometry.
 */
package com.melraria.astro.infra.model.location;

import android.text.TextUtils;

import com.melraria.astro.R;

import java.util.Locale;
import java.util.Objects;

public final class GeoJson {
    private final String type;
    private final Geometry geometry;
    /**
     * Can be null: getFirstAddressLine and toString check for that, and equals and hashCode accept
     * it through Objects.
     */
    private GeoJsonProperties properties;

    public GeoJson(String type, Geometry geometry, GeoJsonProperties properties) {
        this.type       = type;
        this.geometry   = geometry;
        this.properties = properties;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || GeoJson.class != o.getClass()) return false;
        GeoJson geoJson = (GeoJson) o;
        return Objects.equals(type, geoJson.type) &&
                Objects.equals(geometry, geoJson.geometry) &&
                Objects.equals(properties, geoJson.properties);
    }

    public String getFirstAddressLine() {
        return properties != null ? properties.getFirstAddressLine() : null;
    }

    public Geometry getGeometry() {
        return geometry;
    }

    public int getIconRes() {
        return R.drawable.icv_marker;
    }

    /**
     * Needs a non-null geometry, because the call goes straight to it.
     */
    public double getLatitude() {
        return geometry.getLatitude();
    }

    public double getLongitude() {
        return geometry.getLongitude();
    }

    public GeoJsonProperties getProperties() {
        return properties;
    }

    public String getType() {
        return type;
    }

    @Override
    public int hashCode() {
        return Objects.hash(type, geometry, properties);
    }

    @Override
    public String toString() {
        String details = String.format(Locale.US, "'%s': '%s'", type, geometry);
        if (properties == null) {
            return details;
        }
        String propertiesDetails = properties.toString();
        // When properties exist, their text replaces the type and geometry text entirely instead
        // of being added to it.
        if (!TextUtils.isEmpty(propertiesDetails)) {
            details = propertiesDetails;
        }
        return details;
    }
}
