/*
 * Checks the update prompt the app shows when it comes to the foreground, against an AstroBackend
 * whose seed reports build 600. Before the class, a copy of the seed with latestBuild changed is
 * written and the backend is started from it. Before each test the process lifecycle provider is
 * created; after each test the screens are closed, the process is let go to the background and the
 * lifecycle observer is removed. foregroundAndAwaitUpgrade launches the splash and polls for a
 * ForceUpgradeActivity start, and showUpgrade opens that activity and checks its dialog message.
 */
package com.melraria.astro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import com.melraria.astro.ui.splash.ForceUpgradeActivity;
import com.melraria.astro.ui.splash.SplashActivity;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import stubs.AstroBackend;

/** The version check on the first foreground, against a stand-in that offers a newer build than 515. */
@RunWith(RobolectricTestRunner.class)
public class VersionGateTest {
    static AstroBackend backend;

    ActivityController<SplashActivity> splash;
    ActivityController<ForceUpgradeActivity> upgrade;

    @BeforeClass
    public static void startBackend() throws Exception {
        Path seed = Files.createTempFile("seed", ".json");
        // Only the exact text "latestBuild": 515 is replaced. If the seed's spacing differs, the
        // replace changes nothing, the backend keeps its build and the checks expecting 600 fail.
        Files.writeString(seed, Files.readString(Paths.get("stubs/seed.json"))
                .replace("\"latestBuild\": 515", "\"latestBuild\": 600"));
        // The property is set only while the backend starts and is cleared right after, so it does
        // not reach backends started by other classes.
        System.setProperty("astro.seed", seed.toString());
        backend = AstroBackend.start(0);
        System.clearProperty("astro.seed");
        System.setProperty("astro.baseUrl", backend.baseUrl());
    }

    @AfterClass
    public static void stopBackend() {
        System.clearProperty("astro.baseUrl");
        backend.stop();
    }

    /** The host creates the manifest's ProcessLifecycleOwnerInitializer at process start; Robolectric leaves it to the test. */
    @Before
    public void startProcessLifecycle() {
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
    }

    @After
    public void leave() {
        MelrariaApplication app = (MelrariaApplication) RuntimeEnvironment.getApplication();
        // The upgrade screen closes before the splash. Either field is null when its test never
        // built it, and close allows that.
        close(upgrade);
        close(splash);
        upgrade = null;
        splash = null;
        // ProcessLifecycleOwner reports the background only after a short delay (700 ms) once the
        // last activity stops, so one second of looper time covers that delay.
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS); // the process goes to the background
        ProcessLifecycleOwner.get().getLifecycle().removeObserver(app.lifecycleObserver);
    }

    static void close(ActivityController<?> controller) {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    /** Brings the app to the foreground from the launcher and returns the upgrade screen it asks for, or null. */
    Intent foregroundAndAwaitUpgrade() throws InterruptedException {
        splash = Robolectric.buildActivity(SplashActivity.class).setup();
        // Up to 250 rounds of a looper drain and a 20 ms sleep, about five seconds in all; the
        // sleep gives work off the main thread time to finish.
        for (int i = 0; i < 250; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            // Drains every activity started from the application context. Starts other than
            // ForceUpgradeActivity are consumed and skipped, so a later round only sees newer
            // ones.
            for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                if (ForceUpgradeActivity.class.getName().equals(next.getComponent().getClassName())) {
                    close(splash); // the splash has handed over to another screen
                    splash = null;
                    return next;
                }
            }
            Thread.sleep(20);
        }
        // Reached after about five seconds with no upgrade start, which is the result the
        // ignored-build test expects on its second foreground.
        return null;
    }

    AlertDialog showUpgrade(Intent intent) {
        upgrade = Robolectric.buildActivity(ForceUpgradeActivity.class, intent).setup();
        // getLatestDialog returns the last dialog Robolectric saw shown, and the cast requires it
        // to be an AndroidX AlertDialog.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Build 600 is available (you have 515).",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        return dialog;
    }

    @Test
    public void ignoringAnOptionalUpdateIsRememberedForTheSameBuild() throws Exception {
        AlertDialog dialog = showUpgrade(foregroundAndAwaitUpgrade());

        // The negative button ignores the update. The screen must finish, and the persistent
        // preferences file (package name plus .persistent, mode 0 being private) must record the
        // ignore along with the build string "515".
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(upgrade.get().isFinishing());
        MelrariaApplication app = (MelrariaApplication) RuntimeEnvironment.getApplication();
        SharedPreferences persistent = app.getSharedPreferences(app.getPackageName() + ".persistent", 0);
        assertTrue(persistent.getBoolean("PersistentDataStore.appUpgradeIgnored", false));
        assertEquals("515", persistent.getString("PersistentDataStore.appVersionInfoBuildNumber", null));

        // Calling leave() directly closes both screens and backgrounds the process, and the
        // observer is added back because leave() removed it.
        leave(); // background, then the next foreground asks the stand-in again
        ProcessLifecycleOwner.get().getLifecycle().addObserver(app.lifecycleObserver);
        // Cleared here so that finding it true afterwards can only come from the second
        // foreground.
        app.lifecycleObserver.session.needsRefresh = false;
        // No upgrade screen may appear within the wait, because the ignore for this build was
        // remembered.
        assertNull(foregroundAndAwaitUpgrade());
        assertTrue(app.lifecycleObserver.session.needsRefresh); // the second foreground did run the check
    }

    @Test
    public void upgradeOpensTheStorePage() throws Exception {
        AlertDialog dialog = showUpgrade(foregroundAndAwaitUpgrade());

        // The neutral button is the upgrade action: it must start a view intent for the package's
        // store page and finish the upgrade screen.
        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent store = shadowOf(upgrade.get()).getNextStartedActivity();
        assertNotNull(store);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.melraria.astro", store.getDataString());
        assertTrue(upgrade.get().isFinishing());
    }
}
