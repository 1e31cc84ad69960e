package app.profile;

import com.melraria.astro.infra.locationtracking.LocationManager;

import app.loader2.CommuteModeLoader;
import app.loader2.CommuteSourceLoader;
import app.loader2.CommuteSourceLoaderFactory;
import app.loader2.CommuteTimeLoader;
import app.loader2.ConfigLoader;
import app.loader2.LocationConfigLoader;
import app.loader2.LoginResponseLoader;
import app.loader2.UserLoader;

import app.injection.PreferencesStore;

import app.remote.SessionManager;

import s6.a_2;

import u5.b_2;

/**
 * Each get() call asks every provider again and builds a new ProfileViewModel, with nothing cached
 * between calls.
 */
public final class ProfileViewModelFactory implements b_2 {
	/**
	 * The field names do not match what the fields hold; go by the type parameters.
	 */
	public final a_2<PreferencesStore> accountProvider;
	public final a_2<LoginResponseLoader> settingsProvider;
	public final a_2<UserLoader> userProvider;
	public final a_2<CommuteModeLoader> tourProvider;
	public final a_2<CommuteSourceLoader> apiProvider;
	public final a_2<CommuteTimeLoader> sessionProvider;
	public final a_2<ConfigLoader> trackerProvider;
	public final a_2<LocationConfigLoader> cacheProvider;
	public final a_2<SessionManager> locationProvider;
	public final a_2<LocationManager> locationManagerProvider;

	public ProfileViewModelFactory(
			a_2<PreferencesStore> accountProvider,
			a_2<LoginResponseLoader> settingsProvider,
			a_2<UserLoader> userProvider,
			a_2<CommuteModeLoader> tourProvider,
			CommuteSourceLoaderFactory apiProvider,
			a_2<CommuteTimeLoader> sessionProvider,
			a_2<ConfigLoader> trackerProvider,
			a_2<LocationConfigLoader> cacheProvider,
			a_2<SessionManager> locationProvider,
			a_2<LocationManager> locationManagerProvider
	) {
		this.accountProvider = accountProvider;
		this.settingsProvider = settingsProvider;
		this.userProvider = userProvider;
		this.tourProvider = tourProvider;
		// The factory is stored as a provider of CommuteSourceLoader and read through the same
		// get() as the other providers.
		this.apiProvider = apiProvider;
		this.sessionProvider = sessionProvider;
		this.trackerProvider = trackerProvider;
		this.cacheProvider = cacheProvider;
		this.locationProvider = locationProvider;
		this.locationManagerProvider = locationManagerProvider;
	}

	@Override
	public final Object get() {
		PreferencesStore mainAccount = this.accountProvider.get();
		LoginResponseLoader loginResponseLoader = this.settingsProvider.get();
		UserLoader userLoader = this.userProvider.get();
		CommuteModeLoader commuteModeLoader = this.tourProvider.get();
		CommuteSourceLoader commuteSourceLoader = this.apiProvider.get();
		CommuteTimeLoader commuteTimeLoader = this.sessionProvider.get();
		ConfigLoader configLoader = this.trackerProvider.get();
		LocationConfigLoader locationConfigLoader = this.cacheProvider.get();
		SessionManager sessionManager = this.locationProvider.get();
		LocationManager locationManager = this.locationManagerProvider.get();
		// The arguments are positional and must follow the order of the ProfileViewModel
		// constructor, in which several parameters are loaders of similar kind.
		return new ProfileViewModel(
				mainAccount,
				userLoader,
				commuteModeLoader,
				commuteSourceLoader,
				commuteTimeLoader,
				configLoader,
				locationConfigLoader,
				sessionManager,
				locationManager
		);
	}
}
