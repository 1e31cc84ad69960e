/*
 * Holds app configuration read by Moshi: the trip-log settings under "triplog" and the distance
 * unit system under "distanceUnitSystem". The nested UnitSystem turns that setting into localized
 * unit labels for display.
 */
package com.melraria.astro.infra.model;

import android.content.Context;

import com.melraria.astro.R;
import com.melraria.astro.infra.model.commute.TripLogConfig;
import com.squareup.moshi.Json;

public final class Config {
    @Json(name = "triplog")
    private final TripLogConfig tripLogConfig;
    @Json(name = "distanceUnitSystem")
    private final UnitSystem unitSystem;

    public enum UnitSystem {
        @Json(name = "us") US,
        @Json(name = "metric") Metric,
        @Json(name = "imperial") Imperial;

        /**
         * Only Metric picks the kilometer label; US and Imperial both get miles. The weight and
         * short-label methods below follow the same split, with kilograms for Metric and pounds
         * for the other two.
         */
        public String getDistanceUnit(Context context) {
            return context.getString(this == Metric ? R.string.kilometer : R.string.miles);
        }

        public String getDistanceUnitShort(Context context) {
            return context.getString(this == Metric ? R.string.km : R.string.mi);
        }

        public String getWeightUnit(Context context) {
            return context.getString(this == Metric ? R.string.kilograms : R.string.pounds);
        }

        public String getWeightUnitShort(Context context) {
            return context.getString(this == Metric ? R.string.kg : R.string.lbs);
        }
    }

    public Config(TripLogConfig tripLogConfig, UnitSystem unitSystem) {
        this.tripLogConfig = tripLogConfig;
        this.unitSystem = unitSystem;
    }

    public TripLogConfig getTripLogConfig() {
        return tripLogConfig;
    }

    public UnitSystem getUnitSystem() {
        return unitSystem;
    }
}
