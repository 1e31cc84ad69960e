/*
 * DataStore subclass that passes its nine dependencies unchanged to the superclass and adds one
 * check on the user returned by getUser.
 */
package app.profile;

import android.text.TextUtils;

import com.melraria.astro.infra.locationtracking.LocationManager;
import com.melraria.astro.infra.model.User;

import app.loader2.CommuteModeLoader;
import app.loader2.CommuteSourceLoader;
import app.loader2.CommuteTimeLoader;
import app.loader2.ConfigLoader;
import app.loader2.LocationConfigLoader;
import app.loader2.UserLoader;

import app.remote.SessionManager;

import app.injection.PreferencesStore;

import app.settings.DataStore;

public final class ProfileViewModel extends DataStore {
	public ProfileViewModel(
			PreferencesStore mPreferencesStore,
			UserLoader mUserLoader,
			CommuteModeLoader mCommuteModeLoader,
			CommuteSourceLoader mCommuteSourceLoader,
			CommuteTimeLoader mCommuteTimeLoader,
			ConfigLoader mConfigLoader,
			LocationConfigLoader mLocationConfigLoader,
			SessionManager mSessionManager,
			LocationManager mLocationManager
	) {
		super(
				mPreferencesStore,
				mUserLoader,
				mCommuteModeLoader,
				mCommuteSourceLoader,
				mCommuteTimeLoader,
				mConfigLoader,
				mLocationConfigLoader,
				mSessionManager,
				mLocationManager
		);
	}

	public final boolean hasFullName() {
		User user = getUser();
		// The null check comes first, so the name getters are never called on a missing user.
		// TextUtils.isEmpty counts both null and the empty string as empty, so a user with a first
		// name but a null last name gives false.
		return user != null && !TextUtils.isEmpty(user.getFirstName()) && !TextUtils.isEmpty(user.getLastName());
	}
}
