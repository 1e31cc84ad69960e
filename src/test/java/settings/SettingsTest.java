/*
 * Exercises three settings flows in one signed-in session: the tracking switch, the geofence
 * radius screen and account deletion. Background location is set up first so the location manager
 * holds fences that a radius change can rebuild. The settings activity is then driven through its
 * views, and the main looper is idled after each fragment change. Results are read from the
 * preference store, the location manager's fence list and the backend.
 */
package settings;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.SeekBar;

import androidx.appcompat.app.AlertDialog;

import app.ui.profile.BackgroundLocationViewModel;

import com.melraria.astro.BackendTest;
import com.melraria.astro.R;
import com.melraria.astro.infra.locationtracking.LocationManager;
import com.melraria.astro.ui.connect.ConnectActivity;
import com.melraria.astro.ui.main.settings.SettingsActivity;

import geofence.GeofenceRadiusFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Settings from the profile tab: tracking off, the geofence radius, and deleting the account.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest extends BackendTest {
    @Test
    public void trackingSwitchRadiusAndDeleteAccountDoTheirWork() throws Exception {
        SignedIn session = new SignedIn();
        // As MainActivity does before the profile tab opens settings.
        session.app.component().viewModelFactoryProvider.get().create(BackgroundLocationViewModel.class)
                .setupBackgroundLocation(session.app);
        LocationManager manager = session.app.component().locationManagerProvider.get();
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();

        // The switch pauses tracking and remembers it.
        activity.findViewById(R.id.locationTrackingSwitch).performClick();
        // The default of true means this passes only if false was actually stored.
        assertFalse(session.store.getBoolean("DataStore.trackLocation", true));

        // A released radius bar stores the radius and the fences are built with it.
        activity.findViewById(R.id.changeGeofenceRadius).performClick();
        // Idling commits the fragment transaction started by the click, so findFragmentById can
        // see the radius screen.
        shadowOf(activity.getMainLooper()).idle();
        GeofenceRadiusFragment radius = (GeofenceRadiusFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.fragmentContainer);
        SeekBar inner = radius.binding.firstSeekBar;
        // setProgress does not fire onStopTrackingTouch, so the next line calls the listener
        // directly, as a finger lifting off the bar would.
        inner.setProgress(350);
        shadowOf(inner).getOnSeekBarChangeListener().onStopTrackingTouch(inner);
        // The radius is stored as an Integer under the persistent store's key.
        assertEquals(Integer.valueOf(350), session.store.getObject("PersistentDataStore.innerGeofenceRadius", Integer.class));
        assertEquals("12 Maple Court_inner", manager.geofences.get(0).geofence.getRequestId());
        // The delta of 0.0 requires the first fence to be rebuilt with exactly 350 m.
        assertEquals(350.0, manager.geofences.get(0).radius, 0.0);
        // Going back and idling removes the radius screen, so the delete button below is looked up
        // on the settings view.
        activity.onBackPressed();
        shadowOf(activity.getMainLooper()).idle();

        // Deleting the account, once confirmed, removes the user at the server and returns to connect.
        activity.findViewById(R.id.deleteAccountButton).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Deletion happens at the server asynchronously, so the test waits until the backend no
        // longer maps the email to a user.
        await(() -> backend.userIdForEmail("sam@example.com") == null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ConnectActivity.class.getName(), next.getComponent().getClassName());
        // The locally stored user must be cleared as well as the server-side account.
        assertNull(session.store.getObject("DataStore.user", com.melraria.astro.infra.model.User.class));
    }
}
