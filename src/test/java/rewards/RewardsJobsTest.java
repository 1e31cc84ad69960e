/*
 * Runs a signed-in user's reward jobs under Robolectric. It covers the dashboard summary and
 * pending trips, the tracking toggle, the programs tab with its grouping, retry and refresh, the
 * incentive and point-program detail screens, challenge leaderboards and profile stats. Detail
 * screens open through details, with the same extras that other screens put on their intents.
 * Clicks go to the app's dispatcher and handler classes with a bare View from view, whose only
 * content is its id, so no real layout is needed for them. Results are checked on the screens'
 * bindings and read back from the backend through AstroApi.
 */
package rewards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.melraria.astro.infra.model.RewardUITicket;
import com.melraria.astro.infra.model.reward.Incentive;
import com.melraria.astro.infra.model.reward.LeaderboardEntry;
import com.melraria.astro.infra.model.reward.PointProgramInventory;
import com.melraria.astro.infra.model.reward.batch.IncentiveBatchRequestData;
import com.melraria.astro.ui.main.MainActivity;
import com.melraria.astro.ui.main.MainTabFragment;
import com.melraria.astro.ui.main.rewards.MainRewardsFragment;
import com.melraria.astro.ui.main.rewards.detail.MainRewardDetailsActivity;
import com.melraria.astro.ui.main.rewards.detail.challenge.LeaderboardFragment;
import com.melraria.astro.ui.main.rewards.detail.challenge.MainChallengeDetailsFragment;
import com.melraria.astro.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.commutes.listeners.ItemClickDispatcher;
import app.dashboard.DashboardFragment;
import app.databinding2.EmptyStateBindingImpl;
import app.databinding2.ScreenBinding;
import app.incentive.IncentiveDetailFragment;
import app.profile2.ProfileStatsFragment;
import app.remote.AstroApi;
import app.ui.profile.StatsGroupFragment;
import dialog.ClaimDialog;
import com.melraria.astro.infra.locationtracking.LocationManager;
import com.melraria.astro.ui.shared.SharedStatsViewModel;

/**
 * Issue 7 jobs of a signed-in user whose tour is done: the dashboard, its tracking toggle, the
 * programs tab, a reward detail and the profile stats, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class RewardsJobsTest extends SignedInTest {

    @Test
    public void dashboardShowsTheMonthAndConfirmsPendingTrips() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        DashboardFragment dashboard = find(activity.getSupportFragmentManager(), DashboardFragment.class);
        waitFor(() -> dashboard.loadingCount < 1 && dashboard.rewardsAdapter.items != null);

        // The welcome line should include the user's first name, and the points program should be
        // the first reward in the strip.
        assertTrue(dashboard.binding.welcomeText.getText().toString().contains("Sam"));
        assertEquals("Riverton Points", dashboard.rewardsAdapter.items.get(0).getText());
        assertEquals(1, dashboard.binding.markdownRegion1.getChildCount());
        // Card type 2 is present before confirming; after the listener call it must be gone, and
        // the backend must hold no unconfirmed commute.
        assertTrue(dashboard.pendingAdapter.cardTypes.contains(2));

        // The listener is called directly with a view carrying the progress button id and the
        // adapter's pending summaries.
        dashboard.pendingAdapter.listener.onItemClick(view(dashboard, R.id.progressButton), dashboard.pendingAdapter.pendingSummaries);
        waitFor(() -> !dashboard.pendingAdapter.cardTypes.contains(2));
        assertTrue(backend.commutes(userId).stream().noneMatch(c -> "unconfirmed".equals(c.get("status"))));
    }

    @Test
    public void trackingToggleTapPausesTracking() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        DashboardFragment dashboard = find(activity.getSupportFragmentManager(), DashboardFragment.class);
        assertEquals(LocationManager.TrackingState.Enabled, dashboard.binding.trackingToggle.binding.state);

        // onClick is called with the toggle itself: a tap pauses tracking at once, without the
        // drag threshold.
        dashboard.binding.trackingToggle.onClick(dashboard.binding.trackingToggle);
        // Two simulated seconds cover the toggle's animation and the write of trackLocation to the
        // store.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        assertEquals(LocationManager.TrackingState.Paused, dashboard.binding.trackingToggle.binding.state);
        assertFalse(store.getBoolean("DataStore.trackLocation", true));
    }

    @Test
    public void programsTabGroupsRewardsByStatus() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        MainTabFragment tabs = find(activity.getSupportFragmentManager(), MainTabFragment.class);
        // The programs tab's index depends on which optional tabs the user has, so it is looked up
        // by screenId instead of being fixed.
        for (int i = 0; i < MainTabFragment.tabs.size(); i++)
            if (MainTabFragment.tabs.get(i).screenId == MainTabFragment.ScreenId.Programs)
                tabs.selectPage(i);
        MainRewardsFragment rewards = find(activity.getSupportFragmentManager(), MainRewardsFragment.class);
        waitFor(() -> rewards.adapter.items != null && !rewards.adapter.items.isEmpty());

        List<String> texts = new ArrayList<>();
        // Headers get a "# " prefix so that one list checks both grouping and order: Active before
        // Available, each followed by its rewards.
        for (RewardUITicket ticket : rewards.adapter.items)
            texts.add((ticket.isHeader() ? "# " : "") + ticket.getText());
        assertEquals(List.of("# Active", "Riverton Points", "# Available", "Five green days", "Welcome gift"), texts);

        // Each program type has its own MainRewardsFragment in the same manager, and the challenge
        // one is picked by programType. Its row 0 is a header, so the first challenge sits at
        // index 1.
        MainRewardsFragment challenges = (MainRewardsFragment) rewards.getParentFragmentManager().getFragments().stream()
                .filter(f -> ((MainRewardsFragment) f).programType == MainRewardsFragment.ProgramType.Challenge).findFirst().get();
        waitFor(() -> challenges.adapter.items != null && !challenges.adapter.items.isEmpty());
        assertEquals("Spring bike challenge", challenges.adapter.items.get(1).getText());
        assertTrue(challenges.adapter.items.get(0).isHeader());
    }

    @Test
    public void joiningAnIncentiveStartsIt() {
        AstroApi api = component.astroApiProvider.get();
        // The incentives fetched from the API are put in the store so that the detail screen has
        // them when it opens.
        store.putList("DataStore.incentives", api.getIncentives(userId).blockingGet());
        IncentiveDetailFragment detail = details(MainRewardDetailsActivity.StartFragment.Incentive, "inc-welcome",
                IncentiveDetailFragment.class);

        // The handler is built with 6 for the detail fragment and is given a view carrying only
        // the progress button id; for an incentive that is not yet joined, this starts it.
        new app.connect.account.ClickHandler(detail, 6).onViewClick(view(detail, R.id.progressButton));
        waitFor(() -> detail.binding.incentive.getState() == Incentive.State.Active);

        // Index 1 of the presenter's list is inc-welcome, the same incentive that the claiming
        // test uses.
        assertEquals(Incentive.State.Active, detail.rewardsPresenter.getIncentives().get(1).getState());
    }

    @Test
    public void profileStatsSwitchPeriodsAndExplainAStat() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        MainTabFragment tabs = find(activity.getSupportFragmentManager(), MainTabFragment.class);
        tabs.selectPage(MainTabFragment.tabs.size() - 1);
        ProfileStatsFragment profile = find(activity.getSupportFragmentManager(), ProfileStatsFragment.class);

        // Switching to the All period should set period and leave the end stats bound.
        profile.updatePeriodTabs(SharedStatsViewModel.Period.All);
        assertEquals(SharedStatsViewModel.Period.All, profile.period);
        assertNotNull(profile.binding.endStats);

        // Explaining the first end stat should open a dialog, so the latest dialog must be
        // showing.
        profile.profileViewModel.showStatInfo(activity, profile.binding.endStats.getStat(0));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void claimingAnIncentiveShowsTheClaimDialogAndLeavingEndsIt() {
        AstroApi api = component.astroApiProvider.get();
        // The order of tests is not fixed, so the incentive is joined first only if it is still
        // available; claiming needs it active.
        if (api.getIncentives(userId).blockingGet().get(1).getState() == Incentive.State.Available)
            api.joinIncentives(userId, new IncentiveBatchRequestData(userId, "inc-welcome")).blockingGet();
        store.putList("DataStore.incentives", api.getIncentives(userId).blockingGet());
        IncentiveDetailFragment detail = details(MainRewardDetailsActivity.StartFragment.Incentive, "inc-welcome",
                IncentiveDetailFragment.class);

        new app.connect.account.ClickHandler(detail, 6).onViewClick(view(detail, R.id.progressButton));
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof ClaimDialog);
        ClaimDialog claimed = (ClaimDialog) ShadowDialog.getLatestDialog();
        // The claim text joins the item line and the pickup note with a blank line between them.
        assertEquals("Enjoy your Bike light!\n\nPick it up at the front desk.", claimed.binding.name);
        assertEquals(Incentive.State.Claimed, detail.rewardsPresenter.getIncentives().get(1).getState());
        claimed.dismiss();

        // The destructive button leaves the incentive. Confirming with the dialog's negative
        // button should make it Available again, on screen and on the backend.
        new app.connect.account.ClickHandler(detail, 6).onViewClick(view(detail, R.id.progressButtonDestructive));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        waitFor(() -> detail.binding.incentive.getState() == Incentive.State.Available);
        assertEquals(Incentive.State.Available, api.getIncentives(userId).blockingGet().get(1).getState());
    }

    @Test
    public void redeemingPointsBuysTheItem() {
        AstroApi api = component.astroApiProvider.get();
        store.putList("DataStore.pointPrograms", api.getPointPrograms(userId).blockingGet());
        PointProgramDetailFragment detail = details(MainRewardDetailsActivity.StartFragment.PointProgram, "pp-points",
                PointProgramDetailFragment.class);
        float before = detail.binding.program.getUserPoints();
        PointProgramInventory coffee = detail.binding.program.getInventoryList().get(0);

        // The dispatcher, built with 1, receives the first inventory item and opens the redeem
        // dialog with a starting quantity of 1.
        new ItemClickDispatcher(detail, 1).onItemClick(view(detail, R.id.inventoryContainer), coffee);
        PointProgramRedeemDialog redeem = (PointProgramRedeemDialog) ShadowDialog.getLatestDialog();
        assertEquals("1", redeem.binding.inputField.getText().toString());
        // Confirming the redeem dialog spends 50 points for this item: with 400 points before, 350
        // should remain on screen and on the backend.
        new app.connect.account.ClickHandler(redeem, 7).onViewClick(view(detail, R.id.progressButton));
        waitFor(() -> !redeem.isShowing());

        // Points are floats, so the comparisons allow 0.01 of rounding.
        assertEquals(before - 50, detail.binding.program.getUserPoints(), 0.01);
        assertEquals(before - 50, api.getPointPrograms(userId).blockingGet().get(0).getUserPoints(), 0.01);
        assertTrue(ShadowDialog.getLatestDialog() instanceof ClaimDialog);
    }

    @Test
    public void redeemQuantityIsClampedToTheUserLimit() {
        AstroApi api = component.astroApiProvider.get();
        store.putList("DataStore.pointPrograms", api.getPointPrograms(userId).blockingGet());
        PointProgramDetailFragment detail = details(MainRewardDetailsActivity.StartFragment.PointProgram, "pp-points",
                PointProgramDetailFragment.class);
        PointProgramInventory mug = new PointProgramInventory("inv-mug", "Mug", null, 20, 2, 50, 2, true, false);
        PointProgramRedeemDialog redeem = new PointProgramRedeemDialog((MainRewardDetailsActivity) detail.getActivity(),
                mug, 400, "pp-points", detail.rewardsPresenter, detail.session);
        redeem.show();

        // Setting 5 as text alone triggers the clamp, with no submit, so the field reads 2
        // straight after.
        redeem.binding.inputField.setText("5");

        assertEquals("2", redeem.binding.inputField.getText().toString());
        // Progress is pinned at 300 of the 400 points passed to the dialog for this inventory
        // entry.
        assertEquals(300, redeem.binding.progress, 0.01);
    }

    @Test
    public void challengeDetailsShowStatsAndLeaderboards() {
        MainChallengeDetailsFragment detail = details(MainRewardDetailsActivity.StartFragment.Challenge, "ch-bike",
                MainChallengeDetailsFragment.class);
        waitFor(() -> detail.binding.challenge != null);
        // The embedded leaderboard starts on riders with five entries, one of them highlighted as
        // the user's own.
        LeaderboardFragment top = (LeaderboardFragment) detail.getChildFragmentManager().findFragmentById(R.id.leaderboard);
        assertEquals("RIDERS", top.binding.headerBinding.title);
        assertEquals(5, top.adapter.items.size());
        assertTrue(top.adapter.items.stream().anyMatch(LeaderboardEntry::isHighlight));

        // The total tab swaps a stats page in through a fragment transaction, and idling lets it
        // commit before the lookup.
        new app.connect.account.ClickHandler(detail, 5).onViewClick(view(detail, R.id.totalTab));
        shadowOf(Looper.getMainLooper()).idle();
        StatsGroupFragment page = find(detail.getChildFragmentManager(), StatsGroupFragment.class);
        assertEquals("participants", page.statsGroup.getStat(0).getName());

        // ViewClickDispatcher is bound to the leaderboard fragment, because the teams tab belongs
        // to it and not to the detail screen.
        new app.connect.account.ViewClickDispatcher(top, 7).onViewClick(view(detail, R.id.teamsTab));
        assertEquals("TEAMS", top.binding.headerBinding.title);

        // The full ranking opens in the activity's own manager under the leaderboard tag, with six
        // entries, one more than the embedded list.
        new app.connect.account.ClickHandler(detail, 5).onViewClick(view(detail, R.id.viewFullRanking));
        shadowOf(Looper.getMainLooper()).idle();
        LeaderboardFragment full = (LeaderboardFragment) detail.getActivity().getSupportFragmentManager()
                .findFragmentByTag("leaderboard");
        assertEquals(6, full.adapter.items.size());
    }

    @Test
    public void programsTabOffersARetryWhenTheLoadFailsAndAPullShowsTheServersState() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        DashboardFragment dashboard = find(activity.getSupportFragmentManager(), DashboardFragment.class);
        waitFor(() -> dashboard.loadingCount < 1 && dashboard.rewardsAdapter.items != null);
        // The programs tab's first load of incentives answers 500: the error view with a retry.
        backend.failNext("api/v1/users/" + userId + "/integrations/astro/incentives", 500);
        MainTabFragment tabs = find(activity.getSupportFragmentManager(), MainTabFragment.class);
        for (int i = 0; i < MainTabFragment.tabs.size(); i++)
            if (MainTabFragment.tabs.get(i).screenId == MainTabFragment.ScreenId.Programs)
                tabs.selectPage(i);
        MainRewardsFragment rewards = find(activity.getSupportFragmentManager(), MainRewardsFragment.class);
        // emptyInclude is cast to the generated implementation to reach its root layout and link
        // text.
        EmptyStateBindingImpl empty = (EmptyStateBindingImpl) ((ScreenBinding) rewards.binding).emptyInclude;
        waitFor(() -> rewards.binding.stateModel != null && rewards.binding.stateModel.isError());
        assertEquals(View.VISIBLE, empty.rootLayout.getVisibility());
        assertEquals("Retry", empty.linkTextView.getText().toString());
        // The retry link reloads the list; this time the request succeeds, and the error view must
        // be gone again.
        empty.linkTextView.performClick();
        waitFor(() -> rewards.adapter.items != null && !rewards.adapter.items.isEmpty());
        assertEquals(View.GONE, empty.rootLayout.getVisibility());

        // Sam joins "Five green days" elsewhere; a pull (the layout calls its listener) moves it to active.
        AstroApi api = component.astroApiProvider.get();
        // Joining through the API changes the server without the screen knowing, so only the
        // refresh can show the change.
        api.joinIncentives(userId, new IncentiveBatchRequestData(userId, "inc-5days")).blockingGet();
        rewards.binding.swipeRefresh.setRefreshing(true);
        rewards.onRefresh();
        waitFor(() -> !rewards.binding.swipeRefresh.isRefreshing());
        // The join is undone right after the refresh so that other tests see the incentive as
        // available; the adapter already holds the refreshed list.
        api.deleteIncentive(userId, "inc-5days").blockingGet();
        List<String> texts = new ArrayList<>();
        for (RewardUITicket ticket : rewards.adapter.items)
            texts.add((ticket.isHeader() ? "# " : "") + ticket.getText());
        int joined = texts.indexOf("Five green days"), available = texts.indexOf("# Available");
        // The joined incentive must come after the first header and before the Available header,
        // when that header exists; the message prints the whole list on failure.
        assertTrue(texts.toString(), joined > 0 && (available < 0 || joined < available));
    }

    /** Opens a reward's detail screen the way the programs list does, and returns its fragment. */
    static <T extends Fragment> T details(MainRewardDetailsActivity.StartFragment start, String rewardId, Class<T> type) {
        // The extras use the same keys the dashboard test reads off its started intents.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainRewardDetailsActivity.class)
                .putExtra("MainRewardDetailsActivity.StartFragment", start).putExtra("rewardId", rewardId);
        MainRewardDetailsActivity activity = Robolectric.buildActivity(MainRewardDetailsActivity.class, intent).setup().get();
        return find(activity.getSupportFragmentManager(), type);
    }

    /** A view with the given id, as the screen's clicks hand to its dispatchers. */
    static View view(Fragment fragment, int id) {
        // The view is never attached and has no parent or layout; it only carries the id the
        // handlers check.
        View view = new View(fragment.getContext());
        view.setId(id);
        return view;
    }
}
