/*
 * Builds the commutes screen: a toolbar titled my_commutes and a swipeable view pager holding one
 * MainCommutesFragment per entry in tabs. Each fragment receives its CommuteStatus under the key
 * "MainCommutesFragment.commuteStatus". The tab layout follows the pager, and a CommuteTabListener
 * posts a close-action-mode event whenever a tab is selected. A ShowCommutesTabEvent, handled on
 * the main thread, selects the tab whose status matches the first status in the event.
 */
package app.commutes.listeners;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;

import com.google.android.material.tabs.TabLayout;
import com.melraria.astro.R;
import com.melraria.astro.infra.event.commutes.ShowCommutesTabEvent;
import com.melraria.astro.infra.model.commute.CommuteStatus;
import com.melraria.astro.ui.main.commutes.MainCommutesFragment;

import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import util.AppInjector;
import app.databinding2.ViewPagerTabsBindingBase;
import logging.Logger;
import app.messages.NullMessages;
import app.settings.BaseMenuFragment;
import app.ui.base.TabPagerAdapter;

public final class CommutesTabFragment extends BaseMenuFragment {

    public ViewPagerTabsBindingBase binding;
    /**
     * List order fixes tab positions: All at 0 and ToReview at 1. onShowCommutesTabEvent finds its
     * index by walking this same list.
     */
    public final List<TabInfo> tabs = Arrays.asList(
            new TabInfo(CommuteStatus.All, R.string.all),
            new TabInfo(CommuteStatus.ToReview, R.string.review));

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = (ViewPagerTabsBindingBase) DataBindingUtil.inflate(inflater, R.layout.main_fragment_commutes_tab, container, false, null);

        final AppCompatActivity activity = (AppCompatActivity) getActivity();
        // Without an activity the toolbar is not installed as the action bar, but its title is
        // still set.
        if (activity == null) {
            Logger.warn(NullMessages.activityLabel);
        } else {
            final Toolbar toolbar = binding.toolbar.toolbar;
            activity.getDelegate().setSupportActionBar(toolbar);
        }
        final String title = getString(R.string.my_commutes);
        binding.toolbar.setTitle(title);

        final TabPagerAdapter adapter = new TabPagerAdapter(getContext(), getChildFragmentManager());
        for (int i = 0; i < tabs.size(); i++) {
            final TabInfo tabInfo = tabs.get(i);
            final CommuteStatus status = tabInfo.status;
            final Bundle args = new Bundle();
            args.putSerializable("MainCommutesFragment.commuteStatus", status);
            adapter.addTabWithArgs(MainCommutesFragment.class, args, getString(tabInfo.titleRes));
        }

        binding.viewPager.setEnableSwipe(true);
        // A limit of the page count minus one keeps every tab's page alive. With two tabs the
        // limit is 1.
        binding.viewPager.setOffscreenPageLimit(adapter.getCount() - 1);
        binding.viewPager.setAdapter(adapter);
        binding.tabLayout.setupWithViewPager(binding.viewPager);
        final CommuteTabListener listener = new CommuteTabListener(this);
        binding.tabLayout.addOnTabSelectedListener(listener);
        return binding.getRoot();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowCommutesTabEvent(ShowCommutesTabEvent event) {
        final List<CommuteStatus> statuses = event.getCommuteStatusList();
        if (AppInjector.isEmpty(statuses)) {
            Logger.warn("Commute statuses are empty");
            return;
        }

        final CommuteStatus status = statuses.get(0);
        int index = 0;
        // Finds the first tab whose status equals the event's, comparing null safely. With no
        // match the loop ends at tabs.size(), which is 2, and the bounds check below rejects it.
        for (TabInfo tabInfo : tabs) {
            if (tabInfo.status == null ?
                    status == null : tabInfo.status.equals(status)) {
                break;
            }
            index++;
        }

        Logger.warn("Show commutes for status: %s", status);
        final TabLayout.Tab tab;
        if (index >= binding.tabLayout.getTabCount()) {
            Logger.warn("Tab position '%d' out of bounds", index);
            tab = null;
        } else {
            tab = binding.tabLayout.getTabAt(index);
        }
        // getTabAt can also return null, so both cases end in a warning instead of a selection.
        if (tab == null) {
            Logger.warn("Tab at position '%d' is null", index);
        } else {
            Logger.debug("Select tab '%d'", index);
            tab.select();
        }
    }

    public final class TabInfo {
        public final CommuteStatus status;
        public final int titleRes;

        public TabInfo(CommuteStatus status, int titleRes) {
            this.status = status;
            this.titleRes = titleRes;
        }
    }

}
