package com.melraria.astro;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.melraria.astro.infra.model.connect.LoginData;
import com.melraria.astro.infra.model.connect.LoginResponseData;

import java.time.Duration;
import java.util.concurrent.Callable;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.robolectric.RuntimeEnvironment;

import app.injection.PreferencesStore;
import app.remote.AstroApi;
import stubs.AstroBackend;
import util.AppInjector;

/** Base of the tests against the backend stand-in: started for the app's base URL before the application. */
public abstract class BackendTest {
    protected static AstroBackend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = AstroBackend.start(0);
        System.setProperty("astro.baseUrl", backend.baseUrl());
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
        System.clearProperty("astro.baseUrl");
    }

    /** Signs the user in through the app's own API and stores it as the connect flow does; returns the user's id. */
    public static String signIn(String email) {
        MelrariaApplication app = (MelrariaApplication) RuntimeEnvironment.getApplication();
        AstroApi api = app.component().astroApiProvider.get();
        PreferencesStore store = app.component().preferencesStoreProvider.get();
        LoginData login = api.redeemConnectCode("RIVER42", email).blockingGet();
        store.putObject(login, "DataStore.loginData");
        LoginResponseData response = api.login(login.getToken()).blockingGet();
        AppInjector.saveLoginResponse(response, store);
        return response.getUser().getUuid();
    }

    /** Runs the main looper until the condition holds (requests run on Rx io threads). */
    public static void await(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in time");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
