/*
 * Holds a schedule as a list of day strings, a list of Time values and an irregular flag that
 * Moshi reads from the "irregular" key. All three fields can change through setters, and the list
 * getters never return null.
 */
package com.melraria.astro.infra.model;

import com.melraria.astro.infra.model.adapter.Time;
import com.squareup.moshi.Json;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class Schedule {
    private List<String> days;
    private List<Time> times;
    @Json(name = "irregular")
    private boolean isIrregular;

    public enum Index {
        ToWork,
        ToHome;
    }

    /**
     * Leaves days and times null; the getters then report them as empty lists.
     */
    public Schedule(boolean isIrregular) {
        this.isIrregular = isIrregular;
    }

    public Schedule(List<String> days, List<Time> times) {
        this.days = days;
        this.times = times;
    }

    public Schedule(List<String> days, List<Time> times, boolean isIrregular) {
        this.days = days;
        this.times = times;
        this.isIrregular = isIrregular;
    }

    /**
     * Compares the flag and both lists field by field, so a null list and an empty list are not
     * equal here, even though both getters return an empty list for them.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) { // same object?
            return true;
        }

        if (obj == null || Schedule.class != obj.getClass()) { // obj is not in the same type
                return false;
        }
        // it's the same type so cast it
        Schedule schedule = (Schedule) obj;

        // check the three fields for changes
        return !(isIrregular != schedule.isIrregular || !Objects.equals(days, schedule.days) || !Objects.equals(times, schedule.times));
    }

    /**
     * The empty list returned for a null field is new on each call and is not stored, so adding to
     * it does not change the schedule; use setDays instead.
     */
    public List<String> getDays() {
        return days == null ? new ArrayList<String>() : days;
    }

    public List<Time> getTimes() {
        return times == null ? new ArrayList<Time>() : times;
    }

    @Override
    public int hashCode() {
        return Objects.hash(days, times, isIrregular);
    }

    public boolean isIrregular() {
        return isIrregular;
    }

    public void setDays(List<String> days) {
        this.days = days;
    }

    public void setIrregular(boolean irregular) {
        isIrregular = irregular;
    }

    public void setTimes(List<Time> times) {
        this.times = times;
    }
}
