/*
 * Base navigation for activities: it holds the activity's support fragment manager and an
 * analytics tracker, and shows fragments through AppInjector.showFragment. Static helpers start
 * ConnectActivity or SharedWebActivity with their extras, and instance methods read the fragment
 * in fragmentContainer or pop the back stack to a named entry. Subclasses add screen-specific
 * methods on top of the shared fragmentManager.
 */
package app.navigation;

import app.ui.BaseActivity;

import app.analytics.AnalyticsTracker;
import util.AppInjector;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import logging.Logger;
import app.messages.NullMessages;

import com.melraria.astro.R;
import com.melraria.astro.ui.connect.ConnectActivity;
import com.melraria.astro.ui.shared.SharedSearchAddressFragment;
import com.melraria.astro.ui.shared.SharedWebActivity;
import com.melraria.astro.ui.shared.SharedWebFragment;

public class Navigator
{
	/**
	 * Read once from the activity at construction and shared by every subclass method.
	 */
	public final FragmentManager    fragmentManager;
	public final AnalyticsTracker analytics;

	public Navigator(final FragmentActivity activity, final AnalyticsTracker analytics)
	{
		fragmentManager = activity.getSupportFragmentManager();
		this.analytics = analytics;
	}

	/**
	 * The PIN and dialog flag travel as intent extras under the ConnectActivity keys; clearHistory
	 * is passed straight through to AppInjector.startActivity.
	 */
	public static void startConnectActivity(final Activity activity, final String connect_pin,
		final boolean showLoggedOutDialog, final boolean clearHistory)
	{
		final Bundle bundle = new Bundle();
		bundle.putString("ConnectActivity.connectPin", connect_pin);
		bundle.putBoolean("ConnectActivity.showLoggedOutDialog", showLoggedOutDialog);
		final Intent intent = new Intent(activity, ConnectActivity.class);
		intent.putExtras(bundle);
		AppInjector.startActivity(activity, intent, true, true, clearHistory);
	}

	/**
	 * Despite its name, urlResId carries the URL text itself, which is put into the intent
	 * unchanged.
	 */
	public static void startSharedWebActivity(final FragmentActivity context, final int titleResId,
		final String        urlResId, final boolean showToolbar)
	{
		// A null context is logged and no activity is started.
		if (context == null) {
			Logger.error(NullMessages.activityLabel);
			return;
		}

		final Intent intent = new Intent(context, SharedWebActivity.class);

		// -1 means no title
		if (titleResId != -1) {
			intent.putExtra("SharedWebActivity.title", context.getString(titleResId));
		}

		intent.putExtra("SharedWebActivity.url", urlResId);
		intent.putExtra("SharedWebActivity.showToolbar", showToolbar);
		AppInjector.startActivity(context, intent, false, false, true);
	}

	public final Class getCurrentFragmentClass()
	{
		// Returns null when nothing is in the container.
		final Fragment fragment = fragmentManager.findFragmentById(R.id.fragmentContainer);
		return fragment != null ? fragment.getClass() : null;
	}

	/**
	 * Flags of 0 make the pop exclusive: entries above the one named after target's class are
	 * removed and that entry stays. If no entry has that name, nothing is popped. A null target
	 * throws when its name is read.
	 */
	public final void popBackStack(final Class target)
	{
		final String name = target.getName();
		Logger.verbose("Pop back stack %s '%s'", "excl", name);
		fragmentManager.popBackStack(name, 0);
	}

	public final void showAddressSearch(final SharedSearchAddressFragment.SearchType searchType)
	{
		Logger.debug(
			"Show address search with type '%s'", searchType
		);

		int defaultValue = SharedSearchAddressFragment.defaultValue;
		final Bundle bundle = new Bundle();
		final SharedSearchAddressFragment fragment =
			new SharedSearchAddressFragment();

		// The search type is stored as Serializable, so the fragment must read it back with the
		// same key.
		bundle.putSerializable("SharedSearchAddressFragment.searchType", searchType);
		fragment.setArguments(bundle);

		AppInjector.showFragment(
			fragmentManager, fragment, true, null
		);
	}

	/**
	 * Opens the terms page with a title and toolbar, then records the screen view "web/terms".
	 */
	public final void showTermsOfService(final FragmentActivity activity)
	{
		Logger.debug("Show terms of service");
		startSharedWebActivity(
			activity, R.string.terms_and_conditions,
			activity.getString(R.string.url_terms_conditions),
			true
		);
		analytics.trackScreenView(activity, "web/terms");
	}

	public final void showWebFragment(final String url)
	{
		Logger.debug("Show web fragment: '%s'", url);
		int defaultValue = SharedWebFragment.defaultValue;
		final Bundle bundle = new Bundle();
		final SharedWebFragment fragment = new SharedWebFragment();
		bundle.putString("SharedWebFragment.url", url);
		// JavaScript and opening external links inside the app are always enabled for this
		// fragment.
		bundle.putBoolean("SharedWebFragment.enableJavaScript", true);
		bundle.putBoolean("SharedWebFragment.openExternalLinksInApp", true);
		fragment.setArguments(bundle);
		AppInjector.showFragment(
			fragmentManager, fragment, false, null
		);
	}
}
