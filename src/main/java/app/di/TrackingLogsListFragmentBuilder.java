/*
 * Abstract Dagger AndroidInjector builder for TrackingLogsListFragment, with no members.
 */
package app.di;

import settings.TrackingLogsListFragment;

public abstract class TrackingLogsListFragmentBuilder extends dagger.android.AndroidInjector.Builder<TrackingLogsListFragment> {}
