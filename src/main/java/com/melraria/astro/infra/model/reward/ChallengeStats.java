/*
 * Pairs the user's TripLogStat with the whole challenge's TripLogStat. isEmpty is true only when
 * each side is either missing or reports itself empty.
 */
package com.melraria.astro.infra.model.reward;

import androidx.annotation.Nullable;

import com.melraria.astro.infra.model.commute.TripLogStat;

public final class ChallengeStats {
    @Nullable
    private TripLogStat user;
    @Nullable
    private TripLogStat challenge;

    @Nullable
    public TripLogStat getChallengeStats() {
        return challenge;
    }

    @Nullable
    public TripLogStat getUserStats() {
        return user;
    }

    public boolean isEmpty() {
        return (user == null || user.isEmpty())
                && (challenge == null || challenge.isEmpty());
    }
}
