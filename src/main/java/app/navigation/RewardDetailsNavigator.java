/*
 * Navigator for the reward details activity that adds nothing to the base navigation methods.
 */
package app.navigation;

import app.analytics.AnalyticsTracker;

import com.melraria.astro.ui.main.rewards.detail.MainRewardDetailsActivity;

public final class RewardDetailsNavigator extends Navigator
{
	public RewardDetailsNavigator(final MainRewardDetailsActivity activity,
		final AnalyticsTracker analyticsTracker)
	{
		super(activity, analyticsTracker);
	}
}
