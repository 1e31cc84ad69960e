/*
 * Builds the bottom-navigation tab screen: a non-swiping ViewPager whose pages come from a shared
 * tab list and are kept in step with the navigation view. setupTabs fills that list and inserts a
 * trip-planning tab at position 1 only for users who have trip planning. It runs again whenever an
 * UpdateUserTripPlanningEvent arrives. onActivityCreated needs the binding from onCreateView and
 * the view model before it builds the tabs, then opens the page named by the activity's screenId
 * extra. selectTab records the current position, and the back-button handler uses it to choose
 * between closing the activity and forwarding the press to trip planning.
 */
package com.melraria.astro.ui.main;

import app.ui.base.TabPagerAdapter;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.viewpager.widget.ViewPager;

import com.melraria.astro.R;
import com.melraria.astro.infra.event.BackButtonPressedEvent;
import com.melraria.astro.infra.event.CloseActionModeEvent;
import com.melraria.astro.infra.event.RefreshPendingCommuteSummaryEvent;
import com.melraria.astro.infra.event.TripPlanningBackButtonEvent;
import com.melraria.astro.infra.event.UpdateUserTripPlanningEvent;
import com.melraria.astro.ui.main.rewards.ProgramsTabFragment;
import com.squareup.moshi.Json;

import app.commutes.listeners.CommutesTabFragment;

import app.dashboard.DashboardFragment;

import app.databinding2.ViewPagerNavBinding;

import home.NavigationListener;

import java.util.ArrayList;
import java.util.Arrays;

import javax.inject.Inject;

import logging.Logger;

import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.ThreadMode;

import app.ui.profile.UserProfileViewModel;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import app.profile2.ProfileStatsFragment;

import tripplanning.TripPlanningFragment;

import app.ui.BaseFragment;

public final class MainTabFragment extends BaseFragment {

    @Inject
    public ViewModelProvider.Factory viewModelFactory;
    public ViewPagerNavBinding binding;
    /**
     * The list is static, so every instance of this fragment shares it; it is cleared and refilled
     * on each setupTabs call, and its positions index both the pager and the navigation view.
     */
    public static final ArrayList<TabInfo> tabs = new ArrayList<>();
    public UserProfileViewModel viewModel;

    @Override
    public final void onActivityCreated(@Nullable final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // This must be set before setupTabs, which reads the user's trip-planning flag from this
        // view model.
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(UserProfileViewModel.class);

        final Activity activity = getActivity();
        if (activity == null) return;

        setupTabs();
        selectPage(0);
        selectTab(0);

        final String screenName = activity.getIntent().getStringExtra("screenId");
        if (screenName == null) return;

        // The extra is matched against the enum constant name, ignoring case, not its Json name;
        // the last match wins, and an unknown id keeps page 0. Example: with trip planning the
        // order is Dashboard, TripPlanning, Commutes, Programs, Profile, so "programs" gives 3;
        // without it, "programs" gives 2.
        int pageIndex = 0;
        for (final TabInfo tabInfo : tabs)
            if (tabInfo.screenId.name().equalsIgnoreCase(screenName))
                pageIndex = tabs.indexOf(tabInfo);

        selectTab(pageIndex);
        selectPage(pageIndex);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBackButtonPressedEvent(BackButtonPressedEvent event) {
        // Position 1 is the trip-planning tab only when the user has trip planning; on that tab
        // the press is posted as TripPlanningBackButtonEvent for that tab to handle.
        final UserProfileViewModel viewModel = this.viewModel;
        if (viewModel == null) return;

        // Outside the trip planning tab, back closes the screen
        if (!viewModel.getUser().hasTripPlanning() || currentTab != 1) {
            final Activity activity = getActivity();
            if (activity != null) {
                activity.finish();
                return;
            }
        }
        eventBus.post(new TripPlanningBackButtonEvent());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateUserTripPlanningEvent(final UpdateUserTripPlanningEvent event) {
        // Rebuilding installs a fresh adapter, so later tab positions shift by one when trip
        // planning is gained or lost.
        setupTabs();
    }

    public final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public final void onPageSelected(int position) {
            // Keeps the navigation view and currentTab matched to the visible page, and closes any
            // action mode left open by the previous page.
            selectTab(position);
            eventBus.post(new CloseActionModeEvent());
        }

        @Override
        public final void onPageScrolled(final int position, final float offset, final int offsetPixels) {
        }

        @Override
        public final void onPageScrollStateChanged(final int state) {
        }
    };
    public int currentTab;

    @Nullable
    @Override
    public final View onCreateView(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.main_fragment_tab, container, false, null);
        binding.setPageListener(pageChangeListener);
        binding.setNavListener(new NavigationListener(this));

        return binding.getRoot();
    }

    public final void selectPage(final int tabPosition) {
        if (binding.viewPager.getCurrentItem() == tabPosition) return;
        Logger.debug("Select page %d", tabPosition);
        binding.viewPager.setCurrentItem(tabPosition);
    }

    public final void selectTab(final int tabPosition) {
        final int tabId = tabs.get(tabPosition).id;
        // The navigation view still holds the previous selection at this point, so this fires only
        // when moving from commutes to dashboard, which makes the dashboard refresh its pending
        // commute summary.
        final boolean ifRefreshSummary = tabId == R.id.dashboard && binding.navigationView.getSelectedItemId() == R.id.commutes;
        if (ifRefreshSummary)
            eventBus.post(new RefreshPendingCommuteSummaryEvent());

        Logger.debug("Select tab %d with id %d", tabPosition, tabId);
        binding.navigationView.setSelectedItemId(tabId);
        session.trackScreenView(getActivity(), tabs.get(tabPosition).title);

        // The back-button handler reads this to tell whether the trip-planning tab is showing.
        this.currentTab = tabPosition;
    }

    public EventBus eventBus;

    public final void setupTabs() {
        tabs.clear();
        tabs.addAll(Arrays.asList(
                new TabInfo(R.id.dashboard, DashboardFragment.class, ScreenId.Dashboard, "dashboard"),
                new TabInfo(R.id.commutes, CommutesTabFragment.class, ScreenId.Commutes, "commutes"),
                new TabInfo(R.id.rewards, ProgramsTabFragment.class, ScreenId.Programs, "rewards"),
                new TabInfo(R.id.profile, ProfileStatsFragment.class, ScreenId.Profile, "profile")
        ));
        final boolean hasTripPlanning = viewModel.getUser().hasTripPlanning();
        // Inserting at index 1 shifts commutes, rewards and profile up by one; otherwise the menu
        // item is hidden, so the navigation view matches the list.
        if (hasTripPlanning) tabs.add(1, new TabInfo(R.id.trip_planning, TripPlanningFragment.class, ScreenId.TripPlanning, "trip planning"));
        binding.navigationView.getMenu().findItem(R.id.trip_planning).setVisible(hasTripPlanning);

        final TabPagerAdapter adapter = new TabPagerAdapter(getContext(), getChildFragmentManager());
        // Pages are added in list order, so pager positions line up with tab positions.
        for (final TabInfo tabInfo : tabs) {
            if (tabInfo.screenId.equals(ScreenId.TripPlanning) && !viewModel.getUser().hasTripPlanning()) continue;

            adapter.addTab(tabInfo.fragmentClass);
        }

        binding.viewPager.setEnableSwipe(false);
        // Swiping is off, so pages change only through the navigation view; the pager keeps one
        // offscreen page on each side of the current one.
        binding.viewPager.setOffscreenPageLimit(1);
        binding.viewPager.setAdapter(adapter);
    }

    public enum ScreenId {
        @Json(name = "dashboard")
        Dashboard,
        @Json(name = "tripPlanning")
        TripPlanning,
        @Json(name = "commutes")
        Commutes,
        @Json(name = "programs")
        Programs,
        @Json(name = "profile")
        Profile,
    }

    /**
     * Ties together a navigation menu id, the page's fragment class, the screen id matched against
     * the screenId extra, and the title used for screen tracking.
     */
    public static final class TabInfo {
        public final int id;
        public final Class fragmentClass;
        public final ScreenId screenId;
        public final String title;

        public TabInfo(final int id, final Class fragmentClass, final ScreenId screenId, final String title) {
            this.id = id;
            this.fragmentClass = fragmentClass;
            this.screenId = screenId;
            this.title = title;
        }
    }
}
