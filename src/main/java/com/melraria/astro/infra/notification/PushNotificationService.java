/*
 * Turns incoming Firebase data messages into system notifications and sends refreshed push tokens
 * to the user repository while a session is active. onMessageReceived reads title, body, type and
 * the optional screenId, actionName and actionId keys. It builds a tap intent to MainActivity, and
 * for Action-type messages it adds a button whose service intent goes to the nested
 * NotificationActionService. When that button is tapped, the nested service loads the stored user,
 * sends the action request and cancels the notification by the id carried in its extras. Both
 * services inject their fields in onCreate, before any callback reads sessionManager or
 * userRepository.
 */
package com.melraria.astro.infra.notification;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.BaseBundle;

import androidx.annotation.Nullable;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.melraria.astro.R;
import com.melraria.astro.infra.model.CustomNotification;
import com.melraria.astro.infra.model.User;
import com.melraria.astro.ui.main.MainActivity;

import app.util.DeviceUtils;
import util.AppInjector;
import logging.Logger;
import app.loader2.UserLoader;
import app.remote.SessionManager;

import io.reactivex.Single;
import io.reactivex.internal.observers.ConsumerSingleObserver;
import io.reactivex.internal.operators.single.SingleObserveOn;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.RemoteMessage;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public final class PushNotificationService extends FirebaseMessagingService {

  public SessionManager sessionManager;

  public UserLoader userRepository;

  @Override
  public void onMessageReceived(RemoteMessage remoteMessage) {
    Logger.info("received remoteMessage: %s", remoteMessage);

    // The data payload without the reserved keys (google., gcm., from, message_type, collapse_key)
    Map<String, String> data = remoteMessage.getData();
    // Messages with no data keys, such as pure notification payloads, post nothing here.
    if (data != null && !data.isEmpty()) {
      // Each missing key becomes null rather than throwing, so every later use checks for null
      // where it matters.
      String title = (String) data.getOrDefault("title", null);
      String body = (String) data.getOrDefault("body", null);
      String type = (String) data.getOrDefault("type", null);
      String actionName = (String) data.getOrDefault("actionName", null);

      // The same channel id feeds the builder and the channel registered below, so the posted
      // notification lands in that channel.
      String channelId = getString(R.string.channel_id);
      String screenId = (String) data.getOrDefault("screenId", null);

      Intent intent = new Intent(this, MainActivity.class);
      // If MainActivity is already in the task, the activities above it are closed and the tap
      // returns to it.
      intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
      // Only Navigation-type messages carry screenId to MainActivity, and the type is matched
      // case-insensitively, so "navigation" and "NAVIGATION" both count.
      if (type != null && type.equalsIgnoreCase(CustomNotification.Type.Navigation.name())) {
        intent.putExtra("screenId", screenId);
      }

      // The value falls in 0 to 99999 (0.4237 gives 42370) and serves as notify id, request code
      // and extra, so the action service can cancel this exact notification.
      int notificationId = (int) (Math.random() * 100000);
      // The id is the request code too, so each notification keeps its own tap intent and extras.
      final PendingIntent pendingIntent = PendingIntent.getActivity(
          this, notificationId, intent,
          PendingIntent.FLAG_IMMUTABLE
      );

      final NotificationCompat.Builder builder = new NotificationCompat.Builder(this, channelId);
      builder.setContentTitle(title);
      builder.setContentText(body);
      builder.setSmallIcon(R.mipmap.ic_launcher);
      builder.setColor(getResources().getColor(R.color.app_accent));
      builder.setChannelId(channelId);
      builder.setContentIntent(pendingIntent);
      builder.setAutoCancel(true);

      // The button needs both the Action type and a label; actionId may still be null here, and
      // the handler then skips the request.
      if (type != null
          && type.equalsIgnoreCase(CustomNotification.Type.Action.name())
          && actionName != null) {
        String actionId = (String) data.getOrDefault("actionId", null);
        final Intent actionIntent = new Intent(this, NotificationActionService.class);
        actionIntent.putExtra("actionId", actionId);
        actionIntent.putExtra("notificationId", notificationId);
        // The action string is what NotificationActionService compares against the Action type
        // name to decide whether to act.
        actionIntent.setAction(type);

        // It shares the request code with the content intent, but a service PendingIntent and an
        // activity PendingIntent are kept apart, so neither replaces the other.
        final PendingIntent actionPendingIntent = PendingIntent.getService(
            this, notificationId, actionIntent, PendingIntent.FLAG_IMMUTABLE);

        builder.mActions.add(new NotificationCompat.Action(
            R.drawable.icv_check, actionName, actionPendingIntent
        ));
      }

      Notification notification = builder.build();

      final NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
      // On Android 8 and later the channel must exist before notify, or the notification is not
      // shown.
      NotificationChannel channel = new NotificationChannel(getString(R.string.channel_id),
          getString(R.string.channel_name),
          NotificationManager.IMPORTANCE_DEFAULT);
      channel.setDescription(getString(R.string.channel_description));
      manager.createNotificationChannel(channel);

      manager.notify(notificationId, notification);
    }
  }

  @Override
  public void onNewToken(String token) {
    Logger.info("Refreshed firebase token");
    // With no logged-in session there is no user to attach the token to, so it is dropped.
    if (!sessionManager.isLoggedIn()) {
      Logger.info("User logged out, ignore token refresh");
      return;
    }

    // The hashed device id goes with the token so the backend can tell this device's token apart
    // from others.
    String deviceIdHash = DeviceUtils.getDeviceIdHash(this);
    userRepository.updatePushToken(token, deviceIdHash);
  }

  @Override
  public void onCreate() {
    // Injection runs before super.onCreate, so the fields are set before any message or token
    // callback arrives.
    AppInjector.inject(this);
    super.onCreate();
  }

  /**
   * Handles taps on the notification action button on the IntentService worker thread.
   */
  public static class NotificationActionService extends IntentService {

    public UserLoader userRepository;

    public NotificationActionService() {
      super("NotificationActionService");
    }

    @Override
    public void onCreate() {
      super.onCreate();
      AppInjector.inject(this);
    }

    @Override
    public void onHandleIntent(@Nullable Intent intent) {
      if (intent == null) {
        return;
      }

      String action = intent.getAction();
      if (action == null) {
        return;
      }

      // Intents with any other action string are ignored.
      if (action.equalsIgnoreCase(CustomNotification.Type.Action.name())) {
        final String actionId = intent.getStringExtra("actionId");

        final User user = userRepository.loadUserFromStore();
        if (user != null && actionId != null) {
          String uuid = user.getUuid();
          // The stored user's uuid and the actionId from the button's extras identify which action
          // to run.
          Single<Void> request = userRepository.api.executeNotification(uuid, actionId);
          // The request is wrapped so it runs with a valid session, and its work starts on the io
          // scheduler.
          Single<Void> subscribedRequest = userRepository.wrapper.ensureValidSession(request).subscribeOn(Schedulers.io());
          Scheduler mainScheduler = AndroidSchedulers.mainThread();
          // Equivalent to observeOn with the main thread, so the success log runs there.
          Single<Void> observedRequest = new SingleObserveOn<>(subscribedRequest, mainScheduler);
          observedRequest.subscribe(new ConsumerSingleObserver<Void>(data -> {
            Logger.info("Performed push notification action '%s'", actionId);
          }, error -> {

          }));

          // Falls back to 0 when the extra is missing.
          int notificationId = intent.getIntExtra("notificationId", 0);
          NotificationManager notificationManager =
              (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
          // The notification is dismissed right after the request is subscribed, without waiting
          // for its result.
          notificationManager.cancel(notificationId);
        }
      }
    }
  }
}
