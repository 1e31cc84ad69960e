/*
 * Describes one selectable commute mode read from JSON. It holds a display label, a wire value,
 * and flags for whether the mode shows in the app, records distance or locations, is hidden from
 * the UI or is specific to a user. The flags stored as negatives are exposed inverted, and
 * toString yields the label.
 */
package com.melraria.astro.infra.model.commute;

import com.squareup.moshi.Json;

import java.util.Objects;

public final class CommuteMode {
    /**
     * The value string of the default mode.
     */
    public static final String Default = "walk";

    private final String label, value;
    /**
     * Filled from the JSON key "astro".
     */
    @Json(name = "astro")
    private final boolean showInApp;
    private final boolean noDistance;
    private final boolean noLocations;
    private final boolean isHiddenFromUI;
    private final boolean isUserSpecificMode;

    public CommuteMode(
            String label,
            String value,
            boolean showInApp,
            boolean noDistance,
            boolean noLocations,
            boolean isHiddenFromUI,
            boolean isUserSpecificMode
    ) {
        this.label = label;
        this.value = value;
        this.showInApp = showInApp;
        this.noDistance = noDistance;
        this.noLocations = noLocations;
        this.isHiddenFromUI = isHiddenFromUI;
        this.isUserSpecificMode = isUserSpecificMode;
    }

    public String getLabel() {
        return this.label;
    }

    public boolean getShowInApp() {
        return this.showInApp;
    }

    public String getValue() {
        return this.value;
    }

    /**
     * noDistance true means hasDistance false, and the same holds for locations below.
     */
    public boolean hasDistance() {
        return !this.noDistance;
    }

    public boolean hasLocations() {
        return !this.noLocations;
    }

    public boolean isHiddenFromUI() {
        return isHiddenFromUI;
    }

    public boolean isUserSpecificMode() {
        return isUserSpecificMode;
    }

    /**
     * Compares showInApp, noDistance, noLocations, label and value; the hidden and user-specific
     * flags affect neither equality nor the hash.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) { return true; }
        if (o == null || getClass() != o.getClass()) { return false; }
        CommuteMode that = (CommuteMode) o;
        return this.showInApp == that.showInApp &&
               this.noDistance == that.noDistance &&
               this.noLocations == that.noLocations &&
               Objects.equals(this.label, that.label) &&
               Objects.equals(this.value, that.value);
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.label, this.value, this.showInApp, this.noDistance, this.noLocations);
    }

    @Override
    public String toString() {
        return this.label;
    }

    public static final class SpecialType {
        public static final String Empty = "empty", Total = "total";
    }
}
