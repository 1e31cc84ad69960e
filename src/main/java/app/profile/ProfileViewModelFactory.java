/*
 * Dagger factory that holds providers for the view model's dependencies and builds a new
 * ProfileViewModel on every get(). The constructor only stores the providers. get() then asks each
 * provider for an instance and hands the ones the constructor takes to ProfileViewModel, in its
 * parameter order.
 */
package app.profile;

import com.melraria.astro.infra.locationtracking.LocationManager;

import app.loader2.CommuteModeLoader;
import app.loader2.CommuteSourceLoader;
import app.loader2.CommuteTimeLoader;
import app.loader2.ConfigLoader;
import app.loader2.LocationConfigLoader;
import app.loader2.LoginResponseLoader;
import app.loader2.UserLoader;

import app.injection.PreferencesStore;

import app.remote.SessionManager;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class ProfileViewModelFactory implements Factory {
	public final Provider<PreferencesStore> accountProvider;
	public final Provider<LoginResponseLoader> settingsProvider;
	public final Provider<UserLoader> userProvider;
	public final Provider<CommuteModeLoader> tourProvider;
	public final Provider<CommuteSourceLoader> apiProvider;
	public final Provider<CommuteTimeLoader> sessionProvider;
	public final Provider<ConfigLoader> trackerProvider;
	public final Provider<LocationConfigLoader> cacheProvider;
	public final Provider<SessionManager> locationProvider;
	public final Provider<LocationManager> locationManagerProvider;

	/**
	 * Stores the providers without calling them, so no dependency is created until get() runs.
	 */
	public ProfileViewModelFactory(
			Provider<PreferencesStore> accountProvider,
			Provider<LoginResponseLoader> settingsProvider,
			Provider<UserLoader> userProvider,
			Provider<CommuteModeLoader> tourProvider,
			Provider<CommuteSourceLoader> apiProvider,
			Provider<CommuteTimeLoader> sessionProvider,
			Provider<ConfigLoader> trackerProvider,
			Provider<LocationConfigLoader> cacheProvider,
			Provider<SessionManager> locationProvider,
			Provider<LocationManager> locationManagerProvider
	) {
		this.accountProvider = accountProvider;
		this.settingsProvider = settingsProvider;
		this.userProvider = userProvider;
		this.tourProvider = tourProvider;
		this.apiProvider = apiProvider;
		this.sessionProvider = sessionProvider;
		this.trackerProvider = trackerProvider;
		this.cacheProvider = cacheProvider;
		this.locationProvider = locationProvider;
		this.locationManagerProvider = locationManagerProvider;
	}

	/**
	 * Declared to return Object because Factory is used raw here; the result is always a new
	 * ProfileViewModel.
	 */
	@Override
	public final Object get() {
		// Each call asks every provider again, so whether the view model gets fresh or shared
		// instances depends on each provider's scope.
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
		// Arguments follow ProfileViewModel's parameter order, from PreferencesStore through
		// LocationManager. Since each has a distinct type, a wrong order fails to compile rather
		// than wiring in the wrong object.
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
