/*
 * A base settings screen. On create it builds its DataStore and starts four loads, each observed
 * for the activity's lifecycle by a callback whose kind chooses how the result is stored. onStart
 * refreshes the user when the stored refresh flag allows it. When a load fails, the screen uses
 * stored commute modes, times or user if present; otherwise it forces a logout, which tracks the
 * event, calls the store's logout() and navigates to login.
 */
package app.settings;

import android.os.Bundle;

import app.loader2.BaseLoader;
import app.loader2.CommuteModeLoader;
import app.loader2.UserLoader;
import app.messages.NullMessages;
import app.remote.Resource;

import com.melraria.astro.infra.event.Bus;
import com.melraria.astro.infra.event.LogoutEvent;
import com.melraria.astro.infra.event.UpdateUserTripPlanningEvent;
import com.melraria.astro.infra.model.User;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import androidx.lifecycle.MediatorLiveData;

import logging.Logger;

import util.AppInjector;

public abstract class SettingsActivity2 extends BaseToolbarActivity {

    public DataStore dataStore2;

    public EventBus eventBus3;

    public abstract DataStore createDataStore();

    public abstract void navigateToLogin(boolean isFinishing);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // eventBus3 is handed to Bus here, so a value assigned to it after this point does not
        // reach this Bus.
        Bus bus3 = new Bus(this, eventBus3);
        getLifecycle().addObserver(bus3);

        // Created after super.onCreate and before any load; every later method reads dataStore2.
        dataStore2 = createDataStore();

        MediatorLiveData commuteModes1;
        User user = dataStore2.getUser();
        // Without a stored user there is no uuid to load for, so the observer is given live data
        // that already holds an error resource instead of a pending load.
        if (user == null) {
            String label = NullMessages.userLabel;
            Logger.error(label);
            commuteModes1 = new MediatorLiveData<>();
            commuteModes1.setValue(Resource.error(new NullPointerException(label)));
        } else {
            String uuid = user.getUuid();
            CommuteModeLoader commuteModes2 = dataStore2.commuteModesRepository;

            Logger.info("Get commute modes");
            CommuteModeLoader commuteModes3 = commuteModes2;
            commuteModes3.commuteId = uuid;
            commuteModes1 = commuteModes3.load();
        }
        commuteModes1.observe(this, new CommuteModesCallback(this, 1));

        BaseLoader commuteSources1 = dataStore2.commuteSourcesRepository;

        Logger.info("Get commute sources");
        MediatorLiveData commuteSources2 = commuteSources1.load();
        commuteSources2.observe(this, new CommuteSourcesCallback(this, 0));

        BaseLoader commuteTimes1 = dataStore2.commuteTimesRepository;

        Logger.info("Get commute times");
        MediatorLiveData commuteTimes2 = commuteTimes1.load();
        commuteTimes2.observe(this, new CommuteSourcesCallback(this, 1));

        DataStore dataStore_1 = dataStore2;

        Logger.info("Get config");
        BaseLoader config1 = dataStore_1.configRepository;

        Logger.info("Get config");
        MediatorLiveData config2 = config1.loadWithStore();
        config2.observe(this, new CommuteSourcesCallback(this, 2));
    }

    @Override
    public final void onStart() {
        super.onStart();
        // The read defaults to true when the key is absent, so the first start refreshes the user.
        if (dataStore2.dataStore.getBoolean("DataStore.refreshUserOnStart", true)) {

            Logger.info("Refresh user");
            DataStore dataStore3 = dataStore2;
            MediatorLiveData user1;

            User user2 = dataStore3.getUser();
            if (user2 == null) {
                String label = NullMessages.userLabel;
                Logger.error(label);
                user1 = new MediatorLiveData<>();
                user1.setValue(Resource.error(new NullPointerException(label)));
            } else {
                String uuid = user2.getUuid();
                UserLoader user3 = dataStore3.userRepository;

                Logger.info("Get user for id '%s'", uuid);
                UserLoader user4 = user3;
                user4.userId = uuid;
                user1 = user4.loadWithStore();
            }
            user1.observe(this, new CommuteModesCallback(this, 0));
        }
        // Always reset to true after the check. If false was stored elsewhere, the next onStart
        // skips the refresh and writes true, and the start after that refreshes again.
        dataStore2.dataStore.putBoolean("DataStore.refreshUserOnStart", true);
    }

    @Subscribe(
            sticky = true,
            threadMode = ThreadMode.MAIN
    )
    public void onLogoutEvent(LogoutEvent event) {

        Logger.info("On logout event");
        // Removing the sticky event stops it from being redelivered. logout gets false, so no
        // force-logout event is tracked.
        eventBus3.removeStickyEvent(event);
        logout(Boolean.FALSE);
    }

    public final void onCommuteModesError(String error) {
        Logger.error("Get commute modes failed: '%s'", error);
        DataStore dataStore = dataStore2;

        // Stored modes take priority over a failed fetch; logout is forced only when
        // AppInjector.isEmpty reports nothing stored.
        if (!AppInjector.isEmpty(dataStore.commuteModesRepository.getStoredCommuteModes())) {

            Logger.info("Use stored commute modes, ignore error");
        } else {

            logout(Boolean.TRUE);
        }
    }

    public final void onCommuteTimesError(String error) {
        Logger.error("Get commute times failed: '%s'", error);
        DataStore dataStore = dataStore2;

        if (!AppInjector.isEmpty(dataStore.commuteTimesRepository.getStoredCommuteTimes())) {

            Logger.info("Use stored commute times, ignore error");
        } else {

            logout(Boolean.TRUE);
        }
    }

    public final void onUserError(String error) {
        Logger.error("Get user failed: '%s'", error);
        DataStore dataStore = dataStore2;

        // Uses the same fallback as the lists, based on whether a stored user exists.
        if (dataStore.getUser() != null) {

            Logger.info("Use stored user, ignore error");
        } else {

            logout(Boolean.TRUE);
        }
    }

    public final void logout(Boolean expired) {

        Logger.info("Logout");
        // expired is unboxed here, so passing null throws NullPointerException; only true records
        // the force-logout event.
        if (expired) {

            session.trackEvent("user", "force logout");
        }

        // The store's logout runs before navigation to login.
        dataStore2.logout();
        navigateToLogin(true);
    }

    public void saveUser(User user) {

        Logger.info("Save user");
        // Read before userRepository.saveUser is called, so the comparison is against the previous
        // stored user; with no stored user, no event is posted.
        User user1 = dataStore2.getUser();

        // Notify listeners when the trip planning flag of the stored user changes
        if (user1 != null) {
            boolean tripPlanning1 = user1.hasTripPlanning();
            boolean tripPlanning2 = user.hasTripPlanning();

            // Example: a stored hasTripPlanning of false and a new value of true posts an event
            // carrying true and the new user's dashboard URL.
            if (tripPlanning1 != tripPlanning2) {
                EventBus eventBus_123 = eventBus3;
                eventBus_123.post(new UpdateUserTripPlanningEvent(user.hasTripPlanning(), user.getTripPlanningDashboardUrl()));
            }
        }
        DataStore dataStore = dataStore2;

        Logger.info("Save user");

        UserLoader user2 = dataStore.userRepository;

        user2.saveUser(user);
    }
}
