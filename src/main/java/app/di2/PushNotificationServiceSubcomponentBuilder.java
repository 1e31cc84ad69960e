/*
 * Abstract AndroidInjector.Builder for PushNotificationService that adds no members of its own.
 */
package app.di2;

import com.melraria.astro.infra.notification.PushNotificationService;

import dagger.android.AndroidInjector;

public abstract class PushNotificationServiceSubcomponentBuilder extends AndroidInjector.Builder<PushNotificationService> {
}
