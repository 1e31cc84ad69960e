/*
 * Geofence identifier and enter or exit action attached to a trace; both fields are mutable and
 * start as null.
 */
package com.melraria.astro.infra.model.location;

public final class TraceGeofence {
    public String identifier;
    public GeofenceEventAction action;
}
