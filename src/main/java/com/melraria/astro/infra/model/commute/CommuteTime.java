/*
 * Names a commute time with a display name, a default Time read from the JSON key "default", and a
 * Times range whose start and end it exposes; toString shows the display name.
 */
package com.melraria.astro.infra.model.commute;

import com.melraria.astro.infra.model.Times;
import com.melraria.astro.infra.model.adapter.Time;
import com.squareup.moshi.Json;

import java.util.Objects;

public final class CommuteTime {
    private final String displayName, name;
    @Json(name = "default")
    private final Time value;
    private final Times times;

    public CommuteTime(String name, Time value, Times times, String displayName) {
        this.name = name;
        this.value = value;
        this.times = times;
        this.displayName = displayName;
    }

    public String getDisplayName() { return this.displayName; }

    /**
     * Delegates to the Times range, so a null times makes both getEnd and getStart throw
     * NullPointerException.
     */
    public Time getEnd() { return this.times.getEnd(); }

    public String getName() { return this.name; }

    public Time getStart() { return this.times.getStart(); }

    public Times getTimes() { return this.times; }

    public Time getValue() { return this.value; }

    /**
     * Compares all four fields, and hashCode hashes the same four, so equal instances hash alike.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) { return true; }
        if (o == null || getClass() != o.getClass()) { return false; }
        CommuteTime that = (CommuteTime) o;
        return Objects.equals(this.name, that.name) &&
               Objects.equals(this.value, that.value) &&
               Objects.equals(this.times, that.times) &&
               Objects.equals(this.displayName, that.displayName);
    }

    @Override
    public int hashCode() { return Objects.hash(this.name, this.value, this.times, this.displayName); }

    /**
     * A null display name makes toString return null.
     */
    @Override
    public String toString() { return getDisplayName(); }
}
