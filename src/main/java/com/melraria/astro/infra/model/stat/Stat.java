package com.melraria.astro.infra.model.stat;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import app.util.CommuteHelper;
import com.melraria.astro.infra.model.Config;

/**
 * Stat, shown in the stats card.
 *
 * Holds the already formatted value, unit label and icon resource of a single stat.
 */
public final class Stat implements Parcelable {
    public static final class Name {
        public static final String Miles = "miles";
        public static final String Calories = "calories";
        public static final String Trips = "trips";
        public static final String Co2Savings = "co2Savings";
        public static final String DollarsSavings = "dollarsSavings";
        public static final String Participants = "participants";
    }

    private String commuteMode;
    private String value;
    private String unit;
    private String name;
    private int iconRes;

    /**
     * Initialize.
     *
     * @param commuteMode Related commute mode value.
     * @param name        The stat name.
     * @param system      Unit system.
     * @param value       Stat value.
     */
    public Stat(
        Context context, String commuteMode, String name, Config.UnitSystem system, double value) {
        this.commuteMode = commuteMode;
        // Only the formatted text is kept, not the raw double, so later zero checks compare
        // strings.
        this.value = CommuteHelper.formatCompactNumber(context, value);
        this.unit = CommuteHelper.getUnitLabel(context, system, name);
        this.name = name;
        // The icon is looked up from the mode and the stat name; the other constructor takes the
        // icon directly.
        this.iconRes = CommuteHelper.getModeIconRes(context, commuteMode, name);
    }

    /**
     * Initialize.
     *
     * @param system      Unit system.
     * @param iconResId   Resource id of a related icon.
     * @param name        The stat name.
     * @param value       Stat value.
     */
    public Stat(Context context, Config.UnitSystem system, int iconResId, String name, double value) {
        // Same label as StatsGroup's total mode, marking a stat that is not tied to one commute
        // mode.
        this.commuteMode = "total";
        this.value = CommuteHelper.formatCompactNumber(context, value);
        this.unit = CommuteHelper.getUnitLabel(context, system, name);
        this.name = name;
        this.iconRes = iconResId;
    }

    public Stat(Parcel item) {
        // Needs exactly four slots. readStringArray fills a preallocated array and fails if the
        // written length differs, so keep this in step with writeToParcel.
        String[] data = new String[4];

        item.readStringArray(data);
        commuteMode = data[0];
        value = data[1];
        unit = data[2];
        name = data[3];

        iconRes = item.readInt();
    }

    public String getCommuteMode() {
        return commuteMode;
    }

    public String getUnit() {
        return unit;
    }

    public String getValue() {
        return value;
    }

    public String getName() {
        return name;
    }

    public int getIconRes() {
        return iconRes;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // The order commuteMode, value, unit, name is what the Parcel constructor reads back by
        // index.
        out.writeStringArray(new String[] {commuteMode, value, unit, name});
        out.writeInt(iconRes);
    }

    public static final Creator<Stat> CREATOR = new Creator() {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            return new Stat(parcel);
        }


        @Override
        public final Object[] newArray(int size)  {
            return new Stat[size];
        }
    };
}
