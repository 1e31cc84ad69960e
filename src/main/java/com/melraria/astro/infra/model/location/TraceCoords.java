/*
 * Coordinate snapshot for a trace. Its fields are boxed, so any of them can be left null. The
 * seven-argument constructor takes its values directly, and the Location constructor copies
 * accuracy, altitude, bearing, position and speed.
 */
package com.melraria.astro.infra.model.location;

import android.location.Location;

public final class TraceCoords {
    public Double latitude;
    public Double longitude;
    public Double altitude;
    public Float accuracy;
    public Float altitudeAccuracy;
    public Float speed;
    public Float heading;
    public Integer floor;

    /**
     * Neither constructor sets floor, so it stays null unless a caller assigns it.
     */
    public TraceCoords(Float speed, Double longitude, Double latitude, Float accuracy, Float altitudeAccuracy, Double altitude, Float heading) {
        this.speed              = speed;
        this.longitude          = longitude;
        this.latitude           = latitude;
        this.accuracy           = accuracy;
        this.altitudeAccuracy   = altitudeAccuracy;
        this.altitude           = altitude;
        this.heading            = heading;
    }

    /**
     * The bearing is stored as heading, and altitudeAccuracy and floor stay null. Each copied
     * value comes from a primitive getter, so it is never null here.
     */
    public TraceCoords(Location location) {
        this.accuracy           = location.getAccuracy();
        this.altitude           = location.getAltitude();
        this.heading            = location.getBearing();
        this.latitude           = location.getLatitude();
        this.longitude          = location.getLongitude();
        this.speed              = location.getSpeed();
    }
}
