/*
 * Drives the onboarding tour end to end under Robolectric. Each test signs a user in, launches the
 * splash screen the way the launcher does, and starts the TourActivity it hands off to. It then
 * clicks through the fragments shown in the container, using the Flow helpers. Progress between
 * steps is checked by the class of the fragment currently shown. What the tour saved is read back
 * from the user's record on `backend`. The private helpers wrap the menu items, the address
 * search, text taps and popup rows, so every step goes through the views a user would touch.
 */
package connect;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.ListPopupWindow;
import androidx.recyclerview.widget.RecyclerView;

import com.melraria.astro.BackendTest;
import com.melraria.astro.R;
import com.melraria.astro.infra.model.Bearer;
import com.melraria.astro.ui.connect.ConnectActivity;
import com.melraria.astro.ui.main.MainActivity;
import com.melraria.astro.ui.shared.SharedSearchAddressFragment;
import com.melraria.astro.ui.tour.TourActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Map;

import app.homework.HomeWorkSelectFragment;
import app.ui.profile.PersonalInfoFragment;
import app.ui.welcome.WelcomeFragment;
import tour.commute.CommuteDaysFragment;
import tour.commute.CommuteModeFragment;
import tour.commute.CommuteScheduleFragment;
import tour.commute.CommuteTimesFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The onboarding tour of a newly connected user, from the launcher, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class TourTest extends BackendTest {
    /**
     * Next and done are toolbar menu items rather than views, so the shadow's clickMenuItem fires
     * them through the activity's menu callback instead of a view click.
     */
    private static void next(TourActivity tour, int item) {
        shadowOf(tour).clickMenuItem(item);
    }

    /**
     * Opens the address search from the home or work button, types a query and picks the first
     * result. It ends back on the home-and-work screen, so calls can be chained for home and then
     * work.
     */
    private static void pickAddress(TourActivity tour, int button, String query) throws Exception {
        Flow.shown(tour).getView().findViewById(button).performClick();
        SharedSearchAddressFragment search = (SharedSearchAddressFragment) Flow.shown(tour);
        search.binding.searchView.setQuery(query, false);
        // setQuery with false only fills the field without submitting, and advancing the main
        // looper's clock by 300 ms lets any search posted with a delay up to that long run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        RecyclerView results = search.binding.resultsList;
        await(() -> results.getAdapter().getItemCount() > 0);
        // The list is not laid out on its own in this test, so measuring and laying it out in a
        // 1000 by 1000 pixel box creates the row views that getChildAt(0) needs.
        results.measure(0, 0);
        results.layout(0, 0, 1000, 1000);
        results.getChildAt(0).performClick();
        await(() -> Flow.shown(tour) instanceof HomeWorkSelectFragment);
    }

    /** Taps the view that shows this text. */
    private static void tap(TourActivity tour, int text) {
        // findViewsWithText searches the whole window for the resource's text and the first match
        // is tapped, so the text should appear only once on screen.
        ArrayList<View> found = new ArrayList<>();
        tour.getWindow().getDecorView().findViewsWithText(found, tour.getString(text), View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
    }

    /** Taps a row of the open popup once its rows are laid out. */
    private static void choose(ListPopupWindow popup, int position) throws Exception {
        // The popup's list view exists only after the popup is shown and has rows only after
        // layout, so the condition checks both before clicking that position.
        await(() -> popup.getListView() != null && popup.getListView().getChildCount() > position);
        popup.performItemClick(position);
    }

    @Test
    public void newUserTakesTheTourToTheMainScreen() throws Exception {
        String userId = signIn("robin@example.com");
        // Going through the splash screen also checks the routing: a signed-in user whose tour is
        // unfinished is expected to be sent to TourActivity, and that intent starts it.
        Intent next = Flow.launch(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
        assertEquals(TourActivity.class.getName(), next.getComponent().getClassName());
        TourActivity tour = Flow.start(TourActivity.class, next);

        // Welcome; the name is missing, so personal info comes first.
        assertTrue(Flow.shown(tour) instanceof WelcomeFragment);
        tour.findViewById(R.id.buttonLetsGo).performClick();
        PersonalInfoFragment info = (PersonalInfoFragment) Flow.shown(tour);
        // codeInput and pinInput take the first and last name here, and the email is left
        // incomplete on purpose.
        info.binding.codeInput.setText("Robin");
        info.binding.pinInput.setText("Hale");
        info.binding.emailInput.setText("robin@");
        // Idling lets text watchers and any posted validation run before next is pressed.
        Flow.idle();
        next(tour, R.id.next);
        // With the partial email the tour stays on personal info, so an invalid email blocks the
        // step.
        assertTrue(Flow.shown(tour) instanceof PersonalInfoFragment);
        // Completing the email lets the same next press save the info and move on to the
        // addresses.
        info.binding.emailInput.setText("robin@example.com");
        Flow.idle();
        next(tour, R.id.next);
        await(() -> Flow.shown(tour) instanceof HomeWorkSelectFragment);
        // Reading the stored record proves the first name reached the backend and not just the
        // screen.
        assertEquals("Robin", backend.user(userId).get("firstName"));

        // Home and work through the address search.
        pickAddress(tour, R.id.buttonSelectHome, "Maple");
        pickAddress(tour, R.id.buttonSelectWork, "Harbor");
        next(tour, R.id.next);
        await(() -> Flow.shown(tour) instanceof CommuteModeFragment);
        Map<String, Object> user = backend.user(userId);
        // homeLocation comes back as nested maps whose properties.name holds the label of the
        // first search result picked for the query Maple.
        assertEquals("12 Maple Court", String.valueOf(((Map<?, ?>) ((Map<?, ?>) user.get("homeLocation")).get("properties")).get("name")));

        // Commute mode.
        CommuteModeFragment mode = (CommuteModeFragment) Flow.shown(tour);
        tour.findViewById(R.id.buttonSelectMode).performClick();
        // Row 1 of the mode popup is expected to be the bike mode, as the usualMode check below
        // confirms.
        choose(mode.dialog, 1);
        next(tour, R.id.next);
        await(() -> Flow.shown(tour) instanceof CommuteScheduleFragment);
        assertEquals("bike", backend.user(userId).get("usualMode"));

        // A regular schedule, then its days and times.
        tap(tour, R.string.yes_commutes_consistent);
        await(() -> Flow.shown(tour) instanceof CommuteDaysFragment);
        CommuteDaysFragment days = (CommuteDaysFragment) Flow.shown(tour);
        // Exactly two day toggles are switched on, which is why the saved schedule below lists two
        // days.
        days.binding.secondToggle.performClick();
        days.binding.sixthToggle.performClick();
        next(tour, R.id.next);
        await(() -> Flow.shown(tour) instanceof CommuteTimesFragment);
        CommuteTimesFragment times = (CommuteTimesFragment) Flow.shown(tour);
        tour.findViewById(R.id.buttonSelectToWork).performClick();
        // The same times popup is reopened by each button: row 0 sets the trip to work and row 1
        // the trip home.
        choose(times.dialog, 0);
        tour.findViewById(R.id.buttonSelectToHome).performClick();
        choose(times.dialog, 1);
        // The last step uses the done item instead of next, and the tour then starts MainActivity.
        next(tour, R.id.done);
        await(() -> shadowOf(Flow.app()).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(Flow.app()).getNextStartedActivity().getComponent().getClassName());
        // Completion is kept locally under DataStore.tourCompleted as well as on the backend.
        assertTrue(Flow.app().component().preferencesStoreProvider.get().getBoolean("DataStore.tourCompleted", false));
        Map<?, ?> usual = (Map<?, ?>) backend.user(userId).get("usualSchedule");
        assertFalse((Boolean) usual.get("irregular"));
        assertEquals(2, ((java.util.List<?>) usual.get("days")).size());
    }

    @Test
    public void anIrregularScheduleEndsTheTourWithoutDaysOrTimes() throws Exception {
        // This user already has a name on the backend, so the welcome screen leads straight to the
        // addresses.
        String userId = signIn("sam@example.com");
        Intent next = Flow.launch(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
        TourActivity tour = Flow.start(TourActivity.class, next);
        tour.findViewById(R.id.buttonLetsGo).performClick();
        // Sam has a name: the addresses come next, and his stored ones are sent again.
        assertTrue(Flow.shown(tour) instanceof HomeWorkSelectFragment);
        next(tour, R.id.next);
        await(() -> Flow.shown(tour) instanceof CommuteModeFragment);
        // Next on the mode screen, pressed without choosing, keeps the stored mode.
        next(tour, R.id.next);
        await(() -> Flow.shown(tour) instanceof CommuteScheduleFragment);
        // Answering that commutes vary ends the tour at once, without the days or times screens.
        tap(tour, R.string.no_commutes_vary);
        await(() -> shadowOf(Flow.app()).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(Flow.app()).getNextStartedActivity().getComponent().getClassName());
        assertTrue(Flow.app().component().preferencesStoreProvider.get().getBoolean("DataStore.tourCompleted", false));
        Map<?, ?> usual = (Map<?, ?>) backend.user(userId).get("usualSchedule");
        assertTrue((Boolean) usual.get("irregular"));
        // Even with an irregular schedule the saved record keeps five days, and the test pins that
        // count.
        assertEquals(5, ((java.util.List<?>) usual.get("days")).size());
    }

    @Test
    public void logoutOnTheWelcomeScreenAsksFirstThenLeavesForConnect() throws Exception {
        signIn("sam@example.com");
        TourActivity tour = Flow.start(TourActivity.class, Flow.launch(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)));
        tour.findViewById(R.id.buttonLogout).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // The dialog's negative button confirms the logout. The condition turns true only once the
        // stored bearer is cleared, and only then is the started screen checked.
        await(() -> Flow.app().component().preferencesStoreProvider.get().getObject("DataStore.bearer", Bearer.class) == null);
        assertEquals(ConnectActivity.class.getName(), shadowOf(Flow.app()).getNextStartedActivity().getComponent().getClassName());
    }
}
