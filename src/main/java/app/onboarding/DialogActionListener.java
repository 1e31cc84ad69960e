/*
 * Handles the positive click of several confirmation dialogs, choosing its behavior from the
 * action code given at construction and casting target to the matching screen. Code 0 marks the
 * app-upgrade notice as seen, 1 deletes one commute, 2 deletes the account and stops location
 * tracking, 3 ignores an upgrade, and any other code confirms leaving the tour. The target's
 * runtime type must match the code, or the cast throws ClassCastException.
 */
package app.onboarding;

import android.content.DialogInterface;

import androidx.fragment.app.FragmentActivity;

import com.melraria.astro.infra.locationtracking.LocationManager;
import com.melraria.astro.infra.logic.errorreporting.ErrorReporter;
import com.melraria.astro.infra.model.User;
import com.melraria.astro.infra.model.commute.Commute;
import com.melraria.astro.ui.splash.ForceUpgradeActivity;
import com.melraria.astro.ui.tour.TourActivity;

import app.remote.SessionManager;
import app.remote.LogoutAction;
import app.remote.ErrorLogger;

import app.commute.ui.CommuteDetailFragment;
import app.commute.ui.CommuteResultListener;
import app.navigation.Navigator;
import settings.LocationSettingsViewModel;

import app.commutes.listeners.StatFactory;

import app.loader2.CommuteRepository;

import app.messages.NullMessages;

import io.reactivex.internal.observers.CallbackCompletableObserver;
import io.reactivex.internal.operators.completable.CompletableObserveOn;
import io.reactivex.internal.operators.completable.CompletableSubscribeOn;

import settings.SettingsFragment;

import java.util.Collections;
import logging.Logger;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Scheduler;
import io.reactivex.Completable;

public final class DialogActionListener implements DialogInterface.OnClickListener {

    // Selects which dialog's confirmation this listener handles
    public final int action;
    /**
     * Screen the action works on, for example a CommuteDetailFragment for code 1 or a
     * SettingsFragment for code 2.
     */
    public final Object target;

    public DialogActionListener(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialog, int id) {
        switch (action) {
            // Sets the same flag that GetStartedFragment.onStart checks, so the upgrade notice is
            // not shown again.
            case 0:
                ((GetStartedFragment) target).preferences.putBoolean("PersistentDataStore.appUpgradeDone", true);
                return;
            case 1:
                {
                    CommuteDetailFragment fragment = (CommuteDetailFragment) target;
                    Logger.d("Delete commute '%s'", fragment.commute.getUuid());
                    StatFactory commuteManager = fragment.commuteViewModel;
                    Commute commute = fragment.commute;
                    // The delete request names the user loaded from the settings store, not an
                    // owner taken from the commute itself.
                    String uuid = commuteManager.settings.loadUserFromStore().getUuid();
                    Logger.d("Delete commute '%s' for user '%s'", commute.getUuid(), uuid);
                    CommuteRepository repository = commuteManager.commuteRepository;
                    // Deletes a one-element list; the result is observed with the fragment as
                    // owner, and CommuteResultListener built with code 1 handles the outcome.
                    repository.deleteCommutes(uuid, Collections.singletonList(commute))
                            .observe(fragment, new CommuteResultListener(fragment, 1));
                    // The event is logged right after the delete is started, without waiting for
                    // its result.
                    fragment.session.trackEvent("commutes", "single delete");
                    return;
                }
            case 2:
                {
                    SettingsFragment fragment = (SettingsFragment) target;
                    LocationSettingsViewModel accountController = fragment.accountController;
                    Logger.tree.info("deleteAccount", new Object[0]);
                    ErrorReporter.clearUser();
                    SessionManager userManager = accountController.sessionManager;
                    Logger.i("Delete Account");
                    User user = (User) userManager.store.getObject("DataStore.user", User.class);
                    // With no stored user there is no uuid to send, so the session is only reset
                    // locally and no server call is made.
                    if (user == null) {
                        Logger.e(NullMessages.userLabel);
                        userManager.reset();
                    } else {
                        String uuid = user.getUuid();
                        Logger.d("Delete user '%s'", uuid);
                        // The delete call runs on the io scheduler and its outcome is delivered on
                        // the main thread; ErrorLogger handles a failure and LogoutAction a
                        // completion, both built with code 1.
                        Completable subscribeOn = userManager.api.deleteUser(uuid).subscribeOn(Schedulers.io());
                        Scheduler scheduler = AndroidSchedulers.mainThread();
                        Completable completable = new CompletableObserveOn(subscribeOn, scheduler);
                        ErrorLogger onError = new ErrorLogger(userManager, 1);
                        LogoutAction onComplete = new LogoutAction(userManager, 1);
                        completable.subscribe(new CallbackCompletableObserver(onError, onComplete));
                    }
                    // Location cleanup runs whether or not a user was found and without waiting
                    // for the server delete: tracking stops, geofences are removed from the
                    // client, and the local geofence list is emptied.
                    LocationManager locationManager = accountController.locationManager;
                    locationManager.stopTracking();
                    locationManager.geofencingClient.removeGeofences(locationManager.getGeofenceIntent());
                    locationManager.geofences.clear();
                    FragmentActivity activity = fragment.getActivity();
                    Navigator.startConnectActivity(activity, null, false, true);
                    return;
                }
            case 3:
                {
                    ForceUpgradeActivity activity = (ForceUpgradeActivity) target;
                    Logger.d("Ignore app upgrade");
                    activity.analytics.trackEvent("app", "ignore upgrade");
                    // Records that this upgrade was ignored, then closes the force-upgrade screen.
                    activity.appSettings.putBoolean("PersistentDataStore.appUpgradeIgnored", true);
                    activity.finish();
                    return;
                }
            // Any code other than 0 to 3 is treated as the tour exit confirmation.
            default:
                TourActivity.onExitConfirmed((TourActivity) target);
                return;
        }
    }
}
