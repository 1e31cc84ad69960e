package connect;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.melraria.astro.MelrariaApplication;
import com.melraria.astro.R;
import com.melraria.astro.ui.splash.SplashActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.robolectric.Shadows.shadowOf;

/** Test helper: the app from its launcher against the backend stand-in, and the screens it shows. */
final class Flow {
    private Flow() {
    }

    static MelrariaApplication app() {
        return (MelrariaApplication) RuntimeEnvironment.getApplication();
    }

    /** Launches the app as the launcher does and returns the intent of the next screen it starts. */
    static Intent launch(Intent launcher) {
        launcher.setClass(app(), SplashActivity.class);
        Robolectric.buildActivity(SplashActivity.class, launcher).setup();
        return shadowOf(app()).getNextStartedActivity();
    }

    static <A extends Activity> A start(Class<A> type, Intent intent) {
        ActivityController<A> controller = Robolectric.buildActivity(type, intent).setup();
        idle();
        return controller.get();
    }

    static Fragment shown(FragmentActivity activity) {
        idle();
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
