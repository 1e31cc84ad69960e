/*
 * Drives the app as a launcher would. A static block starts an AstroBackend and points
 * astro.baseUrl at it. The single test then starts the launch activity, runs the main looper,
 * saves its window and any showing dialog it owns, and follows the activity that screen started
 * next. save numbers each capture and writes a PNG when the view has a size, plus a text file of
 * the visible texts gathered by collect.
 */
package com.melraria.astro;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import stubs.AstroBackend;

/**
 * The start command: runs the backend stand-in, starts the app from the launcher under Robolectric
 * with its base URL pointed at the stand-in, follows the screens it opens (as the host would, by
 * their intents) and saves what each shows into target/screens (PNG and visible texts).
 * Run with: mvn -B test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    static {
        try {
            // A static initializer runs once when the class loads; a failed start is rethrown as
            // IllegalStateException, so the class fails to initialize. The backend started here is
            // never stopped in this file.
            System.setProperty("astro.baseUrl", AstroBackend.start(0).baseUrl());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The screens system property overrides the output directory, which otherwise is
     * target/screens.
     */
    final File dir = new File(System.getProperty("screens", "target/screens"));
    /**
     * Shared by save, which numbers the files with it, and by the loop, which uses it as its
     * limit.
     */
    int count;

    @Test
    public void startFromTheLauncher() throws Exception {
        dir.mkdirs();
        // The host creates the manifest's ProcessLifecycleOwnerInitializer at process start.
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
        // The launch intent comes from the manifest's launcher activity; if it is null, the walk
        // ends at once.
        Intent next = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The walk stops when nothing was started, when an intent has no explicit component, or
        // once six captures exist. A screen with a dialog adds two captures, so the last pass can
        // reach seven.
        while (next != null && next.getComponent() != null && count < 6) {
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            // setup() takes the activity through create, start and resume and makes it visible.
            Activity activity = Robolectric.buildActivity(type, next).setup().get();
            // Twenty-five rounds of a 20 ms sleep and a looper drain allow about half a second for
            // responses; an answer arriving later is missing from the capture.
            for (int i = 0; i < 25; i++) { // answers from the stand-in arrive on the main thread
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
            save(type.getSimpleName(), activity.getWindow().getDecorView());
            Dialog dialog = ShadowDialog.getLatestDialog();
            // Only a showing dialog owned by this activity is saved, so a dialog left over from an
            // earlier screen is not captured again.
            if (dialog != null && dialog.isShowing() && dialog.getOwnerActivity() == activity) {
                save(type.getSimpleName() + "-dialog", dialog.getWindow().getDecorView());
            }
            // An activity started from the application context is recorded on the application's
            // shadow rather than the activity's, so both are checked.
            next = shadowOf(activity).getNextStartedActivity();
            if (next == null) {
                next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            }
        }
    }

    void save(String name, View root) throws Exception {
        // The prefix is two digits: the third capture of SplashActivity, for example, becomes
        // 03-SplashActivity.png and 03-SplashActivity.txt.
        String base = String.format("%02d-%s", ++count, name);
        // A view that has not been laid out has zero size, and Bitmap.createBitmap rejects zero
        // dimensions, so in that case only the text file is written.
        if (root.getWidth() > 0 && root.getHeight() > 0) {
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            try (OutputStream out = new FileOutputStream(new File(dir, base + ".png"))) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        StringBuilder texts = new StringBuilder();
        collect(root, texts);
        Files.write(new File(dir, base + ".txt").toPath(), texts.toString().getBytes(StandardCharsets.UTF_8));
    }

    static void collect(View view, StringBuilder texts) {
        // isShown is false when the view or any ancestor is not visible, so the whole hidden
        // subtree is skipped.
        if (!view.isShown()) {
            return;
        }
        // Each non-empty text goes on its own line in depth-first order, with parents before their
        // children.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
