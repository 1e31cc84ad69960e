/*
 * Pairs an overall TripLogStat total with a per-mode breakdown list and compares by value through
 * both.
 */
package com.melraria.astro.infra.model.commute;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class TripLogStats {
    private final List<TripLogStat> breakdown;
    private final TripLogStat total;

    /**
     * The default state is a zero total plus a breakdown holding one zero stat. In this form the
     * breakdown is never empty, so getBreakdown().get(0) succeeds.
     */
    public TripLogStats() {
        this.total = new TripLogStat();
        this.breakdown = new ArrayList<>();
        this.breakdown.add(new TripLogStat());
    }

    public TripLogStats(TripLogStat total, List<TripLogStat> breakdown) {
        this.total = total;
        this.breakdown = breakdown;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if ((o == null) || (getClass() != o.getClass())) return false;
        final TripLogStats other = (TripLogStats) o;

        return Objects.equals(total, other.total)
                && Objects.equals(breakdown, other.breakdown);
    }

    public List<TripLogStat> getBreakdown() {
        return breakdown;
    }

    public TripLogStat getTotal() {
        return total;
    }

    @Override
    public int hashCode() {
        return Objects.hash(total, breakdown);
    }

}
