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
import injection.AppInjector;
import logging.Logger;
import app.loader2.UserLoader;
import app.remote.SessionManager;

import io.reactivex.Single;
import io.reactivex.internal.observers.ConsumerSingleObserver;
import io.reactivex.internal.operators.single.SingleObserveOn;

import app.sparse.b_2;
import app.sparse.h_2;

import p3.c_2;

import u.j_2;
import u.l;

/**
 * Receives FCM messages and token refreshes. Both fields are filled by AppInjector in onCreate.
 */
public final class PushNotificationService extends FirebaseMessagingService {

  public SessionManager sessionManager;

  public UserLoader userRepository;

  /**
   * Posts one notification per message that has a non-empty data payload. Messages with no data
   * keys post nothing.
   */
  @Override
  public void e(c_2 remoteMessage) {
    Logger.info("received remoteMessage: %s", remoteMessage);

    // Build the data payload from the bundle, skipping reserved keys
    if (remoteMessage.c == null) {
      b_2<String, String> data = new b_2<>();
      BaseBundle bundle = remoteMessage.a;
      for (String key : bundle.keySet()) {
        Object value = bundle.get(key);
        // Values that are not strings are dropped from the payload.
        if (value instanceof String) {
          String string = (String) value;
          if (key.startsWith("google.") ||
              key.startsWith("gcm.") ||
              key.equals("from") ||
              key.equals("message_type") ||
              key.equals("collapse_key")) {
            continue;
          }
          data.put(key, string);
        }
      }
      // Stored back on the message, so the map is built only once per message.
      remoteMessage.c = data;
    }

    h_2 data = remoteMessage.c;
    if (data != null && !data.isEmpty()) {
      String title = (String) data.getOrDefault("title", null);
      String body = (String) data.getOrDefault("body", null);
      String type = (String) data.getOrDefault("type", null);
      String actionName = (String) data.getOrDefault("actionName", null);

      String channelId = getString(R.string.channel_id);
      String screenId = (String) data.getOrDefault("screenId", null);

      Intent intent = new Intent(this, MainActivity.class);
      // If MainActivity is already in the task, the activities above it are closed.
      intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
      // screenId is attached only for the Navigation type, and the type is matched ignoring case.
      if (type != null && type.equalsIgnoreCase(CustomNotification.Type.Navigation.name())) {
        intent.putExtra("screenId", screenId);
      }

      final PendingIntent pendingIntent = PendingIntent.getActivity(
          this, 0, intent,
          PendingIntent.FLAG_IMMUTABLE
      );

      final l builder = new l(this, channelId);
      builder.d = l.b(title);
      builder.e = l.b(body);
      builder.o.icon = R.mipmap.ic_launcher;
      builder.l = getResources().getColor(R.color.app_accent);
      builder.m = channelId;
      builder.f = pendingIntent;
      builder.c();

      // Random id from 0 to 99999. A repeated id replaces the earlier notification with that id.
      // The id is also passed to the action service so a tap can cancel this notification.
      int notificationId = (int) (Math.random() * 100000);
      // The button needs type Action and a non-null actionName. A null actionId still adds the
      // button, but the service then ignores the tap.
      if (type != null
          && type.equalsIgnoreCase(CustomNotification.Type.Action.name())
          && actionName != null) {
        String actionId = (String) data.getOrDefault("actionId", null);
        final Intent actionIntent = new Intent(this, NotificationActionService.class);
        actionIntent.putExtra("actionId", actionId);
        actionIntent.putExtra("notificationId", notificationId);
        // The service compares this action with Action, ignoring case.
        actionIntent.setAction(type);

        // Using the notification id as the request code keeps each notification's action intent
        // and extras separate.
        final PendingIntent actionPendingIntent = PendingIntent.getService(
            this, notificationId, actionIntent, PendingIntent.FLAG_IMMUTABLE);

        builder.b.add(new j_2(
            R.drawable.icv_check, actionName, actionPendingIntent
        ));
      }

      Notification notification = builder.a();

      // The channel must exist before notify on Android 8 and later. Creating an existing id again
      // does not change its importance.
      final NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
      NotificationChannel channel = new NotificationChannel(getString(R.string.channel_id),
          getString(R.string.channel_name),
          NotificationManager.IMPORTANCE_DEFAULT);
      channel.setDescription(getString(R.string.channel_description));
      manager.createNotificationChannel(channel);

      manager.notify(notificationId, notification);
    }
  }

  @Override
  public void f(String token) {
    Logger.info("Refreshed firebase token");
    // A token refreshed while logged out is dropped, not sent.
    if (!sessionManager.isLoggedIn()) {
      Logger.info("User logged out, ignore token refresh");
      return;
    }

    String deviceIdHash = DeviceUtils.getDeviceIdHash(this);
    userRepository.updatePushToken(token, deviceIdHash);
  }

  @Override
  public void onCreate() {
    // Injected before super.onCreate, so the fields are set before the service handles anything.
    AppInjector.inject(this);
    super.onCreate();
  }

  /**
   * Handles taps on the action button. IntentService runs onHandleIntent off the main thread, one
   * intent at a time.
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

      if (action.equalsIgnoreCase(CustomNotification.Type.Action.name())) {
        final String actionId = intent.getStringExtra("actionId");

        // With no stored user or no actionId, nothing is sent and the notification stays.
        final User user = userRepository.loadUserFromStore();
        if (user != null && actionId != null) {
          String uuid = user.getUuid();
          Single<Void> request = userRepository.api.performAction(uuid, actionId);
          Single<Void> subscribedRequest = userRepository.requestWrapper.wrap(request).subscribeOn(q6.a_2.b);
          j6.c_2 mainScheduler = j6.a_2.a();
          Single<Void> observedRequest = new SingleObserveOn<>(subscribedRequest, mainScheduler);
          observedRequest.subscribe(new ConsumerSingleObserver<Void>(data -> {
            Logger.info("Performed push notification action '%s'", actionId);
          }, error -> {

          }));

          // Cancelled right after subscribing, so the notification goes away whether or not the
          // request succeeds. The id is 0 if the extra is missing.
          int notificationId = intent.getIntExtra("notificationId", 0);
          NotificationManager notificationManager =
              (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
          notificationManager.cancel(notificationId);
        }
      }
    }
  }
}
