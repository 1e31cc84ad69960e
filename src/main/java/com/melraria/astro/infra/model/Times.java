/*
 * Holds a start and an end time, read through getters, compared by value.
 */
package com.melraria.astro.infra.model;

import com.melraria.astro.infra.model.adapter.Time;

import java.util.Objects;

/**
 * The range of clock times a commute time covers.
 */
public final class Times {
    private Time start;
    private Time end;

    public Time getStart() { return this.start; }

    public Time getEnd() { return this.end; }

    @Override
    public boolean equals(Object o) {
        if (this == o) { return true; }
        if (o == null || getClass() != o.getClass()) { return false; }
        Times that = (Times) o;
        // Two ranges are equal when both ends are equal, two null ends counting as equal; hashCode
        // hashes the same two fields, so it stays consistent with equals.
        return Objects.equals(this.start, that.start) && Objects.equals(this.end, that.end);
    }

    @Override
    public int hashCode() { return Objects.hash(this.start, this.end); }
}
