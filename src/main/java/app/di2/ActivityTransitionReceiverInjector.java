/*
 * Declares, with no members of its own, the Dagger Android injector builder for
 * ActivityTransitionBroadcastReceiver.
 */
package app.di2;

import com.melraria.astro.infra.locationtracking.ActivityTransitionBroadcastReceiver;

import dagger.android.AndroidInjector;

public abstract class ActivityTransitionReceiverInjector
    extends AndroidInjector.Builder<ActivityTransitionBroadcastReceiver> {
}
