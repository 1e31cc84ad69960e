/*
 * Checks the push path with messages built as Firebase delivers them. A bundle becomes a
 * RemoteMessage that is passed straight to the service's onMessageReceived, and the resulting
 * notifications are found by title in the shadow notification manager. The test inspects the
 * intents saved behind each notification's tap and action, runs the action intent through the
 * action service, and polls the backend until the action is recorded. A token refresh, made after
 * ANDROID_ID is set, must then show up in the backend's device list.
 */
package settings;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;

import com.google.firebase.messaging.RemoteMessage;
import com.melraria.astro.BackendTest;
import com.melraria.astro.infra.notification.PushNotificationService;
import com.melraria.astro.ui.main.MainActivity;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Push: messages as Firebase hands them to the service, the notifications they build, the action
 * button's service and a refreshed token.
 */
@RunWith(RobolectricTestRunner.class)
public class PushNotificationTest extends BackendTest {
    /**
     * The message id depends only on the argument count: 8 arguments give "m-8" and 10 give
     * "m-10". The two messages below therefore get different ids. Arguments come in key/value
     * pairs, and an odd count throws on pairs[i + 1].
     */
    private static RemoteMessage message(String... pairs) {
        Bundle bundle = new Bundle();
        bundle.putString("google.message_id", "m-" + pairs.length);
        bundle.putString("from", "sender");
        for (int i = 0; i < pairs.length; i += 2) {
            bundle.putString(pairs[i], pairs[i + 1]);
        }
        return new RemoteMessage(bundle);
    }

    /**
     * Returns the first posted notification whose title matches, skipping any without a title. If
     * none matches, the test fails with the missing title in the message.
     */
    private static Notification posted(NotificationManager manager, String title) {
        for (Notification notification : shadowOf(manager).getAllNotifications()) {
            if (title.equals(notification.extras.getString(Notification.EXTRA_TITLE))) {
                return notification;
            }
        }
        throw new AssertionError("no notification " + title);
    }

    @Test
    public void messagesBuildNotificationsWhoseTapsAndActionsDoWhatTheySay() throws Exception {
        SignedIn session = new SignedIn();
        // The service is created but never started. Messages and tokens are fed to it by calling
        // its callbacks directly.
        PushNotificationService service = Robolectric.buildService(PushNotificationService.class).create().get();
        NotificationManager manager = (NotificationManager) session.app.getSystemService(Context.NOTIFICATION_SERVICE);

        service.onMessageReceived(message("title", "Rewards", "body", "New challenge", "type", "navigation", "screenId", "programs"));
        service.onMessageReceived(message("title", "Trip", "body", "Confirm your trip", "type", "action",
                "actionName", "Confirm", "actionId", "act-7"));
        // Each message must produce its own notification rather than replacing the other.
        assertEquals(2, shadowOf(manager).getAllNotifications().size());
        Notification navigation = posted(manager, "Rewards");
        Notification confirm = posted(manager, "Trip");

        // Each tap opens MainActivity; only the navigation message names the tab.
        Intent navigationTap = shadowOf(navigation.contentIntent).getSavedIntent();
        Intent actionTap = shadowOf(confirm.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), navigationTap.getComponent().getClassName());
        assertEquals("programs", navigationTap.getStringExtra("screenId"));
        assertEquals(null, actionTap.getStringExtra("screenId"));

        // The action button runs the action at the server and removes its notification.
        assertEquals(0, navigation.actions == null ? 0 : navigation.actions.length);
        assertEquals(1, confirm.actions.length);
        Intent action = shadowOf(confirm.actions[0].actionIntent).getSavedIntent();
        // The action service runs synchronously. The backend call it triggers is then awaited,
        // because it may finish later.
        Robolectric.buildIntentService(PushNotificationService.NotificationActionService.class, action)
                .create().handleIntent();
        await(() -> backend.executedActions(session.userId).contains("act-7"));
        // Only the "Trip" notification is removed, so the "Rewards" notification remains.
        assertEquals(1, shadowOf(manager).getAllNotifications().size());

        // A new token is registered for this device.
        Settings.Secure.putString(session.app.getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");
        service.onNewToken("token-42");
        await(() -> !backend.devices(session.userId).isEmpty());
        // Devices are raw maps from the backend, and a match on the "token" field is enough.
        assertTrue(backend.devices(session.userId).stream().anyMatch(d -> "token-42".equals(((Map) d).get("token"))));
    }
}
