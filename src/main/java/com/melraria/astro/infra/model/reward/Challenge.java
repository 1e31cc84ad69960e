/*
 * Models a reward challenge that Moshi reads from JSON and that Android passes between components
 * as a Parcelable. It extends RewardBase with a status, a message, stats, leaderboards and the
 * user's rank. The constructor passes the id both to RewardBase and to its own challengeId, and
 * getUuid returns that field. Parcel reading mirrors writeToParcel: the base fields come first,
 * then the id, then the message.
 */
package com.melraria.astro.infra.model.reward;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.squareup.moshi.Json;

import java.util.Date;

public final class Challenge extends RewardBase {
    @NonNull
    public static final Parcelable.Creator<Challenge> CREATOR = new Parcelable.Creator<Challenge>() {
        @Override
        public Challenge createFromParcel(@NonNull Parcel in) {
            return new Challenge(in);
        }

        @Override
        public Challenge[] newArray(int size) {
            return new Challenge[size];
        }
    };

    /**
     * Moshi maps the lowercase JSON strings to these constants, and getStatus falls back to
     * Unknown when no status is set.
     */
    public enum Status {
        @Json(name = "unknown")
        Unknown,
        @Json(name = "current")
        Current,
        @Json(name = "past")
        Past,
        @Json(name = "archived")
        Archived,
        @Json(name = "upcoming")
        Upcoming
    }

    /**
     * Filled from the JSON "id" key and also handed to RewardBase as its uuid.
     */
    @NonNull
    @Json(name = "id")
    private String challengeId;
    @Nullable
    private String message;
    @Nullable
    private Status status;
    @Nullable
    private ChallengeStats stats;
    @Nullable
    private ChallengeLeaderboards leaderboards;
    @Nullable
    private ChallengeRank rank;

    public Challenge(
            @NonNull String challengeId,
            @Nullable Status status,
            @Nullable Date startDate,
            @Nullable Date endDate,
            @Nullable RewardCriteria criteria,
            @Nullable String name,
            @Nullable String description,
            @Nullable String contactName,
            @Nullable String contactEmail,
            @Nullable ChallengeStats stats,
            @Nullable ChallengeLeaderboards leaderboards,
            @Nullable ChallengeRank rank
    ) {
        super(challengeId, startDate, endDate, criteria, name, description, contactName, contactEmail);
        this.status = status;
        this.challengeId = challengeId;
        this.stats = stats;
        this.leaderboards = leaderboards;
        this.rank = rank;
    }

    /**
     * Only the id and message follow the base fields in the parcel. Status, stats, leaderboards
     * and rank are not read here, so after a round trip getStatus reports Unknown.
     */
    public Challenge(@NonNull Parcel in) {
        super(in);
        challengeId = in.readString();
        message = in.readString();
    }

    @Nullable
    public ChallengeStats getChallengeStats() {
        return stats;
    }

    /**
     * Maps the type to one board of ChallengeLeaderboards, e.g. Teams returns getTeams(). Returns
     * null when no leaderboards are loaded or when the chosen board is absent.
     */
    @Nullable
    public Leaderboard getLeaderboardByType(@NonNull Leaderboard.Type type) {
        ChallengeLeaderboards boards = getLeaderboards();

        if (boards == null) {
            return null;
        }

        switch (type) {
            case Individual:
                return boards.getIndividual();

            case Teams:
                return boards.getTeams();

            case Network:
                return boards.getNetworks();

            default:
                return null;
        }
    }

    @Nullable
    public ChallengeLeaderboards getLeaderboards() {
        return leaderboards;
    }

    @Nullable
    public String getMessage() {
        return message;
    }

    @Nullable
    public ChallengeRank getRank() {
        return rank;
    }

    /**
     * Never null, because an unset status reads as Unknown.
     */
    @NonNull
    public Status getStatus() {
        return status != null ? status : Status.Unknown;
    }

    @Override
    @NonNull
    public String getUuid() {
        return challengeId;
    }

    /**
     * True when a rank object is present and at least one of its network, user or team places is
     * nonzero.
     */
    public boolean hasRanking() {
        if (rank == null) {
            return false;
        }

        return rank.hasNetworkRank() || rank.hasUserRank() || rank.hasTeamRank();
    }

    public void setStatus(@Nullable Status status) {
        this.status = status;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(challengeId);
        dest.writeString(message);
    }
}
