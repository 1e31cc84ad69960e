/*
 * Builds the stats behind a stats card from trip log data, either as totals or as a miles
 * breakdown by mode, and carries them as a Parcelable list of Stat. The type-based constructor
 * goes through init to one of two builders. Each builder appends Stat objects to the stats field
 * in display order. Breakdown building reads that same list so it does not repeat a commute mode,
 * so the order of the appends matters.
 */
package com.melraria.astro.infra.model.stat;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.melraria.astro.infra.model.Config;
import com.melraria.astro.infra.model.commute.CommuteMode;
import com.melraria.astro.infra.model.commute.TripLogStat;
import com.melraria.astro.infra.model.commute.TripLogStats;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

/**
 * A collection of stats.
 *
 * Depending on the type, the group contains total stat values (e.g. "5 miles, 100 calories,
 * 1 trip") or miles broken down by commute modes (e.g. "10 miles by bike, 5 miles by walk,
 * 1 mile by bus").
 */
public final class StatsGroup implements Parcelable, Iterable<Stat> {
    public enum Type {
        TotalCalories,
        TotalMiles,
        TotalTrips,
        BreakdownMiles
    }

    /**
     * Iterator over the group stats; {@code next()} returns null when no stat is left.
     */
    public final class StatsIterator implements Iterator {
        /**
         * Both fields are public and index can be changed, so the position can be read or moved
         * from outside; next advances it only when it returns a stat.
         */
        public final StatsGroup group = StatsGroup.this;
        public int index = 0;

        @Override
        public final boolean hasNext() {
            return index < group.size();
        }


        @Override
        public final Object next() {
            return hasNext() ? group.getStat(index++) : null;
        }
    }

    private static final String TotalCommuteMode = "total";
    /**
     * Breakdown groups always hold exactly this many entries, padded with zero-mile stats when the
     * trip logs list fewer modes.
     */
    private static final int DefaultSize = 3;

    /**
     * The builders append to this initial ArrayList. The varargs and Parcel constructors replace
     * it with a fixed-size list from Arrays.asList, so nothing can be added to those groups.
     */
    private List<Stat> stats = new ArrayList<>();

    /**
     * Initialize with stats list.
     *
     * @param stats List of the stats to be added to the group.
     */
    public StatsGroup(Stat... stats) {
        this.stats = Arrays.asList(stats);
    }

    /**
     * Initialize.
     *
     * @param type     Group type.
     * @param system   Unit system.
     * @param stats    The source trip log stats.
     */
    public StatsGroup(
        Context context,
        Config.UnitSystem system,
        Type type,
        TripLogStats stats, List<CommuteMode>commuteModes) {
        init(context, system, type, stats, commuteModes);
    }

    public StatsGroup(Parcel item) {
        stats = Arrays.asList((Stat[]) item.createTypedArray(Stat.CREATOR));
    }

    /**
     * Uses the breakdown entry at index when it exists and has a non-empty mode; otherwise it
     * takes the first shown commute mode not yet used by an earlier stat. Example: breakdown [bike
     * 10], modes bike and walk shown, bus hidden. Index 0 gives bike, index 1 gives walk, and
     * index 2 gives "empty".
     */
    private String getCommuteMode(int index, TripLogStats tripLogs,
                                          List<CommuteMode>commuteModes) {
        List<TripLogStat> tripLogList =
            tripLogs != null ? tripLogs.getBreakdown() : new ArrayList<TripLogStat>();
        String mode = index < tripLogList.size() ? tripLogList.get(index).getMode() : null;

        return TextUtils.isEmpty(mode) ? getUniqueCommuteMode(commuteModes) : mode;
    }

    /**
     * Returns zero when there are no trip logs or the breakdown has no entry at index, which is
     * the same slot where the fallback mode is chosen.
     */
    private double getMilesStatValue(TripLogStats tripLogs, int index) {
        if (tripLogs == null) {
            return 0;
        }

        List<TripLogStat> items = tripLogs.getBreakdown();
        return items.size() > index ? items.get(index).getMiles() : 0;
    }

    private String getUniqueCommuteMode(List<CommuteMode>commuteModes) {
        // Returned when no list is given or every shown mode is already used.
        String mode = "empty";

        if (commuteModes == null) {
            return mode;
        }

        for (CommuteMode modeItem : commuteModes) {
            if (!modeItem.getShowInApp()) {
                continue;
            }
            String value = modeItem.getValue();
            if (isUniqueCommuteMode(value)) {
                mode = value;

                break;
            }
        }
        return mode;
    }

    private void init(
        Context context,
        Config.UnitSystem system,
        Type type,
        TripLogStats stats, List<CommuteMode>commuteModes) {
        if (type == Type.BreakdownMiles) {
            initBreakdownGroup(context, system, stats, commuteModes);
        } else {
            initTotalGroup(context, system, type, stats);
        }
    }

    private void initBreakdownGroup(
        Context context,
        Config.UnitSystem system,
        TripLogStats stats, List<CommuteMode>commuteModes) {
        // Each stat is appended before the next slot is built, so isUniqueCommuteMode sees the
        // modes chosen for the earlier slots.
        for (int i = 0; i < DefaultSize; i++) {
            this.stats.add(
                new Stat(
                    context,
                    getCommuteMode(i, stats, commuteModes),
                    Stat.Name.Miles,
                    system,
                    getMilesStatValue(stats, i)));
        }
    }

    private void initTotalGroup(
        Context context, Config.UnitSystem system, Type type, TripLogStats tripLogs) {
        // Without trip logs, a freshly constructed TripLogStat supplies the values, so the group
        // still gets all its entries.
        TripLogStat total =
            tripLogs != null ? tripLogs.getTotal() : new TripLogStat();
        // Dollar savings and CO2 savings always come first. The switch then adds a third stat
        // chosen by type, which gives three entries for each total type.
        stats.add(
            new Stat(
                context,
                TotalCommuteMode,
                Stat.Name.DollarsSavings,
                system,
                total.getDollarsSavings()));
        stats.add(
            new Stat(context, TotalCommuteMode, Stat.Name.Co2Savings, system, total.getCo2Savings()));

        switch (type) {
            case TotalMiles:
                stats.add(new Stat(context, TotalCommuteMode, Stat.Name.Miles, system, total.getMiles()));
                break;

            case TotalCalories:
                stats.add(
                    new Stat(context, TotalCommuteMode, Stat.Name.Calories, system, total.getCalories()));
                break;

            case TotalTrips:
                stats.add(new Stat(context, TotalCommuteMode, Stat.Name.Trips, system, total.getTrips()));
                break;
            default:
            {
            }
        }
    }

    /**
     * Check commute mode uniqueness.
     *
     * @param value The commute mode value to be checked.
     */
    private boolean isUniqueCommuteMode(final String value) {
        // A linear scan over the stats built so far, run while the breakdown is still being
        // filled.
        for (Stat stat : stats) {
            if (value.equals(stat.getCommuteMode())) {
                return false;
            }
        }
        return true;
    }

    /**
     * Get the stat item.
     *
     * @param index A valid stat collection index.
     */
    public Stat getStat(int index) {
        return stats.get(index);
    }

    public int size() {
        return stats.size();
    }

    /**
     * Check if all group items has zero value.
     */
    public boolean isEmpty() {
        for (Stat stat : stats) {
            // Works on the formatted text: a stat counts as zero only when its value string is
            // exactly "0", the same as String.valueOf(0).
            if (!stat.getValue().equals(String.valueOf(0))) {
                return false;
            }
        }
        return true;
    }

    @Override
    public Iterator<Stat> iterator() {
        return new StatsIterator();
    }
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Written as a typed array and read back in the same order by createTypedArray with
        // Stat.CREATOR in the Parcel constructor.
        out.writeTypedArray(stats.toArray(new Stat[stats.size()]), 0);
    }

    public static final Creator<StatsGroup> CREATOR = new Creator() {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            return new StatsGroup(parcel);
        }

        @Override
        public final Object[] newArray(int size) {
            return new StatsGroup[size];
        }
    };
}
