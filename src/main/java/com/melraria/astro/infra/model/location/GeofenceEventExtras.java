/*
 * Mutable extra fields attached to each trace; testingRadius goes to JSON as testing_radius.
 */
package com.melraria.astro.infra.model.location;

import com.squareup.moshi.Json;

public final class GeofenceEventExtras {
    public String platform;
    public String route;
    @Json(name = "testing_radius")
    public double testingRadius;
    public String token;

    /**
     * Sets only platform to "android"; route and token stay null and testingRadius stays 0.
     */
    public static GeofenceEventExtras createDefault() {
        GeofenceEventExtras extras = new GeofenceEventExtras();
        extras.platform = "android";
        return extras;
    }
}
