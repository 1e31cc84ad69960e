/*
 * Describes one item that can be bought with program points: its cost, stock quantity, per-user
 * limit, how many the user can still buy, and flags for mobile claiming and redemption. A null
 * quantity or available-to-purchase count means unlimited, and the getters report that as
 * Integer.MAX_VALUE. canAffordPurchase combines those counts with the cost to decide whether a
 * balance is enough. Equality, hashing and the parcel format each list the fields explicitly.
 */
package com.melraria.astro.infra.model.reward;

import util.AppInjector;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.squareup.moshi.Json;

import java.util.Objects;

public final class PointProgramInventory implements Parcelable {
    /**
     * The same value the getters return for an unlimited count.
     */
    public static final int Infinity = Integer.MAX_VALUE;

    @NonNull
    public static final Creator<PointProgramInventory> CREATOR = new Creator<PointProgramInventory>() {
        @Override
        public PointProgramInventory createFromParcel(@NonNull Parcel in) {
            return new PointProgramInventory(in);
        }

        @Override
        public PointProgramInventory[] newArray(int size) {
            return new PointProgramInventory[size];
        }
    };

    @Nullable
    @Json(name = "_id")
    private String uuid;
    @Nullable
    private String name;
    @Nullable
    private String redemptionUrl;
    /**
     * Null here means unlimited stock, not zero.
     */
    @Nullable
    @Json(name = "qty")
    private Integer quantity;
    @Nullable
    private Integer userLimit;
    @Nullable
    private Float cost;

    private boolean canClaimMobile;

    /**
     * Null means there is no purchase limit, which isInfiniteAvailableToPurchaseQuantity reports.
     */
    @Nullable
    private Integer availableToPurchase;

    private boolean redeemed;

    /**
     * Takes primitive counts, so an object built here always has non-null counts and never reports
     * infinite quantity or availability.
     */
    public PointProgramInventory(
            @Nullable String uuid,
            @Nullable String name,
            @Nullable String redemptionUrl,
            int quantity,
            int userLimit,
            float cost,
            int availableToPurchase,
            boolean canClaimMobile,
            boolean redeemed) {
        this.uuid = uuid;
        this.name = name;
        this.redemptionUrl = redemptionUrl;
        this.quantity = quantity;
        this.userLimit = userLimit;
        this.cost = cost;
        this.availableToPurchase = availableToPurchase;
        this.canClaimMobile = canClaimMobile;
        this.redeemed = redeemed;
    }

    /**
     * The field order matches writeToParcel. readInt always produces a value, so quantity,
     * userLimit and availableToPurchase come back non-null and the infinite checks read false
     * afterwards.
     */
    public PointProgramInventory(@NonNull Parcel in) {
        uuid = in.readString();
        name = in.readString();
        redemptionUrl = in.readString();
        quantity = in.readInt();
        userLimit = in.readInt();
        cost = in.readFloat();
        availableToPurchase = in.readInt();
        canClaimMobile = in.readInt() != 0;
        redeemed = in.readInt() != 0;
    }

    /**
     * All three conditions must hold: stock above 0, remaining allowance above 0, and points at
     * least equal to the cost. With a cost of 50, a balance of 50 passes because Float.compare
     * returns 0, and a balance of 49.5 fails. Unlimited counts pass as Integer.MAX_VALUE.
     */
    public boolean canAffordPurchase(float points) {
        return getQuantity() > 0 && getAvailableToPurchaseQuantity() > 0 && Float.compare(points, getCost()) >= 0;
    }

    public boolean canClaimMobile() {
        return canClaimMobile;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * An unlimited allowance is reported as Integer.MAX_VALUE, so callers can compare it like any
     * other count.
     */
    public int getAvailableToPurchaseQuantity() {
        if (isInfiniteAvailableToPurchaseQuantity()) {
            return Integer.MAX_VALUE;
        }

        return AppInjector.orZero(availableToPurchase);
    }

    public float getCost() {
        return cost != null ? cost : 0;
    }

    @Nullable
    public String getName() {
        return name;
    }

    public int getQuantity() {
        if (isInfiniteQuantity()) {
            return Integer.MAX_VALUE;
        }

        return AppInjector.orZero(quantity);
    }

    @Nullable
    public String getRedemptionUrl() {
        return redemptionUrl;
    }

    public int getUserLimit() {
        return AppInjector.orZero(userLimit);
    }

    @Nullable
    public String getUuid() {
        return uuid;
    }

    /**
     * redemptionUrl is left out here and in equals, so items that differ only by URL are equal.
     */
    @Override
    public int hashCode() {
        return Objects.hash(uuid, name, redeemed, quantity, userLimit, cost, canClaimMobile, availableToPurchase);
    }

    public boolean isInfiniteAvailableToPurchaseQuantity() {
        return availableToPurchase == null;
    }

    public boolean isInfiniteQuantity() {
        return quantity == null;
    }

    public boolean isRedeemed() {
        return redeemed;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }

        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }

        PointProgramInventory other = (PointProgramInventory) obj;

        return Objects.equals(uuid, other.uuid) &&
                Objects.equals(name, other.name) &&
                redeemed == other.redeemed &&
                Objects.equals(quantity, other.quantity) &&
                Objects.equals(userLimit, other.userLimit) &&
                Objects.equals(cost, other.cost) &&
                canClaimMobile == other.canClaimMobile &&
                Objects.equals(availableToPurchase, other.availableToPurchase);
    }

    /**
     * The counts pass through AppInjector.orZero before writing, and a missing cost is written as
     * 0. The booleans are written as 1 or 0.
     */
    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeString(uuid);
        dest.writeString(name);
        dest.writeString(redemptionUrl);
        dest.writeInt(AppInjector.orZero(quantity));
        dest.writeInt(AppInjector.orZero(userLimit));
        dest.writeFloat(cost != null ? cost : 0);
        dest.writeInt(AppInjector.orZero(availableToPurchase));
        dest.writeInt(canClaimMobile ? 1 : 0);
        dest.writeInt(redeemed ? 1 : 0);
    }
}
