/*
 * Holds the three optional leaderboards of a challenge: individual (JSON "users"), networks and
 * teams. It reports whether each board, or all of them together, has entries.
 */
package com.melraria.astro.infra.model.reward;

import androidx.annotation.Nullable;

import com.squareup.moshi.Json;

public final class ChallengeLeaderboards {
    @Nullable
    @Json(name = "users")
    private Leaderboard individual;
    @Nullable
    private Leaderboard networks;
    @Nullable
    private Leaderboard teams;

    @Nullable
    public Leaderboard getIndividual() {
        return individual;
    }

    @Nullable
    public Leaderboard getNetworks() {
        return networks;
    }

    @Nullable
    public Leaderboard getTeams() {
        return teams;
    }

    /**
     * True only when all three boards are missing or have no entries, so one non-empty board makes
     * it false.
     */
    public boolean isEmpty() {
        return isEmptyIndividual() && isEmptyTeams() && isEmptyNetworks();
    }

    public boolean isEmptyIndividual() {
        return individual == null || individual.getValues().isEmpty();
    }

    public boolean isEmptyNetworks() {
        return networks == null || networks.getValues().isEmpty();
    }

    public boolean isEmptyTeams() {
        return teams == null || teams.getValues().isEmpty();
    }
}
