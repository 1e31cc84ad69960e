/*
 * Abstract Dagger AndroidInjector builder for TrackingLogsMapFragment, with no members.
 */
package app.di;

import settings.TrackingLogsMapFragment;

public abstract class TrackingLogsMapFragmentBuilder extends dagger.android.AndroidInjector.Builder<TrackingLogsMapFragment> {}
