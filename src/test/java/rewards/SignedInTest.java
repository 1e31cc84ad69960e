/*
 * Gives the rewards tests a signed-in starting state and two helpers. Before each test the setup
 * fetches a site from the API, stores it, points the service config at its URL, signs a user in
 * through the base class and marks the tour completed. The component, store and user id fields are
 * filled only by that setup, so subclasses can rely on them only inside tests. find searches the
 * fragment tree after running the main looper, and waitFor turns failures from the base class's
 * await into assertion errors.
 */
package rewards;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.melraria.astro.BackendTest;
import com.melraria.astro.MelrariaApplication;
import com.melraria.astro.infra.model.site.Site;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import app.di2.AppComponent;
import app.injection.PreferencesStore;
import app.remote.AstroApi;

/** Base of the rewards tests: the backend stand-in, Sam signed in with the tour done, and waits. */
public abstract class SignedInTest extends BackendTest {

    AppComponent component;
    PreferencesStore store;
    String userId;

    /** Signs Sam in the way the connect screens do, and marks the tour done. */
    @Before
    public void signIn() {
        component = ((MelrariaApplication) RuntimeEnvironment.getApplication()).component();
        store = component.preferencesStoreProvider.get();
        AstroApi api = component.astroApiProvider.get();
        // blockingGet holds the test thread until the site arrives, so the store and base URL
        // below are set before any later request is made.
        Site site = api.getSites("RIVER42").blockingGet();
        store.putObject(site, "DataStore.site");
        component.serviceConfigProvider.get().setBaseUrl(site.getUrl());
        // The site and its base URL are set up before this call, so any request the sign-in makes
        // goes out with that URL already configured.
        userId = signIn("sam@example.com");
        store.putBoolean("DataStore.tourCompleted", true);
    }

    static <T extends Fragment> T find(FragmentManager manager, Class<T> type) {
        // Advances the main looper by 100 ms so that posted work and pending fragment transactions
        // run before the list is read. Each recursive call advances it again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // The search is depth-first, and each parent is checked before its children. The first
        // match in that order wins, and null means no fragment of the type exists anywhere in the
        // tree.
        for (Fragment fragment : manager.getFragments()) {
            if (type.isInstance(fragment))
                return type.cast(fragment);
            T child = find(fragment.getChildFragmentManager(), type);
            if (child != null)
                return child;
        }
        return null;
    }

    static void waitFor(BooleanSupplier condition) {
        try {
            // The method reference adapts the BooleanSupplier to whatever functional type await
            // takes. Callers avoid checked exceptions because any failure becomes an
            // AssertionError wrapping the cause.
            await(condition::getAsBoolean);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
