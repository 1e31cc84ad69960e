/*
 * One labelled list of leaderboard entries, whose entries sit under the JSON key "vals". Type
 * selects which board Challenge returns.
 */
package com.melraria.astro.infra.model.reward;

import androidx.annotation.Nullable;

import com.squareup.moshi.Json;

import java.util.List;

public final class Leaderboard {
    public enum Type {
        Individual, Teams, Network
    }

    @Nullable
    private String label;
    @Nullable
    @Json(name = "vals")
    private List<LeaderboardEntry> values;

    @Nullable
    public String getLabel() {
        return label;
    }

    @Nullable
    public List<LeaderboardEntry> getValues() {
        return values;
    }
}
