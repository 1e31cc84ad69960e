/*
 * Holds four claim-success strings for an incentive: a title, a message, instructions and a link.
 * They come from the JSON keys "start", "end", "instructions" and "link" and travel through a
 * Parcel as four strings.
 */
package com.melraria.astro.infra.model.reward;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.squareup.moshi.Json;

public final class IncentiveClaimMessages implements Parcelable {

    public static final Creator<IncentiveClaimMessages> CREATOR = new Creator<IncentiveClaimMessages>() {
        @Override
        public IncentiveClaimMessages createFromParcel(Parcel source) {
            return new IncentiveClaimMessages(source);
        }

        @Override
        public IncentiveClaimMessages[] newArray(int size) {
            return new IncentiveClaimMessages[size];
        }
    };

    /**
     * Reads the strings in the same order writeToParcel writes them: title, message, instructions,
     * link.
     */
    public IncentiveClaimMessages(Parcel in) {
        claimSuccessTitle = in.readString();
        claimSuccessMessage = in.readString();
        claimSuccessInstructions = in.readString();
        claimSuccessLink = in.readString();
    }

    /**
     * JSON "start" fills the title and "end" fills the message, so these Java names differ from
     * the wire keys.
     */
    @Nullable
    @Json(name = "start")
    private String claimSuccessTitle;

    @Nullable
    @Json(name = "end")
    private String claimSuccessMessage;

    @Nullable
    @Json(name = "instructions")
    private String claimSuccessInstructions;

    @Nullable
    @Json(name = "link")
    private String claimSuccessLink;

    @Nullable
    public String getClaimSuccessInstructions() {
        return claimSuccessInstructions;
    }

    @Nullable
    public String getClaimSuccessLink() {
        return claimSuccessLink;
    }

    @Nullable
    public String getClaimSuccessMessage() {
        return claimSuccessMessage;
    }

    @Nullable
    public String getClaimSuccessTitle() {
        return claimSuccessTitle;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order must match the Parcel constructor, because changing one side alone shifts every
     * later field.
     */
    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeString(claimSuccessTitle);
        dest.writeString(claimSuccessMessage);
        dest.writeString(claimSuccessInstructions);
        dest.writeString(claimSuccessLink);
    }
}
