/*
 * Exercises the dashboard inside MainActivity for a signed-in user. Each test builds the activity,
 * finds DashboardFragment and waits until its loadingCount drops below one. It then clicks real
 * cards, buttons and regions and inspects the next started intent or the toggle's state. The after
 * hook turns the web dashboard setting back off, because it is stored per user on the backend and
 * would otherwise carry into later tests. The helpers reach into strips and regions by child
 * position, and they end a toggle drag by setting its margin and sending the lift event.
 */
package rewards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.melraria.astro.R;
import com.melraria.astro.infra.locationtracking.LocationManager.TrackingState;
import com.melraria.astro.ui.main.MainActivity;
import com.melraria.astro.ui.main.MainTabFragment;
import com.melraria.astro.ui.main.dashboard.TrackingIndicator;
import com.melraria.astro.ui.main.rewards.detail.MainRewardDetailsActivity;
import com.melraria.astro.ui.shared.SharedWebActivity;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import app.commutes.listeners.CommutesTabFragment;
import app.dashboard.DashboardFragment;
import app.databinding2.ButtonsBinding2;
import app.databinding2.IconBinding;

/** Issue 7 jobs 2 and 3: where the dashboard's review card, strips, content regions and web dashboard lead, and the tracking toggle's drag. */
@RunWith(RobolectricTestRunner.class)
public class DashboardTest extends SignedInTest {

    @After
    public void withdrawWebDashboard() {
        backend.setAppSetting(userId, "mobileWebDashboardEnabled", false);
    }

    @Test
    public void stripsOpenTheirDetailsAndRegionsOpenTheirLinks() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        DashboardFragment dashboard = find(activity.getSupportFragmentManager(), DashboardFragment.class);
        // loadingCount counts requests still in flight, so below one means all have answered;
        // items being set means the challenge strip has a row to tap.
        waitFor(() -> dashboard.loadingCount < 1 && dashboard.challengesAdapter.items != null);
        ShadowActivity shadow = shadowOf(activity);

        // Each strip tap should start the reward detail screen with the start fragment and the
        // reward id as extras; ch-bike and pp-points are the first items of each strip in this
        // user's data.
        tapFirstCard(dashboard.binding.challengesList);
        Intent challenge = shadow.getNextStartedActivity();
        assertEquals(MainRewardDetailsActivity.StartFragment.Challenge, challenge.getSerializableExtra("MainRewardDetailsActivity.StartFragment"));
        assertEquals("ch-bike", challenge.getStringExtra("rewardId"));
        tapFirstCard(dashboard.binding.rewardsList);
        assertEquals("pp-points", shadow.getNextStartedActivity().getStringExtra("rewardId"));

        // Region 2's image opens its link inside the app's own web screen, while region 3's button
        // sends its link out as an ACTION_VIEW intent.
        IconBinding image = DataBindingUtil.getBinding(regionContent(dashboard.binding.markdownRegion2));
        image.iconImage.performClick();
        Intent web = shadow.getNextStartedActivity();
        assertEquals(SharedWebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://riverton.example/club", web.getStringExtra("SharedWebActivity.url"));

        ButtonsBinding2 button = DataBindingUtil.getBinding(regionContent(dashboard.binding.markdownRegion3));
        assertEquals(View.VISIBLE, button.getRoot().getVisibility());
        assertEquals("About Riverton Commute Club", button.primaryButton.getText().toString());
        button.primaryButton.performClick();
        Intent external = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, external.getAction());
        assertEquals("https://riverton.example/about", external.getDataString());
    }

    @Test
    public void reviewCardOpensTheTripsToReview() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        DashboardFragment dashboard = find(activity.getSupportFragmentManager(), DashboardFragment.class);
        // Type 1 in cardTypes is the review card. Its index in that list is also its child index
        // in cardStack, which the click below relies on.
        waitFor(() -> dashboard.loadingCount < 1 && dashboard.pendingAdapter.cardTypes.contains(1));

        int card = dashboard.pendingAdapter.cardTypes.indexOf(1);
        dashboard.binding.cardStack.getChildAt(card).findViewById(R.id.buttonReview).performClick();
        CommutesTabFragment commutes = find(activity.getSupportFragmentManager(), CommutesTabFragment.class);

        MainTabFragment tabs = find(activity.getSupportFragmentManager(), MainTabFragment.class);
        // Review should both move the main pager to the commutes tab and select the second tab,
        // position 1, inside it.
        assertEquals(R.id.commutes, MainTabFragment.tabs.get(tabs.binding.viewPager.getCurrentItem()).id);
        assertEquals(1, commutes.binding.tabLayout.getSelectedTabPosition());
    }

    @Test
    public void pullToRefreshStopsTheSpinnerOnceEveryRequestIsBack() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        DashboardFragment dashboard = find(activity.getSupportFragmentManager(), DashboardFragment.class);
        waitFor(() -> dashboard.loadingCount < 1);

        // Turning the spinner on by hand mimics what the swipe layout does before it calls
        // onRefresh, which this test calls directly.
        dashboard.binding.swipeRefresh.setRefreshing(true);
        dashboard.onRefresh();
        // Right after onRefresh the requests are out, so the count is positive. Once they answer,
        // it must come back to exactly zero, not below.
        assertTrue(dashboard.loadingCount > 0);
        waitFor(() -> !dashboard.binding.swipeRefresh.isRefreshing());
        assertEquals(0, dashboard.loadingCount);
    }

    @Test
    public void webDashboardOpensSignedInWhenTheUserHasIt() {
        backend.setAppSetting(userId, "mobileWebDashboardEnabled", true);
        backend.setAppSetting(userId, "mobileWebDashboardUrl", "dashboard/sam");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        DashboardFragment dashboard = find(activity.getSupportFragmentManager(), DashboardFragment.class);
        waitFor(() -> dashboard.loadingCount < 1);

        WebView web = dashboard.binding.markdownView;
        assertTrue(web.getSettings().getJavaScriptEnabled());
        String url = shadowOf(web).getLastLoadedUrl();
        // The loaded address is the backend's base URL plus the relative path setting, with a
        // token query parameter added; the token's value is not checked.
        assertTrue(url, url.startsWith(backend.baseUrl() + "dashboard/sam?token="));
    }

    @Test
    public void trackingToggleDraggedPastTwoThirdsPausesAndShorterSpringsBack() {
        // Both location permissions are granted so the toggle starts in the Enabled state rather
        // than asking for them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TrackingIndicator toggle = find(activity.getSupportFragmentManager(), DashboardFragment.class).binding.trackingToggle;
        // The enabled position is the margin from tracking_toggle_marginLeft, and drags are
        // expressed as fractions of it.
        int enabled = activity.getResources().getDimensionPixelSize(R.dimen.tracking_toggle_marginLeft);

        // Releasing at three quarters springs back to Enabled at the full margin, while releasing
        // at one half pauses tracking; with a 120 px margin, the two drags end at 90 and 60 px.
        dragTo(toggle, enabled * 3 / 4);
        assertEquals(TrackingState.Enabled, toggle.binding.state);
        assertEquals(enabled, ((FrameLayout.LayoutParams) toggle.binding.root.getLayoutParams()).leftMargin);
        dragTo(toggle, enabled / 2);
        assertEquals(TrackingState.Paused, toggle.binding.state);
        assertFalse(store.getBoolean("DataStore.trackLocation", true));
    }

    /** Lets go of the toggle where a drag left it. */
    static void dragTo(TrackingIndicator toggle, int leftMargin) {
        ((FrameLayout.LayoutParams) toggle.binding.root.getLayoutParams()).leftMargin = leftMargin;
        // The lift event carries zero coordinates; the drag's end position is given only by the
        // margin set above.
        toggle.onTouch(toggle.binding.root, MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        // One simulated second lets the spring-back or pause animation and any posted work finish
        // before the assertions.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    static void tapFirstCard(RecyclerView strip) {
        // Only the first row's rewardCard is clicked, so the strip must already have at least one
        // laid-out child.
        strip.getChildAt(0).findViewById(R.id.rewardCard).performClick();
    }

    /** The view a content region put into its card. */
    static View regionContent(ViewGroup region) {
        // A region holds a card whose first child is the inflated content, and
        // DataBindingUtil.getBinding needs that inner view.
        return ((ViewGroup) region.getChildAt(0)).getChildAt(0);
    }
}
