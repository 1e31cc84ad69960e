package app.di;

import app.main.TrackingLogsListFragment;

/**
 * Adds no members; only fixes the type argument to TrackingLogsListFragment.
 */
public abstract class TrackingLogsListFragmentBuilder extends dagger.android.a_2.a_3<TrackingLogsListFragment> {}
