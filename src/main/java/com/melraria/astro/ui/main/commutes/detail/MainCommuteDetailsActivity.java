/*
 * Shows either the add-commute screen or the detail screen for one commute inside a single-pane
 * activity. onCreate reads an optional parcelable commute from the launch extras. Without one, it
 * shows AddCommuteFragment under an add-trip title. With one, it titles the toolbar with the
 * commute's date and hands the commute to showCommuteDetails, which wraps it in a
 * CommuteDetailFragment. The two progress methods switch the toolbar's loading state on and off
 * through the binding's state model.
 */
package com.melraria.astro.ui.main.commutes.detail;

import util.AppInjector;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import app.commute.ui.AddCommuteFragment;
import app.commute.ui.CommuteDetailFragment;
import app.lifecycle.ProgressActivity;
import logging.Logger;
import app.remote.Resource;
import app.ui.profile.SinglePaneActivity;

import com.melraria.astro.R;
import com.melraria.astro.infra.model.commute.Commute;
import com.melraria.astro.infra.model.commute.CommuteStatus;

import java.util.Calendar;
import java.util.Locale;

public final class MainCommuteDetailsActivity extends SinglePaneActivity implements ProgressActivity {

    @Override public final void hideProgress() {
        Logger.info("Hide toolbar progress");
        // Null clears the loading resource set by showProgress.
        binding.setStateModel(null);
    }

    @Override public final void showProgress() {
        Logger.info("Show toolbar progress");
        binding.setStateModel(Resource.loading(null));
    }

    @Override public final void onBackPressed() {
        super.onBackPressed();
        // The lookup runs after the default back handling, so it sees whichever fragment is left
        // in the container. Returning to the add screen restores its title.
        final Object fragmentById = navigator.fragmentManager.findFragmentById(R.id.fragmentContainer);
        if (fragmentById instanceof AddCommuteFragment) {
            setTitleRes(R.string.add_trip);
        }
    }

    @Override public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing commute is not an error here; it selects the add-commute flow below.
        final Commute commute = getExtrasOrThrow().getParcelable("MainCommuteDetailsActivity.commute");
        if (commute == null) Logger.info("Argument '%s' is null", "MainCommuteDetailsActivity.commute");
        if (commute == null) {
            setupToolbar(getString(R.string.add_trip));
            Logger.info("Show add commute fragment");
            AppInjector.replaceFragment(getSupportFragmentManager(), new AddCommuteFragment(), false, null);
        } else {
            final Calendar calendar = commute.getCalendar();
            // The title is built from the format string with the weekday name, the month name and
            // the numeric day of month. Locale.US keeps the number formatting fixed whatever the
            // device locale is.
            setupToolbar(String.format(Locale.US, getString(R.string.format_day_of_week),
                AppInjector.formatCalendarField(Calendar.DAY_OF_WEEK, 2, calendar),
                AppInjector.formatCalendarField(Calendar.MONTH, 1, calendar), calendar.get(Calendar.DAY_OF_MONTH)));
            final CommuteStatus status = commute.getStatus();
            Logger.debug("Show commute details for status '%s'", status);
            // All three supported statuses open the same detail fragment and differ only in the
            // log line. Any other status throws, so a new CommuteStatus value needs a case here or
            // the screen fails on open.
            switch (status) {
                case Missing:
                    // show the missing commute view
                    Logger.info("Show missing details");
                    showCommuteDetails(commute);
                    break;
                case Pending:
                    // show the pending commute view
                    Logger.info("Show pending details");
                    showCommuteDetails(commute);
                    break;
                case Confirmed:
                    // show the confirmed commute view
                    Logger.info("Show confirmed details");
                    showCommuteDetails(commute);
                    break;
                default:
                    throw new IllegalArgumentException(String.format("Unsupported commute status: %s", status));
            }
        }
    }

    /**
     * The fragment reads the commute back under "MainCommuteDetailsFragment.commute", a key that
     * differs from the activity's own extra key.
     */
    public final void showCommuteDetails(Commute commute) {
        Logger.info("Show details fragment for commute: %s", commute);
        final FragmentManager fragmentManager = getSupportFragmentManager();
        final Bundle arguments = new Bundle();
        final CommuteDetailFragment fragment = new CommuteDetailFragment();
        arguments.putParcelable("MainCommuteDetailsFragment.commute", commute);
        fragment.setArguments(arguments);
        AppInjector.replaceFragment(fragmentManager, fragment, false, null);
    }
}
