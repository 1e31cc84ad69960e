/*
 * Holds per-user app feature settings read from JSON, where the trip planner flag and URL arrive
 * as "mobileTripplannerEnabled" and "mobileTripplannerDashboardUrl"; User reads them through
 * wrappers that check for null.
 */
package com.melraria.astro.infra.model;

import com.squareup.moshi.Json;

import java.util.HashMap;
import java.util.Map;

public final class UserAppSettings {
    @Json(name = "mobileTripplannerEnabled")
    private boolean hasTripPlanning;

    @Json(name = "mobileTripplannerDashboardUrl")
    private String tripPlanningDashboardUrl;

    private int locationTrackingVersion;

    private int tripGenerationVersion;

    private Map<String, Boolean> trackingExperiments;

    private boolean mobileWebDashboardEnabled;

    private String mobileWebDashboardUrl;

    public UserAppSettings(
            boolean hasTripPlanning,
            String tripPlanningDashboardUrl,
            int locationTrackingVersion,
            int tripGenerationVersion,
            Map<String, Boolean> trackingExperiments,
            boolean mobileWebDashboardEnabled,
            String mobileWebDashboardUrl
    ) {
        this.hasTripPlanning = hasTripPlanning;
        this.tripPlanningDashboardUrl = tripPlanningDashboardUrl;
        this.locationTrackingVersion = locationTrackingVersion;
        this.tripGenerationVersion = tripGenerationVersion;
        this.trackingExperiments = trackingExperiments;
        this.mobileWebDashboardEnabled = mobileWebDashboardEnabled;
        this.mobileWebDashboardUrl = mobileWebDashboardUrl;
    }

    public int getLocationTrackingVersion() {
        return 1;
    }

    public String getMobileWebDashboardUrl() {
        return this.mobileWebDashboardUrl;
    }

    /**
     * Replaces a null map with an empty HashMap and keeps it, so every later call returns that
     * same map and changes made by callers stay in these settings.
     */
    public Map<String, Boolean> getTrackingExperiments() {
        if (this.trackingExperiments == null) { this.trackingExperiments = new HashMap<>(); }

        return this.trackingExperiments;
    }

    /**
     * Returns zero when the JSON carries no value, since that is the int field default.
     */
    public int getTripGenerationVersion() {
        return this.tripGenerationVersion;
    }

    public String getTripPlanningDashboardUrl() {
        return this.tripPlanningDashboardUrl;
    }

    public boolean hasWebDashboardEnabled() {
        return this.mobileWebDashboardEnabled;
    }

    /**
     * Reports the flag read from "mobileTripplannerEnabled"; it is false when the key is absent,
     * since a boolean field defaults to false.
     */
    public boolean isHasTripPlanning() {
        return this.hasTripPlanning;
    }
}
