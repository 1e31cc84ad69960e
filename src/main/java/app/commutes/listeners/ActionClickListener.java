/*
 * Routes one dialog button click to one of four unrelated actions, chosen by actionType, and casts
 * listener to the class that branch expects. Type 0 confirms a trip batch from ConfirmTripsDialog:
 * it passes the value of the mode matching the shown label to the dialog's handler. Type 1 logs
 * out through SettingsFragment and opens the connect screen. Type 2 sends ForceUpgradeActivity to
 * the store listing and closes it, and any other value logs out through the tour and goes to
 * login. A listener that does not match its actionType throws ClassCastException on click.
 */
package app.commutes.listeners;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.ui.base.ViewItemListener;
import com.melraria.astro.infra.model.commute.CommuteMode;
import com.melraria.astro.ui.splash.ForceUpgradeActivity;
import com.melraria.astro.ui.tour.TourActivity;
import logging.Logger;
import app.navigation.Navigator;
import app.navigation.SettingsNavigator;
import settings.SettingsFragment;
import app.profile.TourBaseFragment;
import app.util.CommuteHelper;

import java.util.List;

public final class ActionClickListener
        implements android.content.DialogInterface.OnClickListener {

    /**
     * Picks the onClick branch: 0, 1 or 2, and every other value takes the tour logout branch.
     */
    public final int actionType;

    /**
     * Declared with this interface only so that one field can hold each target; each branch casts
     * it to its own concrete class.
     */
    public final View.OnCreateContextMenuListener listener;

    public ActionClickListener(View.OnCreateContextMenuListener listener, int actionType) {
        this.actionType = actionType;
        this.listener = listener;
    }

    // actionType selects which dialog button this listener serves
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Stays null when no mode matches the label, so both the log line and the handler then
        // receive null.
        String str = null;
        List<CommuteMode> commutes;
        CommuteMode selected;
        ViewItemListener handler;
        ConfirmTripsDialog confirmTripsDialog;
        switch (actionType) {
            case 0:
                confirmTripsDialog = (ConfirmTripsDialog) listener;
                commutes = confirmTripsDialog.commutes;
                // Looks up the label currently shown in the dialog's binding in the dialog's mode
                // list; the matched mode's value, not the label, is what gets passed on.
                selected = CommuteHelper.findModeByLabel(confirmTripsDialog.binding
                        .label, commutes
                );
                if (selected != null) {
                    str = selected.getValue();
                }
                Logger.info("Confirm trips with mode '%s'", str);
                // The handler is also held strongly by the dialog, so it is there while it is open.
                handler = confirmTripsDialog.clickHandler.get();
                // Once the weak reference is cleared the dialog is only dismissed and nothing is
                // submitted.
                if (handler == null) {
                    Logger.warn("Click data handler is null, dismiss dialog");
                    confirmTripsDialog.dismiss();
                } else {
                    handler.onItemClick(confirmTripsDialog.binding.getRoot(), str);
                }
                return;
            case 1:
                SettingsFragment settingsFragment = (SettingsFragment) listener;
                // The presenter logs out before the connect screen starts.
                settingsFragment.presenter.logout();
                SettingsNavigator settingsNavigator = settingsFragment.settingsNavigator;
                FragmentActivity activity = settingsFragment.getActivity();
                settingsNavigator.getClass();
                // getClass() throws if settingsNavigator is null; otherwise the static Navigator
                // opens the connect screen with a null extra and the flags false and true.
                Navigator.startConnectActivity(activity, null, false, true);
                return;
            case 2:
                ForceUpgradeActivity forceUpgradeActivity = (ForceUpgradeActivity) listener;
                int upgradeCode = ForceUpgradeActivity.DEFAULT_CODE;
                forceUpgradeActivity.getClass();
                Logger.info("Upgrade app");
                forceUpgradeActivity.analytics.trackEvent("app", "upgrade");
                String packageName = forceUpgradeActivity.getPackageName();
                try {
                    // The market: URI asks an installed store app to open this app's own package
                    // listing.
                    forceUpgradeActivity.startActivity(new Intent("android.intent.action.VIEW", Uri
                            .parse("market://details?id=" + packageName)));
                } catch (ActivityNotFoundException e) {
                    // No store app installed: fall back to the web page
                    forceUpgradeActivity.startActivity(new Intent("android.intent.action.VIEW", Uri
                            .parse("https://play.google.com/store/apps/details?id=" + packageName)));
                }
                // Reached after whichever of the two intents started, so the upgrade screen closes
                // once the link has been handed off.
                forceUpgradeActivity.finish();
                return;
            default:
                TourBaseFragment tourBaseFragment = (TourBaseFragment) listener;
                int classInit = TourBaseFragment.CLASS_INIT;
                TourActivity tourActivity = tourBaseFragment.getTourActivity();
                // The user is logged out before moving to login.
                tourActivity.tourViewModel.logout();
                tourActivity.navigateToLogin(false);
        }
    }
}
