/*
 * Describes how a reward is earned: which modes count, the kind of quantity measured, how it is
 * evaluated, the goal, whether progress accrues and a cap. Moshi fills it from JSON, matching the
 * lowercase strings in the @Json annotations to the enum constants. It also travels between
 * Android components as a Parcelable, whose read and write sides must keep one field order.
 */
package com.melraria.astro.infra.model.reward;

import android.os.Parcel;
import android.os.Parcelable;

import com.squareup.moshi.Json;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;

public final class RewardCriteria implements Parcelable {
    public enum EvaluationMethod {
        @Json(name = "count") Count,
        @Json(name = "percent") Percent,
        @Json(name = "instant") Instant;
    }

    public enum Type {
        @Json(name = "days") Days,
        @Json(name = "miles") Miles,
        @Json(name = "trips") Trips,
        @Json(name = "gift") Gift;
    }

    private List<String> modes;
    private EvaluationMethod evaluationMethod;
    private Type type;
    private double goal;
    private boolean accrued;
    private int rewardMax;

    public RewardCriteria(
        List<String> modes,
        EvaluationMethod evaluationMethod,
        Type type,
        double goal,
        boolean accrued,
        int rewardMax) {
        this.modes = modes;
        this.evaluationMethod = evaluationMethod;
        this.type = type;
        this.goal = goal;
        this.accrued = accrued;
        this.rewardMax = rewardMax;
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if ((o == null) || (this.getClass() != o.getClass())) {
            return false;
        }
        final RewardCriteria that = (RewardCriteria) o;
        // Enums are compared by identity and goal with ==, so two criteria match only when every
        // primitive is identical and the mode lists hold equal elements in the same order.
        return (Objects.equals(modes, that.modes)
            && evaluationMethod == that.evaluationMethod
            && type == that.type
            && goal == that.goal
            && accrued == that.accrued
            && rewardMax == that.rewardMax);
    }

    public int hashCode() {
        return Objects.hash(modes, evaluationMethod, type, goal, accrued, rewardMax);
    }

    public EvaluationMethod getEvaluationMethod() {
        return evaluationMethod;
    }

    public List<String> getModes() {
        return modes;
    }

    public double getGoal() {
        return goal;
    }

    public Type getType() {
        return type;
    }

    public int getRewardMax() {
        return rewardMax;
    }

    public boolean isAccrued() {
        return accrued;
    }

    public static final Creator<RewardCriteria> CREATOR = new Creator() {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            return new RewardCriteria(parcel);
        }

        @Override
        public final Object[] newArray(int size) {
            return new RewardCriteria[size];
        }
    };

    public RewardCriteria(Parcel item) {
        // Arrays.asList wraps the unparcelled array in a fixed-size list, so modes read from a
        // Parcel cannot be added to or removed from.
        modes = Arrays.asList(item.createStringArray());
        evaluationMethod = (RewardCriteria.EvaluationMethod) item.readSerializable();
        type = (RewardCriteria.Type) item.readSerializable();
        goal = item.readDouble();
        // The boolean travels as an int: writeToParcel stores 1 for true and 0 for false, and any
        // nonzero value reads back as true.
        accrued = (item.readInt() != 0);
        rewardMax = item.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeStringArray(modes.toArray(new String[0]));
        out.writeSerializable(evaluationMethod);
        out.writeSerializable(type);
        out.writeDouble(goal);
        out.writeInt(accrued ? 1 : 0);
        out.writeInt(rewardMax);
    }

}
