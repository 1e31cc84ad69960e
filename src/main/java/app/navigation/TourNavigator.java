/*
 * Navigator for the tour activity, adding a method that shows the home and work selection screen
 * set up for the tour.
 */
package app.navigation;

import app.analytics.AnalyticsTracker;
import app.homework.HomeWorkSelectFragment;
import logging.Logger;
import util.AppInjector;

import android.os.Bundle;

import com.melraria.astro.ui.tour.TourActivity;

public final class TourNavigator extends Navigator
{
	public TourNavigator(final TourActivity activity, final AnalyticsTracker analytics)
	{
		super(activity, analytics);
	}

	public final void showTourAddress()
	{
		Logger.debug("Show tour address");
		final HomeWorkSelectFragment fragment = new HomeWorkSelectFragment();
		final Bundle bundle = new Bundle();
		// Always sets the next button flag, under a key prefixed with TourBaseFragment rather than
		// the fragment's own class name.
		bundle.putBoolean("TourBaseFragment.hasNextButton", true);
		fragment.setArguments(bundle);
		AppInjector.showFragment(fragmentManager, fragment, true, null);
	}
}
