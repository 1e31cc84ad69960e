/*
 * Models a points program: a reward with the user's point balance and a list of inventory items
 * (JSON "inventory") that can be bought with points. It is parceled after the RewardBase fields.
 * The points are held boxed so a missing value can be detected, but getUserPoints and the parcel
 * both turn null into 0. Equality and hashing add the points and the inventory to the base fields.
 */
package com.melraria.astro.infra.model.reward;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.squareup.moshi.Json;

import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Objects;

public final class PointProgram extends RewardBase {
    @NonNull
    public static final Parcelable.Creator<PointProgram> CREATOR = new Parcelable.Creator<PointProgram>() {
        @Override
        public PointProgram createFromParcel(@NonNull Parcel in) {
            return new PointProgram(in);
        }

        @Override
        public PointProgram[] newArray(int size) {
            return new PointProgram[size];
        }
    };

    @Nullable
    @Json(name = "inventory")
    private List<PointProgramInventory> inventoryList;

    @Nullable
    private Float userPoints;

    public PointProgram(
            @NonNull String uuid,
            @Nullable Date startDate,
            @Nullable Date endDate,
            @Nullable String name,
            @Nullable String description,
            @Nullable String contactName,
            @Nullable String contactEmail,
            float userPoints,
            @Nullable RewardCriteria criteria,
            @Nullable List<PointProgramInventory> inventoryList) {
        super(uuid, startDate, endDate, criteria, name, description, contactName, contactEmail);
        this.userPoints = userPoints;
        this.inventoryList = inventoryList;
    }

    /**
     * Reads the points, then the typed inventory array, matching writeToParcel. Arrays.asList
     * returns a fixed-size list, so adding items to it or removing them throws
     * UnsupportedOperationException.
     */
    public PointProgram(@NonNull Parcel in) {
        super(in);
        userPoints = in.readFloat();
        inventoryList = Arrays.asList(in.createTypedArray(PointProgramInventory.CREATOR));
    }

    @Nullable
    public List<PointProgramInventory> getInventoryList() {
        return inventoryList;
    }

    public float getUserPoints() {
        return userPoints != null ? userPoints : 0f;
    }

    @Override
    public int hashCode() {
        return Objects.hash(
                uuid,
                startDate,
                endDate,
                name,
                description,
                contactName,
                contactEmail,
                userPoints,
                criteria,
                inventoryList
        );
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }

        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }

        PointProgram other = (PointProgram) obj;

        // Float.compare treats 0.0 and -0.0 as different and treats NaN as equal to NaN, unlike
        // ==.
        return super.equals(obj) &&
                Float.compare(userPoints, other.userPoints) == 0 &&
                Objects.equals(inventoryList, other.inventoryList);
    }

    public void setInventoryList(@Nullable List<PointProgramInventory> inventoryList) {
        this.inventoryList = inventoryList;
    }

    public void setUserPoints(float userPoints) {
        this.userPoints = userPoints;
    }

    /**
     * Writes 0 for missing points, so an unparceled program always has a non-null balance. The
     * inventory is written as a typed array of its items.
     */
    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeFloat(userPoints != null ? userPoints : 0f);
        dest.writeTypedArray(inventoryList.toArray(new PointProgramInventory[0]), flags);
    }
}
