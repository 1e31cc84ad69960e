/*
 * Declares, with no members, the Dagger Android injector builder for GeofenceBroadcastReceiver.
 */
package app.di2;

import com.melraria.astro.infra.locationtracking.GeofenceBroadcastReceiver;

import dagger.android.AndroidInjector;

public abstract class GeofenceReceiverInjector
    extends AndroidInjector.Builder<GeofenceBroadcastReceiver> {
}
