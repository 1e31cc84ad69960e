package com.melraria.astro.infra.event;

/**
 * Carries whether the user has trip planning
 * and the trip planning URL.
 */
public final class UpdateUserTripPlanningEvent extends Event {

    private final boolean hasTripPlanning;
    private final String url;

    /**
     * Both values are stored as given; url is not checked, even when hasTripPlanning is true.
     */
    public UpdateUserTripPlanningEvent(boolean hasTripPlanning, String url) {
        this.hasTripPlanning = hasTripPlanning;
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public boolean isHasTripPlanning() {
        return hasTripPlanning;
    }
}
