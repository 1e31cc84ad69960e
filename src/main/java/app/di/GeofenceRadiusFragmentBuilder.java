package app.di;

import app.geofence.GeofenceRadiusFragment;

/**
 * Adds no members; only fixes the type argument to GeofenceRadiusFragment.
 */
public abstract class GeofenceRadiusFragmentBuilder extends dagger.android.a_2.a_3<GeofenceRadiusFragment> {}
