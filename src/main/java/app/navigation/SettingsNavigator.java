/*
 * Navigator for the settings activity, adding a method that shows the home and work selection
 * screen.
 */
package app.navigation;

import app.analytics.AnalyticsTracker;
import app.homework.HomeWorkSelectFragment;
import logging.Logger;
import util.AppInjector;

import com.melraria.astro.ui.main.settings.SettingsActivity;

public final class SettingsNavigator extends Navigator
{
	public SettingsNavigator(final SettingsActivity activity, final AnalyticsTracker analytics)
	{
		super(activity, analytics);
	}

	public final void showSettingsAddress(final boolean isActivityFragment)
	{
		Logger.debug("Show settings address(is activity fragment: %b)", isActivityFragment);
		// The third argument is the negation of isActivityFragment, so a true flag passes false
		// and a false flag passes true.
		AppInjector.showFragment(fragmentManager, new HomeWorkSelectFragment(), !isActivityFragment, null);
	}
}
