/*
 * Navigator for the connect activity, showing the get-started, choose-site and account screens
 * through the activity's fragment manager and opening the PIN info page in the shared web
 * activity. showConnectAccount can call showConnectGetStarted first, which clears the back stack
 * before the other screens are shown.
 */
package app.navigation;

import app.analytics.AnalyticsTracker;
import app.connect.account.ConnectAccountFragment;
import logging.Logger;
import app.onboarding.GetStartedFragment;
import util.AppInjector;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.melraria.astro.R;
import com.melraria.astro.ui.connect.ConnectActivity;
import com.melraria.astro.ui.connect.site.ConnectChooseSiteFragment;

public final class ConnectNavigator extends Navigator
{
	public ConnectNavigator(final ConnectActivity activity, final AnalyticsTracker analytics)
	{
		super(activity, analytics);
	}

	/**
	 * When showChooseSite is true, the back stack is cleared, get-started is shown and choose-site
	 * is added before the account screen. Otherwise only the account screen is added.
	 */
	public final void showConnectAccount(final String pin, final boolean showChooseSite)
	{
		Logger.debug("Show connect account");

		final FragmentManager fragmentManager = this.fragmentManager;

		if (showChooseSite) {
			showConnectGetStarted(false);
			Logger.debug("Show connect choose site");
			AppInjector.showFragment(
				fragmentManager, new ConnectChooseSiteFragment(), true, null);
		}

		int defaultValue = ConnectAccountFragment.defaultValue;
		final Bundle bundle = new Bundle();
		final ConnectAccountFragment fragment =
			new ConnectAccountFragment();
		// The PIN input flag is always true; only the PIN value comes from the caller.
		bundle.putBoolean("ConnectAccountFragment.showConnectPinInput", true);
		bundle.putString("ConnectAccountFragment.connectPin", pin);
		fragment.setArguments(bundle);

		AppInjector.showFragment(
			fragmentManager, fragment, true, null
		);
	}

	public final void showConnectGetStarted(final boolean logged_out)
	{
		Logger.debug("Show connect get started");

		final FragmentManager fragmentManager = this.fragmentManager;
		Logger.verbose("Clear back stack");
		// Passing null with POP_BACK_STACK_INCLUSIVE pops every back stack entry, so get-started
		// is shown on an empty stack.
		fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
		final GetStartedFragment fragment = new GetStartedFragment();
		final Bundle bundle = new Bundle();
		// The caller's flag decides whether the fragment shows its logged-out dialog.
		bundle.putBoolean("ConnectGetStartedFragment.showLoggedOutDialog", logged_out);
		fragment.setArguments(bundle);
		AppInjector.showFragment(fragmentManager, fragment, false, null);
	}

	/**
	 * Opens the PIN info page with a title and toolbar, then records the screen view "web/connect
	 * pin". activity is dereferenced to read the URL before the helper's null check runs.
	 */
	public final void showConnectPinInfo(final FragmentActivity activity)
	{
		Logger.debug("Show connect PIN info");
		startSharedWebActivity(
			activity, R.string.connect_pin_info,
			activity.getString(R.string.url_connect_pin_info), true
		);
		analytics.trackScreenView(activity, "web/connect pin");
	}
}
