/*
 * Hosts the main tabbed screen. It builds the profile and background-location view models as its
 * data store and attaches a MainTabFragment on first creation. It turns platform callbacks into
 * EventBus posts for the tab fragments: back presses become BackButtonPressedEvent, and results
 * from commute screens become sticky confirm, remove and refresh events. After a user is saved, it
 * loads the location configuration for that user and hands the outcome to a ResultDispatcher.
 */
package com.melraria.astro.ui.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import app.callbacks.ResultDispatcher;

import com.melraria.astro.R;
import com.melraria.astro.infra.event.BackButtonPressedEvent;
import com.melraria.astro.infra.event.commutes.ConfirmSelectedCommutesEvent;
import com.melraria.astro.infra.event.commutes.RefreshCommutesEvent;
import com.melraria.astro.infra.event.commutes.RemoveSelectedCommutesEvent;
import com.melraria.astro.infra.model.User;
import com.melraria.astro.infra.model.commute.CommuteStatus;

import app.databinding2.ToolbarBinding;

import app.profile.ProfileViewModel;

import util.AppInjector;

import javax.inject.Inject;

import app.loader2.LocationConfigLoader;

import logging.Logger;

import app.messages.NullMessages;

import app.navigation.MainNavigator;
import app.navigation.Navigator;

import org.greenrobot.eventbus.EventBus;

import app.ui.profile.BackgroundLocationViewModel;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import app.remote.Resource;

import app.settings.DataStore;
import app.settings.SettingsActivity2;

public final class MainActivity extends SettingsActivity2 {

    public static final int
            DEFAULT_CODE = 0;
    public EventBus eventBus;
    public BackgroundLocationViewModel shellViewModel;

    public MainNavigator navigator;

    @Inject
    public ViewModelProvider.Factory viewModelFactory;

    @Override
    public final DataStore createDataStore() {
        // Both view models come from the same injected factory; the profile one is returned as the
        // data store, and the background-location one is kept for onCreate.
        final ProfileViewModel siteViewModel = ViewModelProviders.of(this, viewModelFactory).get(ProfileViewModel.class);
        shellViewModel = ViewModelProviders.of(this, viewModelFactory).get(BackgroundLocationViewModel.class);
        return siteViewModel;
    }

    @Nullable
    @Override
    public final ToolbarBinding getToolbarBinding() {
        return null;
    }

    @Override
    public final Navigator getComponent() {
        return navigator;
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consuming the back key stops the default finish; MainTabFragment decides whether to
        // close the activity or forward the press to trip planning.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            eventBus.post(new BackButtonPressedEvent());
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void navigateToLogin(final boolean goToTripPlanning) {
        Navigator.startConnectActivity(this, null, true, false);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        DataBindingUtil.setContentView(this, R.layout.shared_activity_single_pane);

        // shellViewModel is only assigned in createDataStore, so that must have run by this point
        // or this call throws a NullPointerException.
        shellViewModel.setupBackgroundLocation(this);

        // A non-null bundle means the activity is being recreated and the fragment manager
        // restores the existing tab fragment, so adding another here would stack a second copy.
        if (bundle == null) {
            final Navigator navigator = this.navigator;
            Logger.debug("Show main tabs");
            final MainTabFragment fragment = new MainTabFragment();
            AppInjector.showFragment(navigator.fragmentManager, fragment, false, null);
        }
        loadSessionIds();
    }

    @Override
    public final void onActivityResult(final int requestCode, final int resultCode, @Nullable final Intent data) {
        // Request code 1 passes true and 2 passes false, and that flag decides which commute list
        // is acted on and which is refreshed.
        switch (requestCode) {
            case 1:
                handleCommuteResult(resultCode, true, data);
                return;
            case 2:
                handleCommuteResult(resultCode, false, data);
                return;
            default:
                super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public final void saveUser(final User user) {
        super.saveUser(user);
        final DataStore dataStore = this.dataStore2;
        final User user1 = dataStore.getUser();
        MediatorLiveData config;

        // When the saved user cannot be read back, an error Resource is wrapped in its own live
        // data, so the single observer below also reports this failure.
        if (user1 == null) {
            final String message = NullMessages.userLabel;
            Logger.error(message);
            config = new MediatorLiveData<>();
            config.setValue(Resource.error(new NullPointerException(message)));
        } else {
            final String uuid = user1.getUuid();
            final LocationConfigLoader loader = dataStore.tripPlanningRepository;
            Logger.info("Get Location LocationConfig");
            loader.cityId = uuid;
            loader.regionId = "v2.7.0-b515";
            config = loader.loadWithStore();
        }

        // The observer is bound to this activity's lifecycle, so it stops receiving updates once
        // the activity is destroyed.
        config.observe(this, new ResultDispatcher(6, this));
    }

    public final void handleCommuteResult(final int resultCode, final boolean all, @Nullable final Intent data) {
        // Result code 2 means confirmed, 1 added and 3 deleted; any other code only logs. Sticky
        // posts stay on the bus, so a commute list that subscribes later still gets the latest
        // event. Example: request code 2 with result code 3 removes the selection from the
        // to-review list and refreshes the full list.
        switch (resultCode) {
            case 2:
                Logger.info("On activity result commute confirmed for all: %b", all);
                if (all) {
                    String mode = null;
                    if (data != null)
                        mode = data.getStringExtra(MainActivity.class.getSimpleName() + ".commuteMode");
                    eventBus.postSticky(new ConfirmSelectedCommutesEvent(mode));
                    eventBus.postSticky(new RefreshCommutesEvent(CommuteStatus.ToReview));
                } else {
                    eventBus.postSticky(new RefreshCommutesEvent(CommuteStatus.All));
                    eventBus.postSticky(new RemoveSelectedCommutesEvent(CommuteStatus.ToReview));
                }
                break;
            case 1:
                Logger.info("On activity result commute added");
                eventBus.postSticky(new RefreshCommutesEvent(CommuteStatus.All));
                break;
            case 3:
                Logger.info("On activity result commute deleted from all: %b", all);
                if (all) {
                    eventBus.postSticky(new RemoveSelectedCommutesEvent(CommuteStatus.All));
                    eventBus.postSticky(new RefreshCommutesEvent(CommuteStatus.ToReview));
                } else {
                    eventBus.postSticky(new RemoveSelectedCommutesEvent(CommuteStatus.ToReview));
                    eventBus.postSticky(new RefreshCommutesEvent(CommuteStatus.All));
                }
                break;
            default:
                Logger.info("Commutes not confirmed or deleted");
        }
    }
}
