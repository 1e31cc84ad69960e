/*
 * Subclass of LogoutAction that passes its preferences store, session manager and location manager
 * to the parent constructor and adds nothing else.
 */
package app.tracking;

import com.melraria.astro.infra.locationtracking.LocationManager;

import app.injection.PreferencesStore;
import app.remote.SessionManager;
import app.ui.LogoutAction;

public final class LocationTracker extends LogoutAction
{
	public LocationTracker(final PreferencesStore preferencesStore,
		final SessionManager prefs, final LocationManager manager)
	{
		super(preferencesStore, prefs, manager);
	}
}
