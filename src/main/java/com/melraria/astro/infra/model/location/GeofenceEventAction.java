/*
 * Geofence transition kinds, written to JSON as lowercase enter and exit.
 */
package com.melraria.astro.infra.model.location;

import com.squareup.moshi.Json;

public enum GeofenceEventAction {
    @Json(name = "enter")
    Enter,
    @Json(name = "exit")
    Exit
}
