/*
 * Checks MainActivity as the shell for a signed-in user whose tour is done. It covers session data
 * loaded into the store, the opening tab chosen from the screenId extra, the back key, the
 * optional trip-planning tab, taps on the profile screen and the logout event. The tab set comes
 * from the static MainTabFragment.tabs list, whose size follows the user's app settings. The after
 * hook switches trip planning back off, so later tests again see four tabs.
 */
package rewards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.KeyEvent;

import com.melraria.astro.R;
import com.melraria.astro.infra.event.LogoutEvent;
import com.melraria.astro.infra.model.User;
import com.melraria.astro.infra.model.location.LocationConfig;
import com.melraria.astro.ui.connect.ConnectActivity;
import com.melraria.astro.ui.main.MainActivity;
import com.melraria.astro.ui.main.MainTabFragment;
import com.melraria.astro.ui.main.settings.SettingsActivity;
import com.melraria.astro.ui.shared.SharedStatsViewModel;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.profile2.ProfileStatsFragment;

/** Issue 7 jobs 1 and 6: the main shell and the profile tab of a signed-in user whose tour is done, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MainShellTest extends SignedInTest {

    @After
    public void withdrawTripPlanning() {
        backend.setAppSetting(userId, "mobileTripplannerEnabled", false);
    }

    @Test
    public void shellLoadsTheSessionOpensTheNamedTabAndBackCloses() {
        // The location config is absent before the activity starts, so finding it afterwards
        // proves that the shell loaded it.
        assertNull(store.getObject("DataStore.locationConfig", LocationConfig.class));
        // The screenId extra names the tab to open: PROFILE selects pager page 3, the last of the
        // four tabs.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("screenId", "PROFILE");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        MainTabFragment tabs = find(activity.getSupportFragmentManager(), MainTabFragment.class);
        waitFor(() -> store.getObject("DataStore.locationConfig", LocationConfig.class) != null);

        assertNotNull(store.getList("DataStore.commuteModes", Object.class));
        assertEquals(4, MainTabFragment.tabs.size());
        assertEquals(3, tabs.binding.viewPager.getCurrentItem());
        assertEquals(R.id.profile, tabs.binding.navigationView.getSelectedItemId());
        assertNotNull(find(activity.getSupportFragmentManager(), ProfileStatsFragment.class));

        // Back on the opening profile tab finishes the activity; the condition turns true once
        // isFinishing does.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        waitFor(activity::isFinishing);
    }

    @Test
    public void tripPlanningUserGetsItsTabWhereBackStaysInTheScreen() {
        backend.setAppSetting(userId, "mobileTripplannerEnabled", true);
        backend.setAppSetting(userId, "mobileTripplannerDashboardUrl", "trips/plan");
        // The user is signed in again after the settings change, before the activity is built.
        signIn();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        MainTabFragment tabs = find(activity.getSupportFragmentManager(), MainTabFragment.class);

        // With trip planning the tab list grows from four to five, and the new tab sits at index
        // 1.
        assertEquals(5, MainTabFragment.tabs.size());
        assertEquals(MainTabFragment.ScreenId.TripPlanning, MainTabFragment.tabs.get(1).screenId);
        tabs.binding.navigationView.setSelectedItemId(R.id.trip_planning);
        assertEquals(1, tabs.binding.viewPager.getCurrentItem());
        // Unlike the profile case, back pressed on this tab leaves the activity running.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void profileTabsImageAndSettingsButtonAnswerTaps() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("screenId", "profile");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        ProfileStatsFragment profile = find(activity.getSupportFragmentManager(), ProfileStatsFragment.class);

        profile.getView().findViewById(R.id.thisMonthTab).performClick();
        assertEquals(SharedStatsViewModel.Period.Month, profile.period);

        String profileUrl = profile.siteViewModel.getProfileUrl();
        // The package manager starts with nothing that handles a view intent, so a browser package
        // is registered for the profile URL; this gives the image tap an activity to start.
        Intent browser = new Intent(Intent.ACTION_VIEW, Uri.parse(profileUrl));
        ResolveInfo resolved = new ResolveInfo();
        resolved.activityInfo = new ActivityInfo();
        resolved.activityInfo.applicationInfo = new ApplicationInfo();
        resolved.activityInfo.packageName = resolved.activityInfo.applicationInfo.packageName = "browser";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(browser, resolved);
        profile.getView().findViewById(R.id.programImage).performClick();
        assertEquals(profileUrl, shadowOf(activity).getNextStartedActivity().getDataString());

        profile.getView().findViewById(R.id.settingsButton).performClick();
        assertEquals(SettingsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void logoutEventSignsOutToTheConnectScreen() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A sticky post keeps the event for subscribers that register after it is posted.
        activity.eventBus3.postSticky(new LogoutEvent());
        // The stored user being cleared marks the sign-out. The started intent then asks
        // ConnectActivity to show its logged-out dialog.
        waitFor(() -> store.getObject("DataStore.user", User.class) == null);

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ConnectActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("ConnectActivity.showLoggedOutDialog", false));
    }
}
