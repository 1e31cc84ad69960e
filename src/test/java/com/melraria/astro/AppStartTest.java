/*
 * Runs under Robolectric with the app's own application class, whose base URL points at the
 * backend that BackendTest starts for the class. One test reruns the application's onCreate with a
 * stored user and checks the Bugsnag user, the planted log tree and the refresh flag. The other
 * two launch SplashActivity and read the activity it starts next: ConnectActivity with the link's
 * PIN when signed out, TourActivity when signed in, and MainActivity once the tour is marked done.
 * After each test, leave() tears down any splash and removes the lifecycle observer.
 */
package com.melraria.astro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.preference.PreferenceManager;

import androidx.lifecycle.ProcessLifecycleOwner;

import com.bugsnag.android.Bugsnag;
import com.melraria.astro.infra.model.connect.LoginData;
import com.melraria.astro.ui.connect.ConnectActivity;
import com.melraria.astro.ui.main.MainActivity;
import com.melraria.astro.ui.splash.SplashActivity;
import com.melraria.astro.ui.tour.TourActivity;
import com.squareup.moshi.Moshi;

import java.lang.reflect.Method;
import java.util.Date;

import logging.Logger;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Process start and the routing from the launcher, with the app wired as MelrariaApplication wires it. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest extends BackendTest {
    /**
     * The routing tests set this so that leave() can destroy it; it stays null in the Bugsnag
     * test.
     */
    ActivityController<SplashActivity> splash;

    @After
    public void leave() {
        MelrariaApplication app = (MelrariaApplication) RuntimeEnvironment.getApplication();
        if (splash != null) {
            splash.pause().stop().destroy();
        }
        // ProcessLifecycleOwner.get() is a process-wide singleton, so an observer left on it would
        // keep receiving lifecycle events in later tests.
        ProcessLifecycleOwner.get().getLifecycle().removeObserver(app.lifecycleObserver);
    }

    @Test
    public void processStartSetsTheStoredUserOnBugsnagAndPlantsTheLogTree() throws Exception {
        MelrariaApplication app = (MelrariaApplication) RuntimeEnvironment.getApplication();
        // The backend's user record is turned into generic JSON with a plain Moshi and written
        // under DataStore.user, where the app reads its stored user.
        String userJson = new Moshi.Builder().build().adapter(Object.class).toJson(backend.user("user-sam"));
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("DataStore.user", userJson).commit();
        // The observer from the earlier onCreate is removed before onCreate runs again.
        ProcessLifecycleOwner.get().getLifecycle().removeObserver(app.lifecycleObserver);

        app.onCreate(); // the process starts again, now with a stored user

        assertNotNull(app.component());
        assertEquals("user-sam", bugsnagUser("getId"));
        assertEquals("sam@example.com", bugsnagUser("getEmail"));
        assertTrue(Logger.trees.contains(app.logTree));
        assertTrue(app.dataStore.getBoolean("DataStore.refreshUserOnStart", false));
    }

    /** Bugsnag's User class is not public; its getters are read by reflection. */
    static Object bugsnagUser(String getter) throws Exception {
        // Bugsnag's client must already exist, which onCreate provides. getMethod finds public
        // methods only, and setAccessible lets invoke call them even though the declaring class is
        // not public.
        Object user = Bugsnag.getClient().getUser();
        Method method = user.getClass().getMethod(getter);
        method.setAccessible(true);
        return method.invoke(user);
    }

    @Test
    public void signedOutSplashOpensConnectWithThePinOfTheConnectLink() {
        // Nothing is stored, so the splash treats the user as signed out. The PIN travels in the
        // link's path and must come out as the ConnectActivity.connectPin extra.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("melraria://connect/RIVER42"));
        splash = Robolectric.buildActivity(SplashActivity.class, link).setup();

        Intent next = shadowOf(splash.get()).getNextStartedActivity();
        assertEquals(ConnectActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("RIVER42", next.getStringExtra("ConnectActivity.connectPin"));
    }

    @Test
    public void signedInSplashOpensTheTourUntilItIsCompletedThenMain() throws Exception {
        MelrariaApplication app = (MelrariaApplication) RuntimeEnvironment.getApplication();
        String userJson = new Moshi.Builder().build().adapter(Object.class).toJson(backend.user("user-sam"));
        app.dataStore.preferences.edit().putString("DataStore.user", userJson).commit();
        // The login expires an hour ahead (3,600,000 ms), so LoginData.isValid() holds for it, as
        // LoginDataTest shows.
        app.dataStore.putObject(new LoginData("user-sam", "token", new Date(System.currentTimeMillis() + 3_600_000)),
                "DataStore.loginData");

        splash = Robolectric.buildActivity(SplashActivity.class).setup();
        assertEquals(TourActivity.class.getName(),
                shadowOf(splash.get()).getNextStartedActivity().getComponent().getClassName());

        // The first splash is destroyed here because the field is reassigned below, and leave()
        // only closes the second one.
        splash.pause().stop().destroy();

        // With the tour flag set, the same signed-in state must now route to MainActivity.
        app.dataStore.putBoolean("DataStore.tourCompleted", true);
        splash = Robolectric.buildActivity(SplashActivity.class).setup();
        assertEquals(MainActivity.class.getName(),
                shadowOf(splash.get()).getNextStartedActivity().getComponent().getClassName());
    }
}
