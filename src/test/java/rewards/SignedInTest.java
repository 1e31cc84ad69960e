package rewards;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.melraria.astro.MelrariaApplication;
import com.melraria.astro.infra.model.connect.LoginData;
import com.melraria.astro.infra.model.site.Site;

import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.RuntimeEnvironment;

import app.di2.AppComponent;
import app.injection.PreferencesStore;
import app.remote.AstroApi;
import stubs.AstroBackend;
import util.AppInjector;

/** Base of the rewards tests: the backend stand-in, Sam signed in with the tour done, and waits. */
public abstract class SignedInTest {

    static AstroBackend backend;

    AppComponent component;
    PreferencesStore store;
    String userId;

    @BeforeClass
    public static void startBackend() throws IOException {
        backend = AstroBackend.start(0);
        System.setProperty("astro.baseUrl", backend.baseUrl());
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    /** Signs Sam in the way the connect screens do, and marks the tour done. */
    @Before
    public void signIn() {
        component = ((MelrariaApplication) RuntimeEnvironment.getApplication()).component();
        store = component.preferencesStoreProvider.get();
        AstroApi api = component.astroApiProvider.get();
        Site site = api.getSites("RIVER42").blockingGet();
        store.putObject(site, "DataStore.site");
        component.serviceConfigProvider.get().setBaseUrl(site.getUrl());
        LoginData login = api.redeemConnectCode("RIVER42", "sam@example.com").blockingGet();
        store.putObject(login, "DataStore.loginData");
        AppInjector.saveLoginResponse(api.login(login.getToken()).blockingGet(), store);
        store.putBoolean("DataStore.tourCompleted", true);
        userId = login.getUserUuid();
    }

    static <T extends Fragment> T find(FragmentManager manager, Class<T> type) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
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
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
