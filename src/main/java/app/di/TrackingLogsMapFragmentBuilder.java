package app.di;

import app.main.TrackingLogsMapFragment;

/**
 * Adds no members; only fixes the type argument to TrackingLogsMapFragment.
 */
public abstract class TrackingLogsMapFragmentBuilder extends dagger.android.a_2.a_3<TrackingLogsMapFragment> {}
