package connect;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.provider.Settings;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.melraria.astro.BackendTest;
import com.melraria.astro.R;
import com.melraria.astro.infra.model.Bearer;
import com.melraria.astro.infra.model.User;
import com.melraria.astro.infra.model.site.Site;
import com.melraria.astro.ui.connect.ConnectActivity;
import com.melraria.astro.ui.connect.site.ConnectChooseSiteFragment;
import com.melraria.astro.ui.shared.SharedWebActivity;
import com.melraria.astro.ui.tour.TourActivity;

import app.connect.account.ConnectAccountFragment;
import app.connect.account.SentPinFragment;
import app.databinding2.ButtonBinding;
import app.injection.PreferencesStore;
import app.onboarding.GetStartedFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Connecting an account, from the launcher, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowFusedLocationProviderClient.class, instrumentedPackages = "com.google.android.gms.location")
public class ConnectTest extends BackendTest {
    private static ConnectActivity connect(Intent launcher) {
        // Flow.launch turns the incoming intent into the next screen's intent, which must name
        // ConnectActivity before that activity is started.
        Intent next = Flow.launch(launcher);
        assertEquals(ConnectActivity.class.getName(), next.getComponent().getClassName());
        return Flow.start(ConnectActivity.class, next);
    }

    private static void clickSpan(TextView text, String part) {
        Spanned spanned = (Spanned) text.getText();
        // Finds the first occurrence of part in the text and taps the ClickableSpan covering it,
        // as a tap on those words would.
        int at = spanned.toString().indexOf(part);
        ClickableSpan[] spans = spanned.getSpans(at, at + part.length(), ClickableSpan.class);
        spans[0].onClick(text);
    }

    private static String urlOfNextWebScreen() {
        // getNextStartedActivity removes the intent it returns, so calls made one after another
        // see the web screens in the order they were opened.
        Intent web = shadowOf(Flow.app()).getNextStartedActivity();
        assertEquals(SharedWebActivity.class.getName(), web.getComponent().getClassName());
        return web.getStringExtra("SharedWebActivity.url");
    }

    private static AlertDialog latestDialog() {
        // Idling first lets dialogs posted to the main looper appear before the latest one is
        // read.
        Flow.idle();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static String message(AlertDialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    private static void onLocation(boolean on) {
        // High accuracy stands for location on; LOCATION_MODE_OFF stands for location off.
        Settings.Secure.putInt(Flow.app().getContentResolver(), Settings.Secure.LOCATION_MODE,
                on ? Settings.Secure.LOCATION_MODE_HIGH_ACCURACY : Settings.Secure.LOCATION_MODE_OFF);
    }

    /** Get started, then "get started" to the programs near the device. */
    private static ConnectChooseSiteFragment chooseSite(ConnectActivity activity) {
        // The get-started screen is the first fragment shown; its primary button moves on to
        // choosing a site.
        GetStartedFragment started = (GetStartedFragment) Flow.shown(activity);
        started.binding.primaryButton.performClick();
        return (ConnectChooseSiteFragment) Flow.shown(activity);
    }

    @Test
    public void getStartedOpensTermsAndPrivacyAndTellsOfUpgradeAndLogout() {
        PackageInfo info = shadowOf(Flow.app().getPackageManager()).getInternalMutablePackageInfo(Flow.app().getPackageName());
        // A last update time later than the install time makes the app look upgraded, which brings
        // up the upgrade notice.
        info.firstInstallTime = 1_000L;
        info.lastUpdateTime = 2_000L;
        ConnectActivity activity = connect(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
        GetStartedFragment started = (GetStartedFragment) Flow.shown(activity);

        AlertDialog upgrade = latestDialog();
        assertEquals(Flow.app().getString(R.string.app_upgrade_message), message(upgrade));
        upgrade.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Flow.idle();
        // Accepting the notice stores the upgrade as done in the persistent preferences.
        assertTrue(started.preferences.getBoolean("PersistentDataStore.appUpgradeDone", false));

        clickSpan(started.binding.messageText, Flow.app().getString(R.string.terms_and_conditions));
        assertEquals(Flow.app().getString(R.string.url_terms_conditions), urlOfNextWebScreen());
        clickSpan(started.binding.messageText, Flow.app().getString(R.string.privacy_policy));
        assertEquals(Flow.app().getString(R.string.url_privacy_policy), urlOfNextWebScreen());

        // A logout sends the user back here with the logged-out notice.
        Intent loggedOut = new Intent(Flow.app(), ConnectActivity.class)
                .putExtra("ConnectActivity.showLoggedOutDialog", true);
        // Starting the activity again with the extra set shows the logged-out notice instead of
        // the upgrade notice.
        Flow.start(ConnectActivity.class, loggedOut);
        assertEquals(Flow.app().getString(R.string.logged_out_message), message(latestDialog()));
    }

    @Test
    public void choosesSitesNearTheDeviceAndOffersExistingAccountAndPinHelp() throws Exception {
        // Location permission, location on and the device position together let the site search
        // run, and at this position the backend returns exactly one site.
        shadowOf(Flow.app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        onLocation(true);
        ShadowFusedLocationProviderClient.deviceAt(-122.2711, 37.8044);
        ConnectActivity activity = connect(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
        ConnectChooseSiteFragment choose = chooseSite(activity);

        // Sites load asynchronously after the location fix, so the test waits for the single
        // match.
        await(() -> choose.sitesAdapter.getItemCount() == 1);
        assertEquals("Riverton Commute Club", choose.sitesAdapter.getItem(0).getName());

        choose.getView().findViewById(R.id.pinHelpLink).performClick();
        assertEquals(Flow.app().getString(R.string.url_connect_pin_info), urlOfNextWebScreen());
        // Choosing an existing account opens the account screen asking for a PIN.
        choose.getView().findViewById(R.id.useExistingAccountButton).performClick();
        ConnectAccountFragment account = (ConnectAccountFragment) Flow.shown(activity);
        assertTrue(account.showPinInput);
    }

    @Test
    public void choosingSitesHintsAtWhatIsMissing() throws Exception {
        ConnectActivity activity = connect(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
        ConnectChooseSiteFragment choose = chooseSite(activity);
        // Without the location permission the hint asks for tracking permission.
        assertEquals(ConnectChooseSiteFragment.PublicProgramHintType.NoTrackingPermission, choose.hintType);

        shadowOf(Flow.app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        onLocation(false);
        // refreshIfNeeded works out the hint again, now that permission is granted but location is
        // off.
        choose.refreshIfNeeded();
        assertEquals(ConnectChooseSiteFragment.PublicProgramHintType.NoTrackingLocation, choose.hintType);

        // Far from every program: the request-a-program hint.
        onLocation(true);
        ShadowFusedLocationProviderClient.deviceAt(2.3522, 48.8566);
        choose.refreshIfNeeded();
        // The empty hint is only set once the site load has finished, so the test waits for the
        // loading state to end.
        await(() -> choose.viewModel.sites.getValue() != null && !choose.viewModel.sites.getValue().isLoading());
        assertEquals(ConnectChooseSiteFragment.PublicProgramHintType.Empty, choose.hintType);
        choose.getView().findViewById(R.id.emptyLink).performClick();
        assertEquals(Flow.app().getString(R.string.url_public_program_request), urlOfNextWebScreen());

        // No location to be had: the error hint, whose link retries.
        ShadowFusedLocationProviderClient.lastLocation = null;
        choose.refreshSites();
        await(() -> choose.hintType == ConnectChooseSiteFragment.PublicProgramHintType.Error);
        ShadowFusedLocationProviderClient.deviceAt(-122.2711, 37.8044);
        // The same link now retries, and the restored position finds the single site again.
        choose.getView().findViewById(R.id.emptyLink).performClick();
        await(() -> choose.sitesAdapter.getItemCount() == 1);
    }

    @Test
    public void publicProgramSendsThePinByEmail() throws Exception {
        shadowOf(Flow.app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        onLocation(true);
        ShadowFusedLocationProviderClient.deviceAt(-122.2711, 37.8044);
        ConnectActivity activity = connect(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
        ConnectChooseSiteFragment choose = chooseSite(activity);
        await(() -> choose.sitesAdapter.getItemCount() == 1);

        RecyclerView list = choose.binding.recyclerView;
        // Measuring and laying out the recycler creates its child views, without which
        // getChildAt(0) would have nothing to click.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        list.getChildAt(0).performClick();
        ConnectAccountFragment account = (ConnectAccountFragment) Flow.shown(activity);
        // Picking a public site leads to email sign-up, not to PIN input.
        assertFalse(account.showPinInput);
        PreferencesStore store = Flow.app().component().preferencesStoreProvider.get();
        Site site = store.getObject("DataStore.site", Site.class);
        assertEquals("Riverton Commute Club", site.getName());
        // The service configuration's base URL must match this backend's URL.
        assertEquals(backend.baseUrl(), Flow.app().component().serviceConfigProvider.get().baseUrl.toString());

        account.binding.emailField.setText("pat@example.com");
        activity.findViewById(R.id.progressButton).performClick();
        // Sending the email moves the flow on to the sent-PIN screen once the backend has
        // answered.
        await(() -> Flow.shown(activity) instanceof SentPinFragment);
        assertNotNull(backend.connectCodeSentTo("pat@example.com"));

        ButtonBinding sent = DataBindingUtil.getBinding(Flow.shown(activity).getView());
        // The button on the sent-PIN screen goes back to the account screen, now asking for the
        // PIN.
        sent.button.performClick();
        assertTrue(((ConnectAccountFragment) Flow.shown(activity)).showPinInput);
    }

    @Test
    public void offlineShowsTheBannerAndSendsNothing() throws Exception {
        // A deep link carrying a connect code skips site choice and opens the account screen
        // directly.
        ConnectActivity activity = connect(new Intent(Intent.ACTION_VIEW, Uri.parse("melraria://connect/RIVER42")));
        ConnectAccountFragment account = (ConnectAccountFragment) Flow.shown(activity);
        ConnectivityManager connectivity = (ConnectivityManager) Flow.app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Clearing the active network and broadcasting the change is how the activity learns it is
        // offline.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        Flow.app().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        Flow.idle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.offlineView).getVisibility());

        account.binding.emailField.setText("sam@example.com");
        Flow.idle();
        activity.findViewById(R.id.progressButton).performClick();
        // The short sleep and the idle give any request the chance to complete; no next screen is
        // started, so nothing went through.
        Thread.sleep(300);
        Flow.idle();
        assertNull(shadowOf(Flow.app()).peekNextStartedActivity());
    }

    @Test
    public void logsInWithEmailAndConnectCode() throws Exception {
        ConnectActivity activity = connect(new Intent(Intent.ACTION_VIEW, Uri.parse("melraria://connect/RIVER42")));
        ConnectAccountFragment account = (ConnectAccountFragment) Flow.shown(activity);
        View button = activity.findViewById(R.id.progressButton);
        // The button stays off while the email is empty or malformed, or the password is empty,
        // and turns on only with both filled in.
        assertFalse(button.isEnabled());
        account.binding.emailField.setText("sam@example");
        Flow.idle();
        assertFalse(button.isEnabled());
        account.binding.emailField.setText("sam@example.com");
        account.binding.passwordField.setText("");
        Flow.idle();
        assertFalse(button.isEnabled());
        account.binding.passwordField.setText("river42");
        Flow.idle();
        assertTrue(button.isEnabled());

        button.performClick();
        // The next activity is started asynchronously, after the backend has answered the login.
        await(() -> shadowOf(Flow.app()).peekNextStartedActivity() != null);
        assertEquals(TourActivity.class.getName(), shadowOf(Flow.app()).getNextStartedActivity().getComponent().getClassName());
        PreferencesStore store = Flow.app().component().preferencesStoreProvider.get();
        // A successful login stores the bearer, the user and the site matched to the code.
        assertTrue(store.getObject("DataStore.bearer", Bearer.class).isValid());
        assertEquals("sam@example.com", store.getObject("DataStore.user", User.class).getEmail());
        assertEquals("Riverton Commute Club", store.getObject("DataStore.site", Site.class).getName());
    }

    @Test
    public void refusedCodeShowsTheServersMessage() throws Exception {
        // A code mailed to another address finds the program, but the server refuses it for this email.
        Flow.app().component().astroApiProvider.get().sendEmailLink("pat@example.com").blockingGet();
        String patsCode = backend.connectCodeSentTo("pat@example.com");
        // The deep link carries the other address's code, so the program is found but the code
        // does not belong to this email.
        ConnectActivity activity = connect(new Intent(Intent.ACTION_VIEW, Uri.parse("melraria://connect/" + patsCode)));
        ConnectAccountFragment account = (ConnectAccountFragment) Flow.shown(activity);
        account.binding.emailField.setText("sam@example.com");
        activity.findViewById(R.id.progressButton).performClick();
        // The account screen's state model switches to error when the server refuses.
        await(() -> account.binding.stateModel.isError());

        // The dialog shows the server's message, naming both the code and the email.
        assertEquals("The connect code " + patsCode + " does not match sam@example.com", message(latestDialog()));
        assertNull(shadowOf(Flow.app()).peekNextStartedActivity());
        // No bearer is stored after the refused login.
        assertNull(Flow.app().component().preferencesStoreProvider.get().getObject("DataStore.bearer", Bearer.class));
    }
}
