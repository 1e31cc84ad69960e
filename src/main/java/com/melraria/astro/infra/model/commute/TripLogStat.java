/*
 * Immutable trip-log statistics for one mode, or for the total when mode is empty. It holds the
 * trip count, miles, CO2 and dollar savings, calories, and network, team and participant counts.
 * The no-arg constructor builds a null-mode, all-zero instance, which isEmpty reports as empty.
 */
package com.melraria.astro.infra.model.commute;

import android.text.TextUtils;

import java.util.Objects;

public final class TripLogStat {
    private final double calories;
    private final double co2Savings;
    private final double dollarsSavings;
    private final double miles;
    private final String mode;
    private final int networkCount;
    private final int participants;
    private final int teamCount;
    private final int trips;

    public TripLogStat() {
        this.mode = null;
        this.trips = 0;
        this.miles = 0;
        this.co2Savings = 0;
        this.dollarsSavings = 0;
        this.calories = 0;
        this.networkCount = 0;
        this.teamCount = 0;
        this.participants = 0;
    }

    public TripLogStat(String mode, int trips, double miles, double co2Savings, double dollarsSavings, double calories, int networkCount, int teamCount, int participants) {
        this.trips = trips;
        this.miles = miles;
        this.mode = mode;
        this.co2Savings = co2Savings;
        this.dollarsSavings = dollarsSavings;
        this.calories = calories;
        this.networkCount = networkCount;
        this.teamCount = teamCount;
        this.participants = participants;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if ((o == null) || (getClass() != o.getClass())) return false;
        final TripLogStat other = (TripLogStat) o;

        // Equality covers only mode, trips, miles, the two savings and calories. Two stats that
        // differ only in networkCount, teamCount or participants therefore compare equal. Doubles
        // are compared with ==.
        return Objects.equals(mode, other.mode)
                && trips == other.trips
                && miles == other.miles
                && co2Savings == other.co2Savings
                && dollarsSavings == other.dollarsSavings
                && calories == other.calories;
    }

    public double getCalories() {
        return calories;
    }

    public double getCo2Savings() {
        return co2Savings;
    }

    public double getDollarsSavings() {
        return dollarsSavings;
    }

    public double getMiles() {
        return miles;
    }

    public String getMode() {
        return mode;
    }

    public int getNetworkCount() {
        return networkCount;
    }

    public int getParticipants() {
        return participants;
    }

    public int getTeamCount() {
        return teamCount;
    }

    public int getTrips() {
        return trips;
    }

    @Override
    public int hashCode() {
        // Hashes the same six fields that equals compares, so equal stats get equal hashes.
        return Objects.hash(mode, trips, miles, co2Savings, dollarsSavings, calories);
    }

    /**
     * Also ignores the three counts, and treats an empty mode the same as a null one.
     */
    public boolean isEmpty() {
        return TextUtils.isEmpty(mode)
                && trips == 0
                && miles == 0
                && co2Savings == 0
                && dollarsSavings == 0
                && calories == 0;
    }

    @Override
    public String toString() {
        // Labels the entry by its mode, or "total" when the mode is null or empty.
        return !TextUtils.isEmpty(mode) ? mode : "total";
    }
}
