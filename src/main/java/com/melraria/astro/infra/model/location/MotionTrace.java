/*
 * Motion-change trace. Each new instance gets a random uuid, the current time, the MotionChange
 * event type and default extras, and callers fill in coords and activities afterwards. Its
 * identity is the uuid alone, compared without regard to case.
 */
package com.melraria.astro.infra.model.location;

import com.squareup.moshi.Json;

import java.util.Calendar;
import java.util.List;
import java.util.UUID;

public final class MotionTrace extends BaseTrace {
    public TraceCoords coords;
    @Json(name = "event")
    private final Trace.EventType eventType;
    public GeofenceEventExtras extra;

    public List<TraceActivity> activities;

    public MotionTrace() {
        super();
        this.eventType  = Trace.EventType.MotionChange;
        this.uuid       = UUID.randomUUID().toString();
        this.timestamp  = Calendar.getInstance().getTime();
        this.extra      = GeofenceEventExtras.createDefault();
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (o == null || MotionTrace.class != o.getClass()) return false;
        MotionTrace trace = (MotionTrace) o;
        // Only the uuid counts, so coords, activities and timestamp are ignored, and "ABC" equals
        // "abc".
        return trace.uuid.equalsIgnoreCase(this.uuid);
    }

    /**
     * Matches equals, so sets and maps merge copies of one trace (e.g. read back from the store).
     */
    @Override
    public int hashCode() {
        return uuid.toLowerCase(java.util.Locale.ROOT).hashCode();
    }
}
