/*
 * Abstract Dagger AndroidInjector builder for GeofenceRadiusFragment, with no members.
 */
package app.di;

import geofence.GeofenceRadiusFragment;

public abstract class GeofenceRadiusFragmentBuilder extends dagger.android.AndroidInjector.Builder<GeofenceRadiusFragment> {}
