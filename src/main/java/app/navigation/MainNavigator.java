/*
 * Navigator for MainActivity that adds nothing to the base navigation methods.
 */
package app.navigation;

import app.analytics.AnalyticsTracker;

import com.melraria.astro.ui.main.MainActivity;

public final class MainNavigator extends Navigator
{
	public MainNavigator(final MainActivity activity, final AnalyticsTracker analytics)
	{
		super(activity, analytics);
	}
}
