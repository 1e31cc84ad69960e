/*
 * Exercises an AstroApi client whose AuthInterceptor reads the bearer from a PreferencesStore,
 * against an AstroBackend started for each test. Setup builds the client from a ServiceConfig,
 * then moves the config's base URL to the backend, then redeems a connect code, stores the login
 * data and saves the login response, so each test begins with a stored user and bearer. One test
 * checks authorized requests, a list round trip through the store and a 401 once the bearer is
 * gone. The other checks that AuthRefresher renews a stale bearer and posts a logout when no login
 * is stored.
 */
package app.remote;

import android.app.Application;
import android.preference.PreferenceManager;

import com.melraria.astro.infra.event.LogoutEvent;
import com.melraria.astro.infra.exception.ApiException;
import com.melraria.astro.infra.model.Bearer;
import com.melraria.astro.infra.model.User;
import com.melraria.astro.infra.model.commute.CommuteMode;
import com.melraria.astro.infra.model.connect.LoginData;
import com.squareup.moshi.Moshi;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Date;
import java.util.List;

import app.di2.MoshiProvider;
import app.injection.PreferencesStore;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.moshi.MoshiConverterFactory;
import stubs.AstroBackend;
import util.AppInjector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The API is built once against the default host; once a site's URL is set, requests go to that
 * host with the stored bearer, what the app stores reads back through its Moshi, and a stale
 * bearer is renewed with the stored login before a request.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ServiceConfigTest {
    /**
     * connect() recreates all three fields before each test, so no backend, store or client
     * carries over between tests.
     */
    private AstroBackend backend;
    private PreferencesStore store;
    private AstroApi api;

    @Before
    public void connect() throws Exception {
        backend = AstroBackend.start(0);
        Moshi moshi = (Moshi) MoshiProvider.INSTANCE.get();
        // The store is backed by the application's default shared preferences, which the tests
        // edit directly through store.preferences to drop keys.
        store = new PreferencesStore(
                PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()), moshi);
        // config.baseUrl is read into Retrofit here, before setBaseUrl below, so the tests pass
        // only if requests follow the URL set later.
        ServiceConfig config = new ServiceConfig(null);
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new AuthInterceptor(config, store)).build();
        api = new Retrofit.Builder().baseUrl(config.baseUrl).client(client)
                .addConverterFactory(MoshiConverterFactory.create(moshi))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build().create(AstroApi.class);
        // The chosen site's URL (the stand-in) replaces the default host after the API was built.
        config.setBaseUrl(backend.baseUrl());
        // Order matters: the connect code is redeemed for login data, whose token then logs in,
        // and saveLoginResponse stores the user and bearer that the tests read back.
        LoginData login = api.redeemConnectCode("RIVER42", "sam@example.com").blockingGet();
        store.putObject(login, "DataStore.loginData");
        AppInjector.saveLoginResponse(api.login(login.getToken()).blockingGet(), store);
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    @Test
    public void requestsGoToTheSetBaseUrlWithTheStoredBearer() {
        // The bearer reads back valid (its expiry survives the store), and the stand-in accepts it.
        assertTrue(store.getObject("DataStore.bearer", Bearer.class).isValid());
        User user = store.getObject("DataStore.user", User.class);
        assertEquals("sam@example.com", api.getUser(user.getUuid()).blockingGet().getEmail());

        // The list is stored and read back and must keep its size and first value, so the store's
        // Moshi has to read CommuteMode back. This also needs the backend to return at least one
        // mode.
        List<CommuteMode> modes = api.getCommuteModes(user.getUuid()).blockingGet();
        store.putList("DataStore.commuteModes", modes);
        List<CommuteMode> stored = store.getList("DataStore.commuteModes", CommuteMode.class);
        assertEquals(modes.size(), stored.size());
        assertEquals(modes.get(0).getValue(), stored.get(0).getValue());

        // Without a bearer the stand-in refuses the same request.
        store.preferences.edit().remove("DataStore.bearer").commit();
        // The test expects the ApiException as the cause of what blockingGet throws; a cause of
        // any other type fails the cast.
        try {
            api.getUser(user.getUuid()).blockingGet();
            throw new AssertionError("request without a bearer was accepted");
        } catch (RuntimeException e) {
            assertEquals(401, ((ApiException) e.getCause()).getApiError().getStatusCode());
        }
    }

    @Test
    public void staleBearerIsRenewedBeforeTheRequestAndNoLoginMeansLogout() {
        User user = store.getObject("DataStore.user", User.class);
        // An expiry one second in the past makes the stored bearer stale, while the login data
        // stored in setup stays available for renewal.
        store.putObject(new Bearer("stale", new Date(System.currentTimeMillis() - 1000)), "DataStore.bearer");
        // A private EventBus keeps the sticky LogoutEvent out of the default bus that other code
        // shares.
        EventBus eventBus = EventBus.builder().build();
        AuthRefresher refresher = new AuthRefresher(api, store, eventBus);

        // The request only passes if the renewal runs before it, because the backend checks the
        // bearer on it.
        assertEquals("sam@example.com", refresher.ensureValidSession(api.getUser(user.getUuid())).blockingGet().getEmail());
        Bearer renewed = store.getObject("DataStore.bearer", Bearer.class);
        assertTrue(renewed.isValid());
        assertNotEquals("stale", renewed.getToken());

        // With both the login data and the bearer removed, nothing is left to renew from. The
        // returned chain is never subscribed, so the LogoutEvent must be posted during the
        // ensureValidSession call itself.
        store.preferences.edit().remove("DataStore.loginData").remove("DataStore.bearer").commit();
        refresher.ensureValidSession(api.getUser(user.getUuid()));
        assertNotNull(eventBus.getStickyEvent(LogoutEvent.class));
    }
}
