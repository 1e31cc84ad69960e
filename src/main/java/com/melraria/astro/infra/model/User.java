/*
 * Holds a user profile that Moshi maps from JSON, with the "_id", "homeLocation", "workLocation",
 * "usualSchedule" and "usualMode" keys renamed onto its fields. Commute days and times live inside
 * one optional Schedule. When it is absent, the getters return fresh empty lists, and the first
 * setter call creates one. Queries backed by settings go through the optional UserAppSettings and
 * fall back to an empty map, zero, null or false when it is missing. Equality and hashing cover
 * the profile and commute fields but not the settings.
 */
package com.melraria.astro.infra.model;

import android.text.TextUtils;

import com.melraria.astro.infra.model.adapter.Time;
import com.melraria.astro.infra.model.location.GeoJson;
import com.melraria.astro.infra.model.location.GeoJsonProperties;
import com.squareup.moshi.Json;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

public final class User implements Model {
    @Json(name = "_id")
    private String uuid;

    private String firstName;

    private String lastName;

    private String email;

    @Json(name = "homeLocation")
    private GeoJson home;

    @Json(name = "workLocation")
    private GeoJson work;

    /**
     * Null until the server sends a schedule or a setter creates one, so every commute accessor
     * below checks for null first.
     */
    @Json(name = "usualSchedule")
    private Schedule commuteSchedule;

    @Json(name = "usualMode")
    private String commuteMode;

    /**
     * Optional, and read only through the settings getters below, each of which tolerates null.
     */
    private UserAppSettings appSettings;

    public User(
            String uuid,
            String firstName,
            String lastName,
            String email,
            GeoJson home,
            GeoJson work,
            Schedule commuteSchedule,
            String commuteMode,
            UserAppSettings appSettings
    ) {
        this.uuid = uuid;
        this.firstName = firstName;
        this.lastName = lastName;
        this.email = email;
        this.home = home;
        this.work = work;
        this.commuteSchedule = commuteSchedule;
        this.commuteMode = commuteMode;
        this.appSettings = appSettings;
    }

    /**
     * Without a schedule, the empty list is created on each call and not stored, so adding to it
     * does not change the user.
     */
    public List<String> getCommuteDays() {
        return this.commuteSchedule != null ? this.commuteSchedule.getDays() : new ArrayList<>();
    }

    public String getCommuteMode() {
        return this.commuteMode;
    }

    public Schedule getCommuteSchedule() {
        return this.commuteSchedule;
    }

    /**
     * Needs a schedule whose time list has an entry at the ToHome position; with no schedule the
     * list is empty and get throws IndexOutOfBoundsException.
     */
    public Time getCommuteTimeToHome() {
        return getCommuteTimes().get(Schedule.Index.ToHome.ordinal());
    }

    /**
     * Has the same precondition as the home time, at the ToWork position.
     */
    public Time getCommuteTimeToWork() {
        return getCommuteTimes().get(Schedule.Index.ToWork.ordinal());
    }

    public List<Time> getCommuteTimes() {
        return this.commuteSchedule != null ? this.commuteSchedule.getTimes() : new ArrayList<>();
    }

    public String getEmail() {
        return this.email;
    }

    public String getFirstName() {
        return this.firstName;
    }

    /**
     * Joins the non-empty name parts with one space: first "Sam" and last "Lee" give "Sam Lee", a
     * null first name gives "Lee", and both empty give "".
     */
    public String getFullName() {
        String fullName = "";

        if (!TextUtils.isEmpty(this.firstName)) { fullName = this.firstName; }

        if (!TextUtils.isEmpty(this.lastName)) {
            fullName = !TextUtils.isEmpty(fullName) ? fullName + " " + this.lastName : this.lastName;
        }

        return fullName;
    }

    public GeoJson getHome() {
        return this.home;
    }

    public String getLastName() {
        return this.lastName;
    }

    public int getLocationTrackingVersion() { return 1; }

    /**
     * Without settings, a new empty map is returned on each call; with settings, the settings
     * object's own stored map is returned.
     */
    public Map<String, Boolean> getTrackingExperiments() {
        return this.appSettings == null ? new HashMap<>() : this.appSettings.getTrackingExperiments();
    }

    public int getTripGenerationVersion() {
        return this.appSettings == null ? 0 : this.appSettings.getTripGenerationVersion();
    }

    public String getTripPlanningDashboardUrl() {
        return this.appSettings == null ? null : this.appSettings.getTripPlanningDashboardUrl();
    }

    @Override
    public String getUuid() {
        return uuid;
    }

    public String getWebDashboardUrl() {
        return this.appSettings == null ? null : this.appSettings.getMobileWebDashboardUrl();
    }

    public GeoJson getWork() {
        return this.work;
    }

    public boolean hasTripPlanning() {
        return this.appSettings == null ? false : this.appSettings.isHasTripPlanning();
    }

    /**
     * True only when both locations and both property objects exist and each has a non-empty first
     * address line; any missing link returns false before the address lines are read.
     */
    public boolean hasValidCommuteLocations() {
        if (this.home == null || this.work == null) { return false; }

        GeoJsonProperties homeProps = this.home.getProperties();
        GeoJsonProperties workProps = this.work.getProperties();

        if (homeProps == null || workProps == null) { return false; }

        boolean hasHomeAddress = !TextUtils.isEmpty(homeProps.getFirstAddressLine());
        boolean hasWorkAddress = !TextUtils.isEmpty(workProps.getFirstAddressLine());

        return hasHomeAddress && hasWorkAddress;
    }

    public boolean hasWebDashboardEnabled() {
        return this.appSettings == null ? false : this.appSettings.hasWebDashboardEnabled();
    }

    /**
     * Compares uuid, names, email, both locations, schedule and mode; appSettings is left out, so
     * users that differ only in settings are equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) { return true; }
        if (o == null || getClass() != o.getClass()) { return false; }
        User user = (User) o;
        return Objects.equals(uuid, user.uuid) &&
               Objects.equals(firstName, user.firstName) &&
               Objects.equals(lastName, user.lastName) &&
               Objects.equals(email, user.email) &&
               Objects.equals(home, user.home) &&
               Objects.equals(work, user.work) &&
               Objects.equals(commuteSchedule, user.commuteSchedule) &&
               Objects.equals(commuteMode, user.commuteMode);
    }

    /**
     * Hashes the same fields that equals compares, which keeps the two consistent.
     */
    @Override
    public int hashCode() {
        return Objects.hash(
            uuid,
            firstName,
            lastName,
            email,
            home,
            work,
            commuteSchedule,
            commuteMode
        );
    }

    /**
     * A schedule created here starts with an empty time list, so the to-home and to-work getters
     * still throw until times are set.
     */
    public void setCommuteDays(List<String> days) {
        if (this.commuteSchedule == null) {
            this.commuteSchedule = new Schedule(days, new ArrayList<>());
        } else {
            this.commuteSchedule.setDays(days);
        }
    }

    /**
     * When no schedule exists yet, uses the Schedule constructor that takes only the irregular
     * flag.
     */
    public void setCommuteIsIrregular(boolean irregular) {
        if (this.commuteSchedule == null) {
            this.commuteSchedule = new Schedule(irregular);
        } else {
            this.commuteSchedule.setIrregular(irregular);
        }
    }

    public void setCommuteMode(String commuteMode) {
        this.commuteMode = commuteMode;
    }

    public void setCommuteSchedule(Schedule commuteSchedule) {
        this.commuteSchedule = commuteSchedule;
    }

    public void setCommuteTimeToHome(Time toHome) {
        setCommuteTime(Schedule.Index.ToHome, toHome);
    }

    public void setCommuteTimeToWork(Time toWork) {
        setCommuteTime(Schedule.Index.ToWork, toWork);
    }

    public void setCommuteTimes(List<Time> times) {
        if (this.commuteSchedule == null) {
            this.commuteSchedule = new Schedule(new ArrayList<>(), times);
        } else {
            this.commuteSchedule.setTimes(times);
        }
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setHome(GeoJson home) {
        this.home = home;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setWork(GeoJson work) {
        this.work = work;
    }

    @Override
    public String toString() {
        // Formatted with the US locale; a null name or uuid appears as "null".
        return String.format(Locale.US, "%s %s (%s)", this.firstName, this.lastName, this.uuid);
    }

    /**
     * Replaces one slot of the current time list and passes the list back through setCommuteTimes;
     * List.set needs the slot to exist, so an empty or short list throws
     * IndexOutOfBoundsException.
     */
    private void setCommuteTime(Schedule.Index index, Time time) {
        List<Time> times = getCommuteTimes();
        times.set(index.ordinal(), time);
        setCommuteTimes(times);
    }
}
