/*
 * Abstract AndroidInjector.Builder for PushNotificationService.NotificationActionService that adds
 * no members of its own.
 */
package app.di2;

import com.melraria.astro.infra.notification.PushNotificationService;

import dagger.android.AndroidInjector;

public abstract class NotificationActionServiceSubcomponentBuilder extends AndroidInjector.Builder<PushNotificationService.NotificationActionService> {
}
