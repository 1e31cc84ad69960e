package settings;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebView;

import com.melraria.astro.BackendTest;
import com.melraria.astro.R;
import com.melraria.astro.infra.model.Bearer;
import com.melraria.astro.ui.shared.SharedWebActivity;
import com.melraria.astro.ui.shared.SharedWebFragment;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Web screens: the page loads with the bearer as the app builds the URL, and the JavaScript
 * bridge's calls (open a URL, the user's location, restart, a receipt photo) do their work.
 */
@RunWith(RobolectricTestRunner.class)
public class SharedWebTest extends BackendTest {
    private static SharedWebFragment shown(SharedWebActivity activity) {
        return (SharedWebFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
    }

    @Test
    public void pageLoadsWithTheBearerAndTheBridgeCallsDoTheirWork() throws Exception {
        SignedIn session = new SignedIn();
        String bearer = session.store.getObject("DataStore.bearer", Bearer.class).getToken();
        String url = session.app.component().sessionManagerProvider.get().buildAuthorizedUrl("/mobile/connected-apps");
        assertTrue(url, url.startsWith(backend.baseUrl() + "mobile/connected-apps") && url.contains("token=" + bearer));

        Intent intent = new Intent(session.app, SharedWebActivity.class)
                .putExtra("SharedWebActivity.title", "Connected apps")
                .putExtra("SharedWebActivity.url", url);
        SharedWebActivity activity = Robolectric.buildActivity(SharedWebActivity.class, intent).setup().get();
        WebView webView = shown(activity).binding.webView;
        assertEquals(url, shadowOf(webView).getLastLoadedUrl());
        SharedWebFragment.JSInterface bridge = (SharedWebFragment.JSInterface) shadowOf(webView).getJavascriptInterface("Android");

        // An internal URL opens in a new web screen, authorized the same way.
        bridge.openInternalUrl("/mobile/rewards");
        shadowOf(activity.getMainLooper()).idle();
        SharedWebFragment next = shown(activity);
        assertEquals(session.app.component().sessionManagerProvider.get().buildAuthorizedUrl("/mobile/rewards"),
                shadowOf(next.binding.webView).getLastLoadedUrl());
        webView = next.binding.webView;
        bridge = (SharedWebFragment.JSInterface) shadowOf(webView).getJavascriptInterface("Android");

        // Without the location permission the page hears that no location is to be had.
        bridge.getUserLocation();
        shadowOf(activity.getMainLooper()).idle();
        assertEquals("userLocationOnError();", shadowOf(webView).getLastEvaluatedJavascript());

        // A camera photo goes up as a multipart receipt and the page gets its URL.
        Intent photo = new Intent().putExtra("data", Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888));
        next.onActivityResult(1, Activity.RESULT_OK, photo);
        await(() -> backend.receipts(session.userId).size() == 1);
        WebView page = webView;
        await(() -> String.valueOf(shadowOf(page).getLastEvaluatedJavascript()).startsWith("userCameraOnSuccess("));
        byte[] jpeg = backend.receipts(session.userId).get(0).data();
        assertEquals((byte) 0xFF, jpeg[0]);
        assertEquals((byte) 0xD8, jpeg[1]);

        // A photo picked from the gallery arrives as a content URI and goes up the same way.
        Uri picked = Uri.parse("content://media/internal/images/media/7");
        ByteArrayOutputStream image = new ByteArrayOutputStream();
        Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, image);
        shadowOf(session.app.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(image.toByteArray()));
        next.onActivityResult(2, Activity.RESULT_OK, new Intent().setData(picked));
        await(() -> backend.receipts(session.userId).size() == 2);

        // Restart saves the user, then loads the given page authorized.
        bridge.restart("/mobile/home");
        await(() -> String.valueOf(shadowOf(page).getLastLoadedUrl()).contains("mobile/home"));
        assertEquals(session.app.component().sessionManagerProvider.get().buildAuthorizedUrl("/mobile/home"),
                shadowOf(page).getLastLoadedUrl());
    }
}
