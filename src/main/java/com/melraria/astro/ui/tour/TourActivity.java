/*
 * Runs the onboarding tour as a sequence of fragments inside one activity, with a progress bar for
 * the current step. onCreate records each step fragment's class with a step number and title
 * resource in the static screenConfigs map. updateStep reads that map to set the progress value
 * and toolbar title. onRestoreState moves from the current fragment to the next one, and the last
 * step sets the tourCompleted flag and starts MainActivity. Back presses with an empty back stack
 * ask the user to confirm exit; otherwise they pop a fragment and refresh the progress bar and
 * title. tourViewModel, which createDataStore assigns, must already be set when onCreate reaches
 * the full-name check.
 */
package com.melraria.astro.ui.tour;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import com.melraria.astro.R;
import com.melraria.astro.infra.event.ConnectionChangedEvent;
import com.melraria.astro.ui.main.MainActivity;
import com.melraria.astro.ui.shared.SharedSearchAddressFragment;

import io.reactivex.internal.observers.EmptyCompletableObserver;
import io.reactivex.internal.operators.completable.CompletableFromAction;
import org.greenrobot.eventbus.Subscribe;

import java.util.HashMap;

import app.callbacks.ActionDispatcher;
import util.AppInjector;
import app.remote.Resource;
import app.databinding2.OfflineBannerBinding;
import app.databinding2.ToolbarBinding;
import app.injection.ConnectivityReceiver;
import logging.Logger;
import app.navigation.Navigator;
import app.navigation.TourNavigator;
import app.profile.ProfileViewModel;
import app.settings.DataStore;
import app.settings.SettingsActivity2;
import app.ui.base.RestoreStateListener;
import app.lifecycle.ProgressActivity;
import app.util.DialogUtils;
import app.util.ViewUtils;
import app.messages.NullMessages;
import app.onboarding.DialogActionListener;

import tour.commute.CommuteDaysFragment;
import tour.commute.CommuteModeFragment;
import tour.commute.CommuteScheduleFragment;
import tour.commute.CommuteTimesFragment;
import app.ui.profile.PersonalInfoFragment;
import app.homework.HomeWorkSelectFragment;
import app.ui.welcome.WelcomeFragment;
import io.reactivex.schedulers.Schedulers;

public final class TourActivity extends SettingsActivity2 implements ProgressActivity, RestoreStateListener {

    /**
     * updateStep passes returnStep to setTitleRes, so the field holds a string resource id, or -1
     * for steps registered without a title.
     */
    public static final class ScreenConfig {
        public final int stepId;
        public final int returnStep;

        public ScreenConfig(int stepId, int returnStep) {
            this.stepId = stepId;
            this.returnStep = returnStep;
        }
    }

    /**
     * This map is static, so it is shared by every TourActivity instance. onCreate clears it
     * before registering the steps of this run.
     */
    public static final HashMap<String, ScreenConfig> screenConfigs = new HashMap<>();

    public ViewModelProvider.Factory viewModelFactory;
    public TourNavigator navigator;
    public ConnectivityReceiver tourProgress;

    public OfflineBannerBinding binding;
    public ProfileViewModel tourViewModel;

    // Runs the default back handling, bypassing this class's override
    public static void onExitConfirmed(TourActivity activity) {
        activity.superOnBackPressed();
    }

    /**
     * Entries are keyed by fully qualified class name, so registering the same class again
     * replaces its earlier entry.
     */
    public static void registerScreen(int stepId, int returnStep, Class<?> clazz) {
        screenConfigs.put(clazz.getName(), new ScreenConfig(stepId, returnStep));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.shared_activity_progress);

        // Trace with a full name present: Welcome 0, address search and HomeWorkSelect 1, mode 2,
        // schedule 3, days 4, times 5. index ends at 6, so the maximum is 5. Without a full name,
        // PersonalInfo takes 1 and every later step shifts up by one, giving a maximum of 6.
        int index = 0;
        screenConfigs.clear();
        registerScreen(index++, -1, WelcomeFragment.class);
        if (!tourViewModel.hasFullName()) {
            registerScreen(index++, R.string.personal_information, PersonalInfoFragment.class);
        }

        // index is not incremented here, so the address search fragment shares the next step
        // number with HomeWorkSelectFragment but has no title.
        registerScreen(index, -1, SharedSearchAddressFragment.class);
        registerScreen(index++, R.string.addresses, HomeWorkSelectFragment.class);
        registerScreen(index++, R.string.commute_mode, CommuteModeFragment.class);
        registerScreen(index++, R.string.my_schedule, CommuteScheduleFragment.class);
        registerScreen(index++, R.string.commute_days, CommuteDaysFragment.class);
        registerScreen(index++, R.string.commute_times, CommuteTimesFragment.class);
        // index is one past the last registered step, so index - 1 is the final step number.
        binding.setMaxValue(index - 1);

        Toolbar toolbar = getToolbarBinding().toolbar;

        AppCompatDelegate delegate = getDelegate();
        delegate.setSupportActionBar(toolbar);

        // On a fresh start, every back stack entry is popped and WelcomeFragment is shown with the
        // toolbar expanded and the progress bar hidden.
        if (savedInstanceState == null) {
            Logger.info("Hide toolbar");
            binding.progressInclude.setExpanded(true);
            Logger.info("Hide progress bar");
            binding.setVisible(false);

            Logger.debug("Show tour let's go");
            Logger.info("Clear back stack");
            FragmentManager fragmentManager = navigator.fragmentManager;
            fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            AppInjector.showFragment(fragmentManager, new WelcomeFragment(), false, null);

        } else {
            // After recreation, the progress and title are rebuilt from the current fragment,
            // except on the welcome screen, which keeps the hidden layout.
            Class<?> fragmentClass = navigator.getCurrentFragmentClass();
            if (!AppInjector.isScreen(WelcomeFragment.class, navigator.getCurrentFragmentClass())) {
                updateStep(-1, fragmentClass);
                Logger.info("Show toolbar");
                binding.progressInclude.setExpanded(false);
                ActionBar actionBar = getDelegate().getSupportActionBar();
                if (actionBar != null) {
                    actionBar.setDisplayHomeAsUpEnabled(true);
                }
                Logger.info("Show progress bar");
                binding.setVisible(true);
            }
        }

        // Runs the dispatcher action once on the io scheduler; nothing here uses its completion.
        ActionDispatcher defaultDataAction = new ActionDispatcher(9, tourViewModel, this);
        new CompletableFromAction(defaultDataAction).subscribeOn(Schedulers.io()).subscribe(new EmptyCompletableObserver());
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Reapplies the banner state from tourProgress.connected on each resume, the same call
        // onConnectionChanged makes with the event's value.
        ViewUtils.setVisibleOrGone(binding.offlineView, tourProgress.connected);
    }

    /**
     * A titleResId of -1 means the step's registered title is used. For example, updateStep(-1,
     * CommuteModeFragment.class) with a full name present sets progress to 2 and the title to
     * commute_mode. A class not in the map is only logged, and progress and title stay unchanged.
     * For Welcome and the address search fragment, the registered value is itself -1, so
     * setTitleRes receives -1.
     */
    public final void updateStep(int titleResId, Class<?> clazz) {
        String name = clazz.getName();
        ScreenConfig screenConfig = screenConfigs.get(name);
        if (screenConfig == null) {
            Logger.info("No screen config for '%s'", name);
            return;
        }

        Logger.info("Update to step '%d'", screenConfig.stepId);
        binding.setProgressValue(screenConfig.stepId);
        if (titleResId == -1) {
            titleResId = screenConfig.returnStep;
        }
        setTitleRes(titleResId);
    }

    @Override
    public final void navigateToLogin(boolean bypass) {
        navigator.startConnectActivity(this, null, bypass, true);
    }

    @Override
    public final void hideProgress() {
        Logger.info("Hide toolbar progress");
        binding.setListener(null);
    }

    /**
     * Toolbar progress is shown by binding a loading Resource, and hideProgress clears it by
     * binding null.
     */
    @Override
    public final void showProgress() {
        Logger.info("Show toolbar progress");
        binding.setListener(Resource.loading(null));
    }

    @Override
    public final Navigator getComponent() {
        return navigator;
    }

    @Override
    public final ToolbarBinding getToolbarBinding() {
        return binding.progressInclude;
    }

    /**
     * EventBus calls this for each ConnectionChangedEvent delivered to this subscriber.
     */
    @Subscribe public void onConnectionChanged(ConnectionChangedEvent event) {
        ViewUtils.setVisibleOrGone(binding.offlineView, event.isConnected());
    }

    /**
     * Advances the tour one step from the current fragment: PersonalInfo, then addresses, then
     * mode, then schedule, then days or finish, then times, then finish. A null class is only
     * logged. Any other class, including WelcomeFragment and SharedSearchAddressFragment, reaches
     * the final throw.
     */
    @Override
    public final void onRestoreState(Bundle data) {
        Class<?> fragmentClass = navigator.getCurrentFragmentClass();

        if (fragmentClass == null) {
            Logger.error(NullMessages.fragmentClassLabel);
        }
        else if (AppInjector.isScreen(PersonalInfoFragment.class, fragmentClass)) {
            updateStep(-1, HomeWorkSelectFragment.class);
            navigator.showTourAddress();
        }
        else if (AppInjector.isScreen(HomeWorkSelectFragment.class, fragmentClass)) {
            updateStep(-1, CommuteModeFragment.class);
            Logger.debug("Show tour commute mode");
            CommuteModeFragment commuteModeFragment = new CommuteModeFragment();
            Bundle arguments = new Bundle();
            // Mode, days and times fragments get hasNextButton set to true; the schedule fragment
            // is created without arguments.
            arguments.putBoolean("TourBaseFragment.hasNextButton", true);
            commuteModeFragment.setArguments(arguments);
            AppInjector.showFragment(navigator.fragmentManager, commuteModeFragment, true, null);
        }
        else if (AppInjector.isScreen(CommuteModeFragment.class, fragmentClass)) {
            updateStep(-1, CommuteScheduleFragment.class);
            Logger.debug("Show tour commute schedule");
            CommuteScheduleFragment commuteScheduleFragment = new CommuteScheduleFragment();
            AppInjector.showFragment(navigator.fragmentManager, commuteScheduleFragment, true, null);
        }
        else if (AppInjector.isScreen(CommuteScheduleFragment.class, fragmentClass)) {
            // A null bundle counts as false, so the tour finishes here without the days and times
            // steps.
            boolean b = data != null && data.getBoolean("TourCommuteScheduleFragment.isRegularScheduleClick");
            if (b) {
                updateStep(-1, CommuteDaysFragment.class);
                Logger.debug("Show tour commute days");
                CommuteDaysFragment commuteDaysFragment = new CommuteDaysFragment();
                Bundle arguments = new Bundle();
                arguments.putBoolean("TourBaseFragment.hasNextButton", true);
                commuteDaysFragment.setArguments(arguments);
                AppInjector.showFragment(navigator.fragmentManager, commuteDaysFragment, true, null);
            } else {
                Logger.info("Finish tour");
                // This is the flag SplashActivity reads to send later logged-in launches straight
                // to MainActivity.
                tourViewModel.dataStore.putBoolean("DataStore.tourCompleted", true);
                AppInjector.startActivity(this, new Intent(this, MainActivity.class), true, true, true);
            }

        } else if (AppInjector.isScreen(CommuteDaysFragment.class, fragmentClass)) {
            updateStep(-1, CommuteTimesFragment.class);
            Logger.debug("Show tour commute times");
            CommuteTimesFragment commuteTimesFragment = new CommuteTimesFragment();
            Bundle arguments = new Bundle();
            arguments.putBoolean("TourBaseFragment.hasNextButton", true);
            commuteTimesFragment.setArguments(arguments);
            AppInjector.showFragment(navigator.fragmentManager, commuteTimesFragment, true, null);

        } else if (AppInjector.isScreen(CommuteTimesFragment.class, fragmentClass)) {
            Logger.info("Finish tour");
            tourViewModel.dataStore.putBoolean("DataStore.tourCompleted", true);
            AppInjector.startActivity(this, new Intent(this, MainActivity.class), true, true, true);

        } else {
            throw new RuntimeException(String.format("Cannot handle '%s'", fragmentClass.getSimpleName()));
        }
    }

    @Override
    public final void onBackPressed() {
        // With no back stack entries, default back handling would leave the tour, so a
        // confirmation dialog is shown instead and nothing is popped.
        boolean isBackStackEmpty = navigator.fragmentManager.getBackStackEntryCount() < 1;

        boolean exit = isBackStackEmpty;
        if (exit) {
            Logger.info("Show exit app dialog");
            DialogUtils.showDialog(this, getString(R.string.exit_X, getString(R.string.app_name)),
                    getString(R.string.question_exit),
                    true, getString(R.string.cancel), null, null, null,
                    getString(R.string.exit), new DialogActionListener(4, this));
        }

        if (!exit) {
            Logger.info("Handle back press");
            // After the default handling, the fragment that is now current decides the toolbar and
            // progress state.
            super.onBackPressed();
            Class<?> fragmentClass = navigator.getCurrentFragmentClass();

            if (fragmentClass == null) {
                Logger.error(NullMessages.fragmentClassLabel);

            } else if (AppInjector.isScreen(WelcomeFragment.class, fragmentClass)) {
                // Matches the fresh-start layout from onCreate: expanded toolbar and hidden
                // progress bar.
                Logger.info("Hide toolbar");
                binding.progressInclude.setExpanded(true);
                Logger.info("Hide progress bar");
                binding.setVisible(false);

            } else {
                Logger.info("Show progress bar");
                binding.setVisible(true);
                updateStep(-1, fragmentClass);
            }
        }
    }

    @Override
    public final DataStore createDataStore() {
        // The view model is scoped to this activity and also serves as its DataStore; onCreate and
        // onRestoreState use it through tourViewModel.
        tourViewModel = ViewModelProviders.of(this, viewModelFactory).get(ProfileViewModel.class);
        return tourViewModel;
    }

    /**
     * This lets the static onExitConfirmed reach the base back handling. Calling
     * activity.onBackPressed() would run the override again, which with an empty back stack only
     * shows the exit dialog.
     */
    private void superOnBackPressed() {
        super.onBackPressed();
    }
}
