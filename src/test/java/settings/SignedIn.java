package settings;

import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import app.injection.PreferencesStore;
import app.remote.AstroApi;

import com.melraria.astro.MelrariaApplication;
import com.melraria.astro.infra.model.connect.LoginData;
import com.melraria.astro.infra.model.connect.LoginResponseData;

import java.util.concurrent.Callable;

import stubs.AstroBackend;
import util.AppInjector;

import static org.robolectric.Shadows.shadowOf;

/**
 * Test helper: sam@example.com signed in at the backend stand-in through the app's own API, the
 * login data, bearer and user stored as the connect flow stores them.
 */
final class SignedIn {
    final MelrariaApplication app = (MelrariaApplication) RuntimeEnvironment.getApplication();
    final PreferencesStore store = app.component().preferencesStoreProvider.get();
    final String userId;

    SignedIn() {
        AstroApi api = app.component().astroApiProvider.get();
        LoginData login = api.redeemConnectCode("RIVER42", "sam@example.com").blockingGet();
        store.putObject(login, "DataStore.loginData");
        LoginResponseData response = api.login(login.getToken()).blockingGet();
        AppInjector.saveLoginResponse(response, store);
        userId = response.getUser().getUuid();
    }

    /** The backend for the app's base URL; call before the application starts (@BeforeClass). */
    static AstroBackend startBackend() throws Exception {
        AstroBackend backend = AstroBackend.start(0);
        System.setProperty("astro.baseUrl", backend.baseUrl());
        return backend;
    }

    /** Runs the main looper until the condition holds (requests run on Rx io threads). */
    static void await(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in time");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
