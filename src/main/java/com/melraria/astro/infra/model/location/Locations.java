/*
 * Pairs the saved home and work GeoJson features, read from the JSON keys Home and Work.
 */
package com.melraria.astro.infra.model.location;

import com.squareup.moshi.Json;

import java.util.Locale;

public class Locations {
    @Json(name = "Home")
    private GeoJson home;
    @Json(name = "Work")
    private GeoJson work;

    public Locations(GeoJson home, GeoJson work) {
        this.home = home;
        this.work = work;
    }

    public GeoJson getHome() {
        return home;
    }

    public GeoJson getWork() {
        return work;
    }

    @Override
    public String toString() {
        // Either place may be null and then prints as "null"; otherwise GeoJson.toString supplies
        // the text.
        return String.format(Locale.US,
                "home '%s', work '%s'",
                this.home, this.work
        );
    }
}
