/*
 * Location-tracking trace for a geofence, motion-change or location event. Each constructor sets a
 * fresh random uuid, the event type, a timestamp (the current time or a given date) and default
 * extras. Callers set the public coords, geofence and activity fields afterwards. equals and
 * hashCode use only the uuid without regard to case, and getTitle builds a two-line display
 * string.
 */
package com.melraria.astro.infra.model.location;

import com.squareup.moshi.Json;

import java.util.Calendar;
import java.util.Date;
import java.util.UUID;

public final class Trace extends BaseTrace {
    public TraceCoords coords;
    public TraceGeofence geofence;
    public TraceActivity activity;
    @Json(name = "event")
    private final EventType eventType;
    public GeofenceEventExtras extra;

    public Trace(EventType eventType) {
        super();
        this.eventType  = eventType;
        this.uuid       = UUID.randomUUID().toString();
        this.timestamp  = Calendar.getInstance().getTime();
        this.extra      = GeofenceEventExtras.createDefault();
    }

    /**
     * The given date replaces the current time. A null date is stored as it is and prints as
     * "null" in getTitle.
     */
    public Trace(EventType eventType, Date date) {
        super();
        this.eventType  = eventType;
        this.uuid       = UUID.randomUUID().toString();
        this.timestamp  = date;
        this.extra      = GeofenceEventExtras.createDefault();
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (o == null || Trace.class != o.getClass()) return false;
        Trace trace = (Trace) o;
        return trace.uuid.equalsIgnoreCase(this.uuid);
    }

    /**
     * Matches equals, so sets and maps merge copies of one trace (e.g. read back from the store).
     */
    @Override
    public int hashCode() {
        return uuid.toLowerCase(java.util.Locale.ROOT).hashCode();
    }

    /**
     * The first line is the timestamp and the second is the event name followed by the geofence
     * and activity text. For example, a geofence exit for identifier G with no activity gives the
     * timestamp, then "Geofence Exit G".
     */
    public String getTitle() {
        String geofence = "";
        if (this.geofence != null) {
            // geofence.action must be set, because a null action throws here.
            geofence = new StringBuilder().append(this.geofence.action.name()).append(" ").append(this.geofence.identifier).toString();
        }
        String activity = "";
        if (this.activity != null) {
            activity = this.activity.type.name();
        }
        return String.valueOf(this.timestamp) + "\n" +
                this.getTypeName() +
                " " + geofence + activity;
    }

    public String getTypeName() {
        return this.eventType.name();
    }

    /**
     * The JSON names are lowercase, but getTypeName returns the Java constant name, so it gives
     * MotionChange and not motionchange.
     */
    public enum  EventType {
        @Json(name = "geofence")
        Geofence,
        @Json(name = "motionchange")
        MotionChange,
        @Json(name = "location")
        Location
    }
}
