/*
 * Point geometry in the GeoJSON style, storing its coordinates in a list with longitude first and
 * latitude second. The constructors build that list from two doubles, an existing list or an
 * Android Location, and the getters read it by fixed index. equals and hashCode compare the type
 * and the coordinate list.
 */
package com.melraria.astro.infra.model.location;

import android.location.Location;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

public final class Geometry {
    /**
     * Longitude is at index 0 and latitude at index 1, and every constructor that builds the list
     * keeps this order.
     */
    private static final int IndexLongitude = 0;
    private static final int IndexLatitude = 1;
    private static final String DefaultType = "Point";

    private final String type;
    private List<Double> coordinates;

    public Geometry(double longitude, double latitude) {
        this.type           = DefaultType;
        this.coordinates    = Arrays.asList(longitude, latitude);
    }

    /**
     * The list is stored as given. It must hold at least two entries in longitude, latitude order,
     * or the getters throw.
     */
    public Geometry(List<Double> coordinates) {
        this.type           = DefaultType;
        this.coordinates    = coordinates;
    }

    public Geometry(Location location) {
        this.type           = DefaultType;
        this.coordinates    = getCoordinates(location);
    }

    public Geometry(String type, List<Double> coordinates) {
        this.type        = type;
        this.coordinates = coordinates;
    }

    private List<Double> getCoordinates(Location location) {
        return Arrays.asList(location.getLongitude(), location.getLatitude());
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || Geometry.class != o.getClass()) return false;
        Geometry geometry = (Geometry) o;
        return Objects.equals(type, geometry.type) &&
                Objects.equals(coordinates, geometry.coordinates);
    }

    public double getLatitude() {
        // Unboxes the list element, so a null entry throws.
        return coordinates.get(IndexLatitude);
    }

    public double getLongitude() {
        return coordinates.get(IndexLongitude);
    }

    public String getType() {
        return type;
    }

    @Override
    public int hashCode() {
        return Objects.hash(type, coordinates);
    }

    @Override
    public String toString() {
        // Uses %f, so each value prints with six decimals, for example "longitude: 13.400000".
        return String.format(Locale.US, "longitude: %f, latitude: %f", getLongitude(), getLatitude());
    }
}
