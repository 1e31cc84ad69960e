package rewardlist;

import com.google.android.material.tabs.TabLayout;
import com.melraria.astro.ui.main.rewards.ProgramsTabFragment;

import logging.Logger;

/**
 * Logs which programs tab (rewards or challenges) the user selected, as the commutes tabs' listener does.
 */
public final class TabSelectedListener implements TabLayout.OnTabSelectedListener {
    public TabSelectedListener(ProgramsTabFragment fragment) {
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        Logger.debug("On tab selected: %d", tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
