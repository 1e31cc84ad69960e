/*
 * Backs a view pager with fragment pages described by TabInfo entries in the tabs list. addTab and
 * addTabWithArgs append entries, so page order is insertion order and getCount is the list size.
 * getItem creates each page's fragment from the stored class name and args, and instantiateItem
 * copies the fragment's tag back into that entry once the pager holds the fragment.
 */
package app.ui.base;

import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * Adapter that holds a list of fragment tabs.
 */
public final class TabPagerAdapter extends FragmentPagerAdapter {

    public final FragmentManager fragmentManager;
    public final Context context;

    /**
     * Indexed by pager position; nothing in this class removes or reorders entries.
     */
    public final ArrayList<TabInfo> tabs = new ArrayList<>();

    public TabPagerAdapter(final Context context, final FragmentManager fm) {
        super(fm);
        this.context = context;
        this.fragmentManager = fm;
    }

    /**
     * Stores the class name, not the Class, plus optional args, tag and title. tag is the page
     * title; title is the fragment tag the pager gave the page, set in instantiateItem.
     */
    public final class TabInfo {
        public final String className;
        public Bundle args;
        public final String tag;
        public String title;

        public TabInfo(final Class frag, final Bundle args, final String tag) {
            this.className = frag.getName();
            this.args = args;
            this.tag = tag;
        }
    }

    @Override public int getCount() {
        return tabs.size();
    }

    @Override public Fragment getItem(int position) {
        TabInfo tab = tabs.get(position);
        // Fragment.instantiate builds a new instance reflectively from the class name, so the
        // fragment class needs a public no-argument constructor; args may be null.
        return Fragment.instantiate(context, tab.className, tab.args);
    }

    @Override public CharSequence getPageTitle(int position) {
        return tabs.get(position).tag;
    }

    @Override public Object instantiateItem(ViewGroup container, int position) {
        // The superclass can return a fragment already held by the FragmentManager instead of
        // calling getItem, so the tag is recorded here rather than in getItem.
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        tabs.get(position).title = fragment.getTag();
        return fragment;
    }

    public void addTabWithArgs(final Class fragClass,
                               final Bundle args, final String tag) {
        tabs.add(new TabInfo(fragClass, args, tag));
    }

    public void addTab(final Class fragClass) {
        // Leaves args and tag null, so getPageTitle returns null for this page.
        tabs.add(new TabInfo(fragClass, null, null));
    }
}
