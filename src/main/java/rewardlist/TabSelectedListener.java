package rewardlist;

import com.google.android.material.tabs.TabLayout;
import com.melraria.astro.ui.main.rewards.ProgramsTabFragment;

/**
 * Reports which programs tab (rewards or challenges) the user selected.
 */
public final class TabSelectedListener implements TabLayout.OnTabSelectedListener {
    public final ProgramsTabFragment fragment;

    public TabSelectedListener(ProgramsTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        fragment.session.trackEvent("programs", "select " + tab.getText());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
