/*
 * Drives the commutes tab end to end under Robolectric. Each test gets a new TripLogs in signIn,
 * with a fresh backend on the port fixed once per class and a signed-in user, and tears it down in
 * stop. Tests act only through the UI: long presses, action-mode menu items, dialog buttons and
 * popup rows. Then they await until the backend's stored commutes and the adapters' items agree,
 * and assert on both. Detail screens are built by hand from the intent the main activity started
 * for result, and their result is handed back with receiveResult so the lists can react.
 */
package commutes;

import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.commute.ui.AddCommuteFragment;
import app.commute.ui.CommuteDetailFragment;
import app.commutes.listeners.ConfirmTripsDialog;
import app.databinding2.EmptyStateBindingImpl;
import app.databinding2.RefreshableListBindingImpl;
import app.ui.base.ModelWrapper;

import com.melraria.astro.R;
import com.melraria.astro.infra.model.commute.Commute;
import com.melraria.astro.infra.model.commute.CommuteCreateData;
import com.melraria.astro.infra.model.commute.CommuteStatus;
import com.melraria.astro.infra.model.commute.batch.CommuteBatchRequestData;
import com.melraria.astro.ui.main.commutes.MainCommutesFragment;
import com.melraria.astro.ui.main.commutes.detail.MainCommuteDetailsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import static com.melraria.astro.BackendTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The trip-log jobs run from the commutes tab against the backend stand-in, each through the app
 * as MelrariaApplication wires it.
 */
@RunWith(RobolectricTestRunner.class)
public class TripLogsTest {
    /**
     * Replaced before every test, so no activity, backend or stored sign-in carries from one test
     * to the next.
     */
    private TripLogs t;

    @BeforeClass
    public static void startBackend() throws Exception {
        // Runs once per class, so every per-test backend binds the one port that the base URL
        // property already names.
        TripLogs.startBackend();
    }

    @Before
    public void signIn() throws Exception {
        // Opening the tab is left to each test because some tests first add trips or change them
        // on the server.
        t = new TripLogs();
    }

    @After
    public void stop() {
        // Destroys the main activity, if one was opened, before stopping the backend, so the next
        // test can bind the same port again.
        t.stop();
    }

    @Test
    public void listsLoadNewestFirstInPagesOf40() throws Exception {
        // 44 older manual trips give the all list a second page.
        for (int i = 0; i < 44; i++) {
            // Trip i is dated (3 + i) whole days back (86,400,000 ms each), from 3 days for i = 0
            // to 46 days for i = 43, so no two added trips share a date.
            Date day = new Date(System.currentTimeMillis() - (3 + i) * 86_400_000L);
            // blockingGet waits for each create, so the server holds all 44 added trips plus the 4
            // seeded ones before the screen opens.
            t.api.createCommute(t.userId, new CommuteCreateData(t.userId, "telework", day, null, 1.0)).blockingGet();
        }
        t.openCommutes();
        MainCommutesFragment all = t.list(CommuteStatus.All);
        // The first page stops at 40 rows out of 48, which is why the adapter still reports more
        // to load.
        assertEquals(40, all.adapter.items.size());
        assertTrue(all.adapter.hasMore);

        // Scrolling to the middle of the page asks for the next one.
        TripLogs.card(all, 20);
        // 40 rows from the first page plus the remaining 8 gives 48.
        await(() -> all.adapter.items.size() == 48);
        assertFalse(all.adapter.hasMore);
        assertEquals(t.serverIds(null).size(), all.adapter.items.size());
        // Walks adjacent rows and checks that no row is dated after the one above it, so equal
        // dates are allowed.
        for (int i = 1; i < all.adapter.items.size(); i++) {
            Date newer = all.adapter.items.get(i - 1).model.getDate();
            assertFalse(all.adapter.items.get(i).model.getDate().after(newer));
        }
        // To review holds the unconfirmed and the missing trip only.
        List<String> review = TripLogs.ids(t.list(CommuteStatus.ToReview));
        // Out of 48 trips, only the two seeded trips that still need review appear here.
        assertEquals(2, review.size());
        // The missing trip sorts above the unconfirmed one, so it sits at index 0 and the
        // unconfirmed one at index 1.
        assertTrue(t.serverIds("unconfirmed").contains(review.get(1)));
        assertTrue(t.serverIds("missing").contains(review.get(0)));
    }

    @Test
    public void longPressStartsSelectionAndTheMenuFollowsIt() throws Exception {
        MainCommutesFragment all = t.openCommutes().list(CommuteStatus.All);
        // Row 0 is the missing trip, row 2 a confirmed one.
        TripLogs.card(all, 0).cardView.performLongClick();
        // The menu items are looked up once the action mode exists, so the test waits for both.
        await(() -> all.actionMode != null && all.confirmItem != null);
        assertTrue(all.adapter.items.get(0).consumed);
        // With only the missing trip selected, both confirm and delete are offered.
        assertTrue(all.confirmItem.isEnabled());
        assertTrue(all.deleteItem.isEnabled());

        // Once in selection mode, a plain click toggles a row: this adds row 2, and the next line
        // drops row 0.
        TripLogs.card(all, 2).cardView.performClick();
        TripLogs.card(all, 0).cardView.performClick();
        await(() -> !all.adapter.items.get(0).consumed);
        assertTrue(all.adapter.items.get(2).consumed);
        // When the selection holds only an already confirmed trip, confirm is turned off while
        // delete stays on.
        assertFalse(all.confirmItem.isEnabled());
        assertTrue(all.deleteItem.isEnabled());

        // Select all covers the four seeded rows, and confirm comes back on because unconfirmed
        // rows are in the selection again.
        all.actionMode.getMenu().performIdentifierAction(R.id.select_all, 0);
        await(() -> all.adapter.getSelectedItems().size() == 4);
        assertTrue(all.confirmItem.isEnabled());
    }

    @Test
    public void bulkConfirmGivesTripsWithoutModeTheDefaultMode() throws Exception {
        MainCommutesFragment review = t.openCommutes().list(CommuteStatus.ToReview);
        // The ids are read before confirming, because the review list empties once the trips are
        // confirmed.
        List<String> ids = TripLogs.ids(review);
        TripLogs.card(review, 0).cardView.performLongClick();
        await(() -> review.actionMode != null);
        review.actionMode.getMenu().performIdentifierAction(R.id.select_all, 0);
        review.actionMode.getMenu().performIdentifierAction(R.id.confirm, 0);
        // The neutral button confirms without asking for a mode.
        TripLogs.press(DialogInterface.BUTTON_NEUTRAL);

        // Both the server state and the emptied review list are awaited, because the list updates
        // after the server answers.
        await(() -> t.serverIds("confirmed").containsAll(ids) && review.adapter.getItemCount() == 0);
        // The missing trip had no mode: it takes sam's usual mode.
        assertEquals("bike", t.serverCommute(ids.get(0)).get("mode"));
        // The unconfirmed trip already had bike as its mode, so it keeps it.
        assertEquals("bike", t.serverCommute(ids.get(1)).get("mode"));
    }

    @Test
    public void confirmWithOverrideModeSetsTheChosenModeOnEveryTrip() throws Exception {
        MainCommutesFragment review = t.openCommutes().list(CommuteStatus.ToReview);
        List<String> ids = TripLogs.ids(review);
        TripLogs.card(review, 0).cardView.performLongClick();
        await(() -> review.actionMode != null);
        review.actionMode.getMenu().performIdentifierAction(R.id.select_all, 0);
        review.actionMode.getMenu().performIdentifierAction(R.id.confirm, 0);
        // Here the positive button does not confirm yet; it opens the ConfirmTripsDialog to pick
        // one mode for all the trips.
        TripLogs.press(DialogInterface.BUTTON_POSITIVE);

        // The mode chooser is now the latest dialog shown.
        ConfirmTripsDialog modes = (ConfirmTripsDialog) ShadowDialog.getLatestDialog();
        // Its popup is created after the dialog appears, so the test waits for it before picking a
        // row.
        await(() -> modes.dialog != null);
        // Row 2 of the mode popup is bus, which the assertions below expect on both trips.
        TripLogs.pick(modes.dialog, 2);
        modes.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        await(() -> t.serverIds("confirmed").containsAll(ids));
        assertEquals("bus", t.serverCommute(ids.get(0)).get("mode"));
        assertEquals("bus", t.serverCommute(ids.get(1)).get("mode"));
    }

    @Test
    public void bulkDeleteRemovesTheTripsAndReportsTheOnesTheServerKept() throws Exception {
        MainCommutesFragment all = t.openCommutes().list(CommuteStatus.All);
        MainCommutesFragment review = t.list(CommuteStatus.ToReview);
        // The ids are read before the list changes, so ids.get(0) still names the missing trip
        // afterwards.
        List<String> ids = TripLogs.ids(all);
        // A confirmed trip is already gone on the server, so it cannot be deleted there.
        Commute gone = all.adapter.items.get(2).model;
        // Row 2 is deleted through the API directly, so the list keeps showing it while the server
        // no longer has it.
        t.api.bulkDeleteCommutes(t.userId, new CommuteBatchRequestData(t.userId, Collections.singletonList(gone))).blockingGet();

        TripLogs.card(all, 0).cardView.performLongClick();
        // Selects row 2, the trip already deleted on the server, together with row 0.
        TripLogs.card(all, 2).cardView.performClick();
        all.actionMode.getMenu().performIdentifierAction(R.id.delete, 0);
        // In this confirmation dialog the negative button is the one that deletes.
        TripLogs.press(DialogInterface.BUTTON_NEGATIVE);

        // Both selected rows leave the list, 4 down to 2, even though the server could only delete
        // row 0.
        await(() -> !t.serverIds(null).contains(ids.get(0)) && all.adapter.items.size() == 2);
        // The report of trips the server did not delete is the latest dialog and must still be
        // open.
        AlertDialog report = TripLogs.dialog();
        assertTrue(report.isShowing());
        // The other list is reloaded: only the unconfirmed trip is left to review.
        await(() -> TripLogs.ids(review).equals(t.serverIds("unconfirmed")));
    }

    @Test
    public void addATripByHandSavesItAndShowsItInTheList() throws Exception {
        MainCommutesFragment all = t.openCommutes().list(CommuteStatus.All);
        // The add menu item starts the details activity for a result instead of changing this
        // screen.
        assertTrue(shadowOf(t.activity).clickMenuItem(R.id.add));
        ShadowActivity.IntentForResult opened = shadowOf(t.activity).getNextStartedActivityForResult();
        // Robolectric only records the started intent, so the add screen is built from that intent
        // and taken through setup here.
        ActivityController<MainCommuteDetailsActivity> add =
                Robolectric.buildActivity(MainCommuteDetailsActivity.class, opened.intent).setup();
        AddCommuteFragment form = (AddCommuteFragment) add.get().getSupportFragmentManager()
                .findFragmentById(R.id.fragmentContainer);
        // The mode and time popups are created after the form has loaded, so picking before they
        // exist would fail.
        await(() -> form.modePopup != null && form.timePopup != null);
        // An untouched form is not in editing state.
        assertFalse(form.binding.editing);

        // Yesterday, telework (no places, no distance), the morning time.
        Date yesterday = new Date(System.currentTimeMillis() - 86_400_000L);
        java.util.Calendar day = java.util.Calendar.getInstance();
        day.setTime(yesterday);
        // A null picker is passed because the form reads only the numbers; Calendar months start
        // at zero, as DatePicker callbacks expect.
        form.onDateSet(null, day.get(java.util.Calendar.YEAR), day.get(java.util.Calendar.MONTH),
                day.get(java.util.Calendar.DAY_OF_MONTH));
        // Position 4 of the mode popup is telework, which needs no places or distance.
        TripLogs.pick(form.modePopup, 4);
        TripLogs.pick(form.timePopup, 0);
        // Picking a date, mode and time puts the form into editing state.
        assertTrue(form.binding.editing);

        int before = t.serverIds(null).size();
        form.getView().findViewById(R.id.progressButton).performClick();
        // The count grows by one on the server and the add screen finishes by itself.
        await(() -> t.serverIds(null).size() == before + 1 && add.get().isFinishing());
        // Result code 1 is what the add screen reports after saving.
        assertEquals(1, shadowOf(add.get()).getResultCode());

        // The result is passed back by hand; the list then reloads and shows one more row, for
        // example 4 + 1 = 5.
        shadowOf(t.activity).receiveResult(opened.intent, 1, null);
        await(() -> all.adapter.items.size() == before + 1);
    }

    @Test
    public void openATripChangeItsModeAndConfirmItThenTheListsFollow() throws Exception {
        MainCommutesFragment all = t.openCommutes().list(CommuteStatus.All);
        MainCommutesFragment review = t.list(CommuteStatus.ToReview);
        // Row 1 is the unconfirmed bike trip.
        String id = TripLogs.ids(all).get(1);
        // A plain click outside selection mode opens the trip's details screen for a result.
        TripLogs.card(all, 1).cardView.performClick();
        ShadowActivity.IntentForResult opened = shadowOf(t.activity).getNextStartedActivityForResult();
        ActivityController<MainCommuteDetailsActivity> details =
                Robolectric.buildActivity(MainCommuteDetailsActivity.class, opened.intent).setup();
        CommuteDetailFragment trip = (CommuteDetailFragment) details.get().getSupportFragmentManager()
                .findFragmentById(R.id.fragmentContainer);
        await(() -> trip.modePopup != null);

        trip.getView().findViewById(R.id.buttonSelectMode).performClick();
        TripLogs.pick(trip.modePopup, 2);
        // The chosen mode is applied to the screen's commute before anything is saved.
        assertEquals("bus", trip.commute.getMode());
        trip.getView().findViewById(R.id.progressButton).performClick();
        // After confirming, the screen swaps to its confirmed layout, whose binding is set only
        // once the server has answered.
        await(() -> t.serverIds("confirmed").contains(id) && trip.confirmedBinding != null
                && trip.confirmedBinding.commute != null);
        assertEquals("bus", t.serverCommute(id).get("mode"));
        // Result code 2 is what the details screen reports after a confirm.
        assertEquals(2, shadowOf(details.get()).getResultCode());

        // Closing the screen confirms the row in the all list and reloads the review list.
        shadowOf(t.activity).receiveResult(opened.intent, 2, shadowOf(details.get()).getResultIntent());
        // The review list is reloaded from the server and ends up holding only the missing trip.
        await(() -> TripLogs.ids(review).equals(t.serverIds("missing")));
        // The all list updates row 1 in place instead of reloading it.
        Commute row = all.adapter.items.get(1).model;
        assertTrue(row.isConfirmed());
        assertEquals("bus", row.getMode());
    }

    @Test
    public void aConfirmedTripShowsTheServersDetailsAndCanBeDeleted() throws Exception {
        MainCommutesFragment all = t.openCommutes().list(CommuteStatus.All);
        // Row 2 is confirmed as bus; since the list loaded, it was changed to walk on the server.
        String id = TripLogs.ids(all).get(2);
        // bulkConfirmCommutes is used here to change the mode of a trip that is already confirmed,
        // on the server only.
        Commute walk = new Commute(id, "walk", CommuteStatus.Confirmed);
        t.api.bulkConfirmCommutes(t.userId, new CommuteBatchRequestData(t.userId, Collections.singletonList(walk))).blockingGet();
        TripLogs.card(all, 2).cardView.performClick();
        ShadowActivity.IntentForResult opened = shadowOf(t.activity).getNextStartedActivityForResult();
        ActivityController<MainCommuteDetailsActivity> details =
                Robolectric.buildActivity(MainCommuteDetailsActivity.class, opened.intent).setup();
        CommuteDetailFragment trip = (CommuteDetailFragment) details.get().getSupportFragmentManager()
                .findFragmentById(R.id.fragmentContainer);
        // The details screen shows walk, so it loads the trip from the server and not from the bus
        // row in the list.
        await(() -> trip.confirmedBinding != null && trip.confirmedBinding.commute != null
                && "walk".equals(trip.confirmedBinding.commute.getMode()));
        assertTrue(trip.binding.stats != null);

        // Delete asks first; the screen closes once the server has let the trip go.
        trip.getView().findViewById(R.id.progressButtonDestructive).performClick();
        // The negative button confirms the delete.
        TripLogs.press(DialogInterface.BUTTON_NEGATIVE);
        await(() -> !t.serverIds(null).contains(id) && details.get().isFinishing());
        // Result code 3 is what the details screen reports after a delete.
        assertEquals(3, shadowOf(details.get()).getResultCode());

        shadowOf(t.activity).receiveResult(opened.intent, 3, shadowOf(details.get()).getResultIntent());
        await(() -> !TripLogs.ids(all).contains(id));
        // The row is removed from the list: 4 seeded rows minus 1 leaves 3.
        assertEquals(3, all.adapter.items.size());
    }

    @Test
    public void aFailedLoadOffersARetryAndAPullShowsTheServersListOrTheEmptyView() throws Exception {
        MainCommutesFragment all = t.openCommutes().list(CommuteStatus.All);
        // The casts to the generated Impl classes reach the included empty-state layout, which
        // holds both the message and the retry link.
        EmptyStateBindingImpl empty = (EmptyStateBindingImpl) ((RefreshableListBindingImpl) all.binding).emptyBinding;
        // A pull (the layout calls its listener, the list) whose load fails: the error view with a retry.
        t.backend.failNext("api/v1/users/" + t.userId + "/integrations/astro/triplogs?skip", 500);
        // onRefresh is called directly, so the refreshing flag is set by hand as a real pull would
        // set it.
        all.binding.refreshLayout.setRefreshing(true);
        all.onRefresh();
        // The refresh indicator is turned off even when the load fails.
        await(() -> !all.binding.refreshLayout.isRefreshing() && all.adapter.getItemCount() == 0);
        assertEquals(View.VISIBLE, empty.rootLayout.getVisibility());
        assertEquals("Retry", empty.linkTextView.getText().toString());
        // The retry link reloads the list, and the four seeded trips come back.
        empty.linkTextView.performClick();
        await(() -> all.adapter.getItemCount() == 4);
        assertEquals(View.GONE, empty.rootLayout.getVisibility());

        // Every trip is gone on the server: a pull empties the list and shows the empty view, no retry.
        List<Commute> trips = new ArrayList<>();
        // The models are copied out first, so the batch delete works on a separate list from the
        // adapter's own items.
        for (ModelWrapper<Commute> row : all.adapter.items) trips.add(row.model);
        t.api.bulkDeleteCommutes(t.userId, new CommuteBatchRequestData(t.userId, trips)).blockingGet();
        all.binding.refreshLayout.setRefreshing(true);
        all.onRefresh();
        await(() -> !all.binding.refreshLayout.isRefreshing() && all.adapter.getItemCount() == 0);
        assertEquals(View.VISIBLE, empty.rootLayout.getVisibility());
        // An empty answer shows the empty view without the retry link, unlike a failed one.
        assertEquals(View.GONE, empty.linkTextView.getVisibility());
    }
}
