/*
 * Adds nothing to PreferencesStore. SwitchingProvider builds it over the app's persistent
 * preferences file.
 */
package app.injection;

import android.content.SharedPreferences;

import com.squareup.moshi.Moshi;

public final class SharedPreferencesStore extends PreferencesStore {
  public SharedPreferencesStore(SharedPreferences preferences, Moshi moshi) {
    super(preferences, moshi);
  }
}
