/*
 * Hosts the settings screens in one activity with a toolbar progress bar and an offline banner.
 * onCreate picks the first screen from a serialized StartFragment extra: the address screen for
 * Address, the settings list otherwise. It also registers the activity with the event bus so
 * connection changes can toggle the banner. The regular commute schedule flow is driven by
 * onRestoreState: schedule screen, then commute days as step 1 of 2, then commute times as step 2,
 * then a pop back to the edit profile screen. onBackPressed lets the back stack pop first, then
 * sets the bar and title for whichever fragment is on top.
 */
package com.melraria.astro.ui.main.settings;

import util.AppInjector;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import app.databinding2.OfflineBannerBinding;
import app.databinding2.ToolbarBinding;
import app.injection.ConnectivityReceiver;
import app.lifecycle.ProgressActivity;
import app.messages.NullMessages;
import app.navigation.Navigator;
import app.navigation.SettingsNavigator;
import app.settings.BaseToolbarActivity;
import app.ui.base.RestoreStateListener;
import app.util.ViewUtils;
import app.remote.Resource;

import com.melraria.astro.R;
import com.melraria.astro.infra.event.Bus;
import com.melraria.astro.infra.event.ConnectionChangedEvent;
import com.melraria.astro.infra.event.EventBusRegistry;

import settings.SettingsFragment;

import profile.EditProfileFragment;

import app.homework.HomeWorkSelectFragment;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import logging.Logger;

import tour.commute.CommuteDaysFragment;
import tour.commute.CommuteScheduleFragment;
import tour.commute.CommuteTimesFragment;

/**
 * Activity to show Astro settings
 */
public final class SettingsActivity extends BaseToolbarActivity implements ProgressActivity, RestoreStateListener {

    /**
     * Owns the fragment manager that every screen switch below uses, and reports which fragment
     * class is current.
     */
    @Inject
    public SettingsNavigator presenter;

    @Inject
    public EventBus eventBus;

    /**
     * Only its connected flag is read, on each resume.
     */
    @Inject
    public ConnectivityReceiver appState;

    /**
     * Passed in the "SettingsActivity.startFragment" extra. Any value other than Address,
     * including a missing extra, opens the general settings list.
     */
    public enum StartFragment {
        Address, Settings
    }

    /**
     * Set first in onCreate because getToolbarBinding, setStep and the show and hide methods all
     * read it. It holds the progress bar's visibility, maximum and current step.
     */
    public OfflineBannerBinding binding;
    /**
     * Checked for null before each use, so a layout without offlineView simply has no banner.
     */
    public View offlineView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.shared_activity_progress);

        Bundle bundle = getIntent().getExtras();
        boolean showAddress = false;
        if (!AppInjector.isNull(bundle)) {
            // A missing key yields null, and Address.equals(null) is false, so the settings list
            // is shown.
            StartFragment startFragment = (StartFragment) bundle.getSerializable("SettingsActivity.startFragment");
            showAddress = StartFragment.Address.equals(startFragment);
        }

        if (showAddress) {
            presenter.showSettingsAddress(true);
            setupToolbar(getString(R.string.addresses));
        } else {
            Logger.debug("Show settings");
            SettingsFragment fragment = new SettingsFragment();
            AppInjector.replaceFragment(presenter.fragmentManager, fragment, false, null);
            setupToolbar(getString(R.string.settings));
        }

        offlineView = findViewById(R.id.offlineView);

        // Pairs this activity with the injected EventBus and registers the pair with
        // EventBusRegistry; onConnectionChanged is this activity's @Subscribe handler.
        Bus bus = new Bus(this, eventBus);
        EventBusRegistry.register(bus);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (offlineView != null) {
            // Applies the same visibility rule as onConnectionChanged, so the banner matches the
            // current state on each resume and not only after change events.
            ViewUtils.setVisibleOrGone(offlineView, appState.connected);
        }
    }

    @Override
    public void onBackPressed() {
        // super pops the back stack first, so getCurrentFragmentClass below returns the fragment
        // now on top. The progress bar and title are then set for that screen.
        super.onBackPressed();

        Class<?> currentFragmentClass = presenter.getCurrentFragmentClass();
        // Returning to the schedule screen leaves the two-step flow, so the bar is hidden.
        if (AppInjector.isSameClass(CommuteScheduleFragment.class, currentFragmentClass)) {
            Logger.info("Hide progress bar");
            binding.setVisible(false);
            setTitleRes(R.string.my_schedule);

        } else if (AppInjector.isSameClass(CommuteDaysFragment.class, currentFragmentClass)) {
            // Going back from commute times to commute days returns the bar to step 1 of 2.
            setStep(1);
            setTitleRes(R.string.commute_days);
        } else {
            Logger.info("Hide progress bar");
            binding.setVisible(false);

            // Every other screen hides the bar, and only the address picker also resets the title.
            if (AppInjector.isSameClass(HomeWorkSelectFragment.class, currentFragmentClass)) {
                setTitleRes(R.string.addresses);
            }
        }
    }

    @Subscribe
    public void onConnectionChanged(ConnectionChangedEvent event) {
        if (offlineView != null) {
            ViewUtils.setVisibleOrGone(offlineView, event.isConnected());
        }
    }

    @Override
    public Navigator getComponent() {
        return presenter;
    }

    @Override
    public ToolbarBinding getToolbarBinding() {
        return binding.progressInclude;
    }

    /**
     * Only 1 and 2 are passed in this file, against the maximum of 2 set when the flow starts.
     */
    public void setStep(int step) {
        Logger.info("Update to step '%d'", step);
        binding.setProgressValue(step);
    }

    @Override
    public void showProgress() {
        Logger.info("Show toolbar progress");
        // showProgress and hideProgress switch the same binding variable between a loading
        // Resource with no data and null.
        binding.setListener(Resource.loading(null));
    }

    @Override
    public void hideProgress() {
        Logger.info("Hide toolbar progress");
        binding.setListener(null);
    }

    /**
     * Advances the regular schedule flow one screen from the current fragment. The schedule screen
     * goes to days when the bundle's regular-click flag is set and finishes otherwise, days goes
     * to times, and times finishes; any other fragment throws.
     */
    @Override
    public void onRestoreState(Bundle bundle) {
        Class<?> currentFragmentClass = presenter.getCurrentFragmentClass();
        // With no current fragment there is nothing to advance, so the method logs and returns
        // before any class comparison.
        if (currentFragmentClass == null) {
            Logger.error(NullMessages.fragmentClassLabel);
            return;
        }

        boolean regular;

        if (AppInjector.isSameClass(CommuteScheduleFragment.class, currentFragmentClass)) {
            // A null bundle counts as not a regular-schedule click, which ends the flow at once.
            regular = bundle != null && bundle.getBoolean("TourCommuteScheduleFragment.isRegularScheduleClick");
            if (regular) {
                Logger.info("Show progress bar");
                binding.setVisible(true);
                // A maximum of 2 covers the two steps, days at 1 and times at 2.
                binding.setMaxValue(2);

                setStep(1);
                setTitleRes(R.string.commute_days);
                Logger.debug("Show settings commute days");
                CommuteDaysFragment fragment = new CommuteDaysFragment();
                Bundle arguments = new Bundle();
                // Each step fragment opened here gets the same flag so it shows a next button.
                arguments.putBoolean("TourBaseFragment.hasNextButton", true);
                fragment.setArguments(arguments);
                AppInjector.replaceFragment(presenter.fragmentManager, fragment, true, null);
            } else {
                finishRegularScheduleFlow();
            }

        } else if (AppInjector.isSameClass(CommuteDaysFragment.class, currentFragmentClass)) {
            setStep(2);
            setTitleRes(R.string.commute_times);
            Logger.debug("Show settings commute times");
            CommuteTimesFragment fragment = new CommuteTimesFragment();
            Bundle arguments = new Bundle();
            arguments.putBoolean("TourBaseFragment.hasNextButton", true);
            fragment.setArguments(arguments);
            AppInjector.replaceFragment(presenter.fragmentManager, fragment, true, null);

        } else if (AppInjector.isSameClass(CommuteTimesFragment.class, currentFragmentClass)) {
            finishRegularScheduleFlow();

        } else {
            // A fragment outside the flow stops here with its simple class name in the message.
            throw new RuntimeException(String.format("Cannot handle '%s'", currentFragmentClass.getSimpleName()));
        }
    }

    /**
     * Close the progress bar
     */
    public void finishRegularScheduleFlow() {
        Logger.info("Finish regular schedule flow");
        Logger.info("Hide progress bar");
        binding.setVisible(false);
        Logger.debug("Pop back to edit profile");
        // Pops the back stack down to EditProfileFragment, which also removes the flow's screens.
        presenter.popBackStack(EditProfileFragment.class);
    }
}
