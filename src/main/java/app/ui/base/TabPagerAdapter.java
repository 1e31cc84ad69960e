package app.ui.base;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.r;

import java.util.ArrayList;

/**
 * Adapter that holds a list of fragment tabs.
 */
public final class TabPagerAdapter extends r {

    /**
     * Kept alongside the instance handed to super(fm).
     */
    public final FragmentManager fragmentManager;
    public final Context context;

    /**
     * Tab order is insertion order; no removal or reordering is done here.
     */
    public final ArrayList<TabInfo> tabs = new ArrayList<>();

    public TabPagerAdapter(final Context context, final FragmentManager fm) {
        super(fm);
        this.context = context;
        this.fragmentManager = fm;
    }

    /**
     * Stores the class name, not the Class, plus optional args, tag and title. title is never set
     * here.
     */
    public final class TabInfo {
        public final String className;
        public Bundle args;
        public final String tag;
        public String title;

        /**
         * args and tag may be null; addTab passes both as null.
         */
        public TabInfo(final Class frag, final Bundle args, final String tag) {
            this.className = frag.getName();
            this.args = args;
            this.tag = tag;
        }
    }

    /**
     * Returns the number of tabs added so far.
     */
    @Override public int b() {
        return tabs.size();
    }

    public void addTabWithArgs(final Class fragClass,
                               final Bundle args, final String tag) {
        tabs.add(new TabInfo(fragClass, args, tag));
    }

    /**
     * Adds a tab with no args and no tag; the title stays null.
     */
    public void addTab(final Class fragClass) {
        tabs.add(new TabInfo(fragClass, null, null));
    }
}
