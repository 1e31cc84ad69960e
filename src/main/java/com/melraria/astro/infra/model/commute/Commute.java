/*
 * Represents one recorded commute trip: when it happened, its mode, review status, start and end
 * labels, and optional distance, calorie and savings figures, mapped from JSON with "_id" as the
 * uuid. It also travels between Android components as a Parcelable. writeToParcel writes the
 * fields in a fixed order, and the Parcel constructor reads them back in that same order.
 * Instances sort newest first, and equality ignores source, the update time and the numeric
 * figures.
 */
package com.melraria.astro.infra.model.commute;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.melraria.astro.R;
import com.melraria.astro.infra.model.Model;
import com.squareup.moshi.Json;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

import app.util.CommuteHelper;

public final class Commute
implements Model, Parcelable, Comparable<Commute> {
    @Json(name = "_id")
    private String uuid;

    private Date dateTime;
    private String mode;
    private CommuteStatus status;
    private String source;
    private String start;
    private String end;
    private String label;
    private Date updated;
    private Double miles;
    private Double calories;
    private Double co2Savings;
    private Double dollarsSavings;

    /**
     * Required by Parcelable; rebuilds instances through the Parcel constructor.
     */
    public static final Parcelable.Creator<Commute> CREATOR = new Parcelable.Creator<Commute>() {
        @Override
        public Commute createFromParcel(Parcel parcel) {
            return new Commute(parcel);
        }

        @Override
        public Commute[] newArray(int size) {
            return new Commute[size];
        }
    };

    public Commute(
            String uuid,
            Date dateTime,
            String mode,
            CommuteStatus status,
            String source,
            String start,
            String end,
            String label,
            Date updated,
            Double miles,
            Double calories,
            Double co2Savings,
            Double dollarsSavings
    ) {
        this.uuid = uuid;
        this.dateTime = dateTime;
        this.mode = mode;
        this.status = status;
        this.source = source;
        this.start = start;
        this.end = end;
        this.label = label;
        this.updated = updated;
        this.miles = miles;
        this.calories = calories;
        this.co2Savings = co2Savings;
        this.dollarsSavings = dollarsSavings;
    }

    /**
     * Leaves the date and every other field null, so calls that read the date, such as getCalendar
     * and compareTo, throw NullPointerException on such an instance.
     */
    public Commute(String uuid, String mode, CommuteStatus status) {
        this(uuid, null, mode, status, null, null, null, null, null, null, null, null, null);
    }

    /**
     * Must read in exactly the order writeToParcel writes, or values land in the wrong fields. The
     * four figures come back as 0.0 when they were null before writing.
     */
    public Commute(Parcel parcel) {
        this.uuid = parcel.readString();
        this.dateTime = (Date) parcel.readSerializable();
        this.mode = parcel.readString();
        this.status = (CommuteStatus) parcel.readSerializable();
        this.source = parcel.readString();
        this.start = parcel.readString();
        this.end = parcel.readString();
        this.label = parcel.readString();
        this.updated = (Date) parcel.readSerializable();
        this.miles = parcel.readDouble();
        this.calories = parcel.readDouble();
        this.co2Savings = parcel.readDouble();
        this.dollarsSavings = parcel.readDouble();
    }

    /**
     * Returns a new Calendar in the default time zone, set to the commute's date; a null date
     * makes setTime throw.
     */
    public Calendar getCalendar() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(this.dateTime);

        return calendar;
    }

    public Double getCalories() {
        return this.calories;
    }

    public Double getCo2Savings() {
        return this.co2Savings;
    }

    public Date getDate() {
        return this.dateTime;
    }

    /**
     * A non-empty label wins; otherwise the to_X string is formatted with the end name, or with
     * the unknown string when end is empty.
     */
    public String getDirectionDisplayName(Context context) {
        if (!TextUtils.isEmpty(this.label)) { return this.label; }

        String end = !TextUtils.isEmpty(this.end) ? this.end : context.getString(R.string.unknown);

        return context.getString(R.string.to_X, end);
    }

    public Double getDollarsSavings() {
        return this.dollarsSavings;
    }

    /**
     * Builds a new Location from the stored end string on every call; a null end stays null.
     */
    public Location getEnd() {
        return this.end != null ? new Location(this.end) : null;
    }

    public String getLabel() {
        return this.label;
    }

    public Double getMiles() {
        return this.miles;
    }

    public String getMode() {
        return this.mode;
    }

    /**
     * Looks up the icon through CommuteHelper from the mode string, passing null as the third
     * argument.
     */
    public int getModeDrawableRes(Context context) {
        return CommuteHelper.getModeIconRes(context, this.mode, null);
    }

    public String getSourceType() {
        return this.source;
    }

    public Location getStart() {
        return this.start != null ? new Location(this.start) : null;
    }

    public CommuteStatus getStatus() {
        return this.status;
    }

    public Date getUpdated() {
        return this.updated;
    }

    @Override
    public String getUuid() {
        return uuid;
    }

    /**
     * The status checks call equals on the constant, so a null status simply does not match.
     */
    public boolean isConfirmed() {
        return CommuteStatus.Confirmed.equals(this.status);
    }

    public boolean isMissing() {
        return CommuteStatus.Missing.equals(this.status);
    }

    public boolean isPending() {
        return CommuteStatus.Pending.equals(this.status);
    }

    /**
     * True only when an end exists and its Location reports home.
     */
    public boolean isToHome() {
        final Location end = getEnd();
        return end != null && end.isHome();
    }

    public void setMiles(Double miles) {
        this.miles = miles;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public void setSourceType(String source) {
        this.source = source;
    }

    public void setStatus(CommuteStatus status) {
        this.status = status;
    }

    @Override
    public String toString() {
        return String.format(Locale.US, "%s->%s: %s (%s)", this.start, this.end, this.mode, this.status);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.uuid);
        parcel.writeSerializable(this.dateTime);
        parcel.writeString(this.mode);
        parcel.writeSerializable(this.status);
        parcel.writeString(this.source);
        parcel.writeString(this.start);
        parcel.writeString(this.end);
        parcel.writeString(this.label);
        parcel.writeSerializable(this.updated);
        // The nullable figures go through writeDouble because Parcel.writeDouble takes a
        // primitive.
        writeDouble(this.miles, parcel);
        writeDouble(this.calories, parcel);
        writeDouble(this.co2Savings, parcel);
        writeDouble(this.dollarsSavings, parcel);
    }

    /**
     * Matches on uuid, date, mode, status, start, end and label; source, updated and the four
     * figures affect neither equality nor the hash.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) { return true; }
        if (o == null || getClass() != o.getClass()) { return false; }
        Commute commute = (Commute) o;
        return Objects.equals(this.uuid, commute.uuid) &&
               Objects.equals(this.dateTime, commute.dateTime) &&
               Objects.equals(this.mode, commute.mode) &&
               Objects.equals(this.status, commute.status) &&
               Objects.equals(this.start, commute.start) &&
               Objects.equals(this.end, commute.end) &&
               Objects.equals(this.label, commute.label);
    }

    @Override
    public int hashCode() {
        return Objects.hash(
            this.uuid,
            this.dateTime,
            this.mode,
            this.status,
            this.start,
            this.end,
            this.label
        );
    }

    // Newest first; equal dates are ordered by uuid hash.
    @Override
    public int compareTo(Commute other) {
        // Later dates sort first: if this date is later, dateB.after(dateA) is false and -1 is
        // returned. On a tie where this uuid hashes to 5 and the other to 9, 9 > 5 gives 1, so
        // this commute sorts after. Both dates and both uuids must be non-null.
        Date dateA = getDate();
        Date dateB = other.getDate();
        return dateA.equals(dateB) ? other.getUuid().hashCode() > getUuid().hashCode() ?
                                     1 :
                                     -1 :
               dateB.after(dateA) ? 1 : -1;
    }

    /**
     * Maps null to 0.0 so the Parcel always holds one double per figure, which keeps the read
     * order aligned.
     */
    private void writeDouble(Double value, Parcel parcel) {
        parcel.writeDouble(value != null ? value : 0.0);
    }
}
