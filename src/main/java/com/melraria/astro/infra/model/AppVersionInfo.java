/*
 * Carries the result of an app version check: a status that Moshi reads from the "versionStatus"
 * key and maps to one of three constants, plus dialog details. It is Parcelable, so writeToParcel
 * and the Parcel constructor must write and read the same fields in the same order to rebuild it.
 */
package com.melraria.astro.infra.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.squareup.moshi.Json;

public final class AppVersionInfo implements Parcelable {
    private final DialogInfo dialogInfo;

    public enum Status {
        @Json(name = "ok") Ok,
        @Json(name = "requiredUpdate") UpdateRequired,
        @Json(name = "optionalUpdate") UpdateOptional
    }

    public static final Parcelable.Creator<AppVersionInfo> CREATOR = new Parcelable.Creator<AppVersionInfo>() {
        @Override
        public AppVersionInfo createFromParcel(Parcel source) {
            return new AppVersionInfo(source);
        }

        @Override
        public AppVersionInfo[] newArray(int size) {
            return new AppVersionInfo[size];
        }
    };
    @Json(name = "versionStatus")
    private final Status status;

    public AppVersionInfo(Status status, DialogInfo dialogInfo) {
        this.status = status;
        this.dialogInfo = dialogInfo;
    }

    /**
     * Reads in the order writeToParcel writes, status first and then dialog info; swapping either
     * side would cast the wrong object. DialogInfo goes through writeSerializable, so it travels
     * as a Serializable.
     */
    public AppVersionInfo(Parcel in) {
        this.status = (Status) in.readSerializable();
        this.dialogInfo = (DialogInfo) in.readSerializable();
    }

    public DialogInfo getDialogInfo() {
        return this.dialogInfo;
    }

    public Status getStatus() {
        return status;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(this.status);
        dest.writeSerializable(this.dialogInfo);
    }
}
