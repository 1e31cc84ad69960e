/*
 * Wraps a commute location name and sorts it as home, work, unknown or custom by comparing it,
 * ignoring case, with the Name constants. That class then picks a display label and an icon.
 */
package com.melraria.astro.infra.model.commute;

import android.content.Context;
import android.text.TextUtils;

import com.melraria.astro.R;

public final class Location {

    private final String name;

    public Location(String name) {
        this.name = name;
    }

    public static Location home() {
        return new Location(Location.Name.Home);
    }

    public static Location work() {
        return new Location(Location.Name.Work);
    }

    public String getDisplayName(Context context) {
        // Custom names are returned as given. Home, work and unknown come from string resources
        // and are upper-cased, so a name of "home" in any case shows the home string in capitals.
        return name != null && isCustom() ? name : context.getString(isHome() ? R.string.home : isWork() ? R.string.work : R.string.unknown).toUpperCase();
    }

    public int getIconRes() {
        return isHome() ? R.drawable.icv_home : isWork() ? R.drawable.icv_work : R.drawable.icv_marker;
    }

    public String getName() {
        return name;
    }

    public boolean isCustom() {
        return !isUnknown() && !isWork() && !isHome();
    }

    public boolean isHome() {
        return Name.Home.equalsIgnoreCase(name);
    }

    public boolean isUnknown() {
        // A null name counts as unknown, so isCustom is false for it.
        return name == null || Name.Unknown.equalsIgnoreCase(name);
    }

    public boolean isWork() {
        return Name.Work.equalsIgnoreCase(name);
    }

    @Override
    public String toString() {
        return !TextUtils.isEmpty(name) ? name : "unknown";
    }

    public static final class Name {
        public static final String Home = "Home";
        public static final String Unknown = "Unknown";
        public static final String Work = "Work";
    }
}
