/*
 * One leaderboard row: a name, a numeric value and a flag that marks the row as highlighted.
 */
package com.melraria.astro.infra.model.reward;

import androidx.annotation.Nullable;

public final class LeaderboardEntry {
    @Nullable
    private String name;
    private double val;
    private boolean highlight;

    @Nullable
    public String getName() {
        return name;
    }

    public double getVal() {
        return val;
    }

    public boolean isHighlight() {
        return highlight;
    }
}
