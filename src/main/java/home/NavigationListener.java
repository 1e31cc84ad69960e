package home;

import android.view.MenuItem;

import androidx.annotation.NonNull;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.melraria.astro.ui.main.MainTabFragment;

/**
 * Turns a tap on a bottom navigation item into the pager page of the tab with that item's id.
 */
public final class NavigationListener implements BottomNavigationView.OnNavigationItemSelectedListener {
    public final MainTabFragment fragment;

    public NavigationListener(MainTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        for (int i = 0; i < MainTabFragment.tabs.size(); i++) {
            if (MainTabFragment.tabs.get(i).id == item.getItemId()) {
                fragment.selectPage(i);
                return true;
            }
        }
        return false;
    }
}
