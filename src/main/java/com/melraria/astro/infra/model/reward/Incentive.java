/*
 * Models an incentive reward, either goal-based or a gift, with a claim state, progress toward the
 * goal, reward text and redemption details; Moshi reads it from JSON and it travels as a
 * Parcelable. The progress helpers combine the IncentiveProgress values with the goal and
 * evaluation method of the RewardCriteria held by RewardBase, and use Android string resources to
 * build percentages and display strings. canClaim, showAsClaimed and getState interpret the state.
 * Equality, hashing and the parcel methods cover the base fields plus the incentive's own fields,
 * except claimMessages.
 */
package com.melraria.astro.infra.model.reward;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.melraria.astro.R;
import com.melraria.astro.infra.model.Config;
import com.squareup.moshi.Json;

import java.util.Date;
import java.util.Objects;

public final class Incentive extends RewardBase {
    @NonNull
    public static final Parcelable.Creator<Incentive> CREATOR = new Parcelable.Creator<Incentive>() {
        @Override
        public Incentive createFromParcel(@NonNull Parcel in) {
            return new Incentive(in);
        }

        @Override
        public Incentive[] newArray(int size) {
            return new Incentive[size];
        }
    };

    /**
     * PercentMax is the percentage that counts as complete, and MinProgressPercent is the smallest
     * value getProgressPercentForUI returns.
     */
    private static final double PercentMax = 100d;
    private static final int MinProgressPercent = 3;

    public enum State {
        @Json(name = "available")
        Available,
        /**
         * The JSON value "started" maps to Active, the only state in which canClaim can return
         * true.
         */
        @Json(name = "started")
        Active,
        @Json(name = "approval-requested")
        ApprovalRequested,
        @Json(name = "approved")
        Approved,
        @Json(name = "supervisor-approved")
        ApprovedBySupervisor,
        @Json(name = "claimed")
        Claimed,
        @Json(name = "denied")
        Denied,
        @Json(name = "rewarded")
        Rewarded;
    }

    @Nullable
    private Date claimDate;

    @Nullable
    private State state;

    @Nullable
    private IncentiveProgress progress;

    @Nullable
    private String reward;

    @Nullable
    private String criteriaString;

    @Nullable
    private String redemptionUrl;

    /**
     * A primitive, so it stays false unless a value is set.
     */
    private boolean canClaimMobile;

    /**
     * Not part of the constructor, equals, hashCode or the parcel layout.
     */
    @Nullable
    private IncentiveClaimMessages claimMessages;

    public Incentive(
            @NonNull String uuid,
            @Nullable Date startDate,
            @Nullable Date endDate,
            @Nullable Date claimDate,
            @Nullable State state,
            @Nullable RewardCriteria criteria,
            @Nullable IncentiveProgress progress,
            @Nullable String name,
            @Nullable String reward,
            @Nullable String description,
            @Nullable String contactName,
            @Nullable String contactEmail,
            @Nullable String criteriaString,
            @Nullable String redemptionUrl,
            boolean canClaimMobile
    ) {
        super(uuid, startDate, endDate, criteria, name, description, contactName, contactEmail);
        this.claimDate = claimDate;
        this.state = state;
        this.progress = progress;
        this.reward = reward;
        this.criteriaString = criteriaString;
        this.redemptionUrl = redemptionUrl;
        this.canClaimMobile = canClaimMobile;
    }

    /**
     * Reads in exactly the order writeToParcel writes. The class loader lets the nested
     * IncentiveProgress be recreated, and the flag comes back from an int that is nonzero for
     * true.
     */
    public Incentive(@NonNull Parcel in) {
        super(in);
        claimDate = (Date) in.readSerializable();
        state = (State) in.readSerializable();
        progress = in.readParcelable(IncentiveProgress.class.getClassLoader());
        reward = in.readString();
        criteriaString = in.readString();
        redemptionUrl = in.readString();
        canClaimMobile = in.readInt() != 0;
    }

    /**
     * Claimable only while the state is Active and the reported percent has reached 100. For
     * example, Active with 99.9 gives false and Active with 100.0 gives true; a null progress
     * always gives false.
     */
    public boolean canClaim() {
        return state == State.Active
                && progress != null
                && progress.getActualValuePercent() >= PercentMax;
    }

    public boolean canClaimMobile() {
        return canClaimMobile;
    }

    @Nullable
    public Date getClaimDate() {
        return claimDate;
    }

    @Nullable
    public IncentiveClaimMessages getClaimMessages() {
        return claimMessages;
    }

    @Nullable
    public String getCriteriaString() {
        return criteriaString;
    }

    /**
     * Gift criteria get the claim-before label and every other type gets the end-date label; only
     * the resource text is returned, not the date itself.
     */
    @NonNull
    public String getEndDateString(@NonNull Context context) {
        int id = (getCriteria().getType() == RewardCriteria.Type.Gift)
                ? R.string.claim_before
                : R.string.end_date;

        return context.getString(id);
    }

    /**
     * Joins the criteria modes with ", ", so two modes A and B become "A, B".
     */
    @Nullable
    public String getModesString() {
        return TextUtils.join(", ", criteria.getModes());
    }

    @Nullable
    public IncentiveProgress getProgress() {
        return progress;
    }

    /**
     * For percent evaluation, returns the reported percent truncated to an int. Otherwise scales
     * the actual value by 100 / goal: a goal of 20 gives 5 per unit, so an actual of 3 gives 15.
     * Any nonzero result under 1 becomes 1; for example, a goal of 500 with an actual of 2 gives
     * 0.4, shown as 1.
     */
    public int getProgressPercent() {
        if (progress == null) {
            return 0;
        } else if (isPercent()) {
            return (int) progress.getActualValuePercent();
        }

        final double percentPerUnit = PercentMax / criteria.getGoal();
        final double progressPercent = percentPerUnit * progress.getActualValue();

        // A goal of 0 makes the per-unit value infinite. With an actual of zero the product is
        // NaN, which fails both tests and casts to 0.
        if (progressPercent == 0) {
            return 0;
        } else if (progressPercent < 1) {
            // Don't show 0% if there's progress
            return 1;
        } else {
            return (int) progressPercent;
        }
    }

    /**
     * Keeps the progress bar visible: 0 or 1 percent becomes 3, while 40 stays 40.
     */
    public int getProgressPercentForUI() {
        return Math.max(MinProgressPercent, getProgressPercent());
    }

    /**
     * Percent criteria always get the generic progress title. Otherwise the criteria type picks
     * the days, trips or distance title, and the distance title is filled with the unit system's
     * distance unit. A missing or other type yields an empty string.
     */
    @NonNull
    public String getProgressTitleString(@NonNull Context context, @NonNull Config.UnitSystem unitSystem) {
        if (isPercent()) {
            return context.getString(R.string.progress);
        }

        @Nullable RewardCriteria.Type type = criteria.getType();

        if (type == null) {
            return "";
        }

        switch (type) {
            case Days:
                return context.getString(R.string.days_logged);

            case Trips:
                return context.getString(R.string.trips_logged);

            case Miles:
                return context.getString(
                        R.string.miles_logged,
                        unitSystem.getDistanceUnit(context)
                );

            default:
                return "";
        }
    }

    /**
     * Percent criteria print the raw double, so 42.5 gives "42.5" and 100 gives "100.0". Other
     * criteria show the actual value of the goal with both truncated to int, so 3.7 of 10 shows as
     * 3 and 10.
     */
    @NonNull
    public String getProgressValueString(@NonNull Context context) {
        if (progress == null) {
            return "";
        }

        if (isPercent()) {
            return String.valueOf(progress.getActualValuePercent());
        }

        return context.getString(
                R.string.format_number_of_total,
                (int) progress.getActualValue(),
                (int) criteria.getGoal()
        );
    }

    @Nullable
    public String getRedemptionUrl() {
        return redemptionUrl;
    }

    @Nullable
    public String getReward() {
        return reward;
    }

    @NonNull
    public String getStartDateString(@NonNull Context context) {
        int id = (getCriteria().getType() == RewardCriteria.Type.Gift)
                ? R.string.claim_after
                : R.string.start_date;

        return context.getString(id);
    }

    /**
     * An unset state reads as Available.
     */
    @Nullable
    public State getState() {
        return state != null ? state : State.Available;
    }

    /**
     * Gift rewards have no goal to meet, and every other type counts as having criteria.
     */
    public boolean hasCriteria() {
        return getCriteria().getType() != RewardCriteria.Type.Gift;
    }

    @Override
    public int hashCode() {
        return Objects.hash(
                uuid,
                startDate,
                endDate,
                claimDate,
                state,
                criteria,
                progress,
                name,
                reward,
                description,
                contactName,
                contactEmail,
                criteriaString,
                redemptionUrl,
                canClaimMobile
        );
    }

    public boolean isPercent() {
        return criteria.getEvaluationMethod() == RewardCriteria.EvaluationMethod.Percent;
    }

    public void setState(@Nullable State state) {
        this.state = state;
    }

    /**
     * Checks the raw field, so an unset state is not shown as claimed. Approved,
     * ApprovedBySupervisor, Claimed and Rewarded all count as claimed.
     */
    public boolean showAsClaimed() {
        return state != null &&
                (State.Approved == state ||
                        State.ApprovedBySupervisor == state ||
                        State.Claimed == state ||
                        State.Rewarded == state);
    }

    /**
     * The same-class check comes first so the cast is sound. RewardBase.equals compares the base
     * fields, then each incentive field is compared in turn.
     */
    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }

        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }

        Incentive other = (Incentive) obj;

        return super.equals(obj) &&
                Objects.equals(claimDate, other.claimDate) &&
                Objects.equals(state, other.state) &&
                Objects.equals(progress, other.progress) &&
                Objects.equals(reward, other.reward) &&
                Objects.equals(criteriaString, other.criteriaString) &&
                Objects.equals(redemptionUrl, other.redemptionUrl) &&
                canClaimMobile == other.canClaimMobile;
    }

    /**
     * The order here defines the parcel layout that the Parcel constructor reads, and the boolean
     * is written as 1 or 0.
     */
    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeSerializable(claimDate);
        dest.writeSerializable(state);
        dest.writeParcelable(progress, flags);
        dest.writeString(reward);
        dest.writeString(criteriaString);
        dest.writeString(redemptionUrl);
        dest.writeInt(canClaimMobile ? 1 : 0);
    }
}
