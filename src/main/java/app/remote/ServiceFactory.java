/*
 * Dagger factory that builds one of nine object types from three providers, picking the
 * constructor by kind and passing the providers' values by position. The field names do not match
 * every role: for kind 0, the second provider supplies the PreferencesStore and the third the
 * EventBus. Providers are read only when get runs, and each call constructs a new object. A
 * provider that yields the wrong type makes its cast throw ClassCastException.
 */
package app.remote;

import app.dashboard.DashboardAreasViewModel;
import app.injection.ConnectivityReceiver;
import app.injection.PreferencesStore;
import app.loader2.CommuteModeLoader;
import app.loader2.CommuteTimeLoader;
import app.loader2.DashboardContentAreasLoader;
import app.loader2.LoginResponseLoader;
import app.loader2.SiteLoader;
import app.loader2.UserLoader;
import app.tracking.LocationTracker;
import app.ui.profile.BackgroundLocationViewModel;
import app.ui.profile.UserProfileViewModel;

import com.melraria.astro.infra.locationtracking.LocationManager;

import settings.LocationSettingsViewModel;

import sites.SitesViewModel;

import org.greenrobot.eventbus.EventBus;

import tour.commute.CommuteViewModel;

/**
 * Creates one of several objects from three providers; the kind selects which one.
 */
public final class ServiceFactory implements dagger.internal.Factory {
	public final int kind;
	public final javax.inject.Provider firstProvider;
	public final javax.inject.Provider sessionManager;
	/**
	 * Supplies the third constructor argument for every kind, such as the EventBus for
	 * AuthRefresher or the LocationManager for LocationTracker.
	 */
	public final javax.inject.Provider data;

	public ServiceFactory(javax.inject.Provider firstProvider, javax.inject.Provider sessionManager, javax.inject.Provider data, int kind) {
		this.kind = kind;
		this.firstProvider = firstProvider;
		this.sessionManager = sessionManager;
		this.data = data;
	}

    @Override
    public final Object get() {
        // Kinds 0 to 7 map to the cases below; every other value, negative ones included, builds a
        // CommuteViewModel.
        switch(this.kind) {
		case 0:
			// The argument order mirrors AuthRefresher's constructor: api, then store, then event
			// bus.
			return new AuthRefresher((AstroApi)this.firstProvider.get(), (PreferencesStore)this.sessionManager.get(), (EventBus)this.data.get());
		case 1:
			return new LoginResponseLoader((AstroApi)this.firstProvider.get(), (PreferencesStore)this.sessionManager.get(), (ConnectivityReceiver)this.data.get());
		case 2:
			return new DashboardAreasViewModel((UserLoader)this.firstProvider.get(), (DashboardContentAreasLoader)this.sessionManager.get(), (SessionManager)this.data.get());
		case 3:
			return new LocationSettingsViewModel((PreferencesStore)this.firstProvider.get(), (SessionManager)this.sessionManager.get(), (LocationManager)this.data.get());
		case 4:
			return new BackgroundLocationViewModel((PreferencesStore)this.firstProvider.get(), (UserLoader)this.sessionManager.get(), (LocationManager)this.data.get());
		case 5:
			return new UserProfileViewModel((UserLoader)this.firstProvider.get(), (CommuteTimeLoader)this.sessionManager.get(), (SessionManager)this.data.get());
		case 6:
			return new SitesViewModel((LocationManager)this.firstProvider.get(), (SiteLoader)this.sessionManager.get(), (ServiceConfig)this.data.get());
		case 7:
			return new LocationTracker((PreferencesStore)this.firstProvider.get(), (SessionManager)this.sessionManager.get(), (LocationManager)this.data.get());
		default:
			return new CommuteViewModel((UserLoader)this.firstProvider.get(), (CommuteModeLoader)this.sessionManager.get(), (CommuteTimeLoader)this.data.get());
		}
    }
}
