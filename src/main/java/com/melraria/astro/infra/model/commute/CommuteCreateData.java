/*
 * Carries the fields for creating a commute. Moshi serializes the user id under "user" and the
 * same date under both "date" and "dateTime".
 */
package com.melraria.astro.infra.model.commute;

import com.melraria.astro.infra.model.location.GeoJson;
import com.squareup.moshi.Json;

import java.util.Date;
import java.util.List;
import java.util.Locale;

public final class CommuteCreateData {
    private final Date date;

    private final Date dateTime;

    private final List<GeoJson> locations;

    private final Double miles;

    private final String mode;

    @Json(name = "user")
    private final String userId;

    public CommuteCreateData(String userId, String mode, Date date, List<GeoJson> locations, Double miles) {
        this.userId = userId;
        this.mode = mode;
        // Both fields point to the one Date object passed in.
        this.date = this.dateTime = date;
        this.locations = locations;
        this.miles = miles;
    }

    @Override
    public String toString() {
        // Uses %f for miles; a null miles prints as "null" rather than failing.
        return String.format(
            Locale.US,
            "%s on %s for: %s (%f)",
            this.mode,
            this.date,
            this.locations,
            this.miles
        );
    }
}
