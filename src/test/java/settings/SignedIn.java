package settings;

import org.robolectric.RuntimeEnvironment;

import app.injection.PreferencesStore;

import com.melraria.astro.BackendTest;
import com.melraria.astro.MelrariaApplication;

/**
 * Test helper: sam@example.com signed in at the backend stand-in through the app's own API, the
 * login data, bearer and user stored as the connect flow stores them.
 */
final class SignedIn {
    final MelrariaApplication app = (MelrariaApplication) RuntimeEnvironment.getApplication();
    final PreferencesStore store = app.component().preferencesStoreProvider.get();
    final String userId = BackendTest.signIn("sam@example.com");
}
