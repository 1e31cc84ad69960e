/*
 * Holds an incentive's progress as two doubles: a reported percentage (JSON "progress") and a raw
 * actual amount (JSON "actual"). Incentive reads them to decide whether the reward can be claimed
 * and to build progress text. Equality and hashing cover both numbers, and the object is parceled
 * as two doubles.
 */
package com.melraria.astro.infra.model.reward;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.squareup.moshi.Json;

import java.util.Objects;

public final class IncentiveProgress implements Parcelable {
    @NonNull
    public static final Creator<IncentiveProgress> CREATOR = new Creator<IncentiveProgress>() {
        @Override
        public IncentiveProgress createFromParcel(@NonNull Parcel in) {
            return new IncentiveProgress(in);
        }

        @Override
        public IncentiveProgress[] newArray(int size) {
            return new IncentiveProgress[size];
        }
    };
    /**
     * Incentive.canClaim compares this value against 100.
     */
    @Json(name = "progress")
    private double actualValuePercent;
    @Json(name = "actual")
    private double actualValue;

    public IncentiveProgress(
            double actualValuePercent,
            double actualValue
    ) {
        this.actualValuePercent = actualValuePercent;
        this.actualValue = actualValue;
    }

    /**
     * Reads the percent before the actual value, matching writeToParcel.
     */
    public IncentiveProgress(@NonNull Parcel in) {
        actualValuePercent = in.readDouble();
        actualValue = in.readDouble();
    }

    public double getActualValue() {
        return actualValue;
    }

    public double getActualValuePercent() {
        return actualValuePercent;
    }

    @Override
    public int hashCode() {
        return Objects.hash(actualValuePercent, actualValue);
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }

        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }

        IncentiveProgress other = (IncentiveProgress) obj;

        // Compares the doubles with ==, so both values must match exactly; 50.0 and 50.0000001
        // count as different.
        return actualValuePercent == other.actualValuePercent && actualValue == other.actualValue;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeDouble(actualValuePercent);
        dest.writeDouble(actualValue);
    }
}
