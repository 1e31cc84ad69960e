/*
 * Abstract Dagger AndroidInjector builder for CommuteTimesFragment, with no members.
 */
package app.di;

import tour.commute.CommuteTimesFragment;

public abstract class CommuteTimesFragmentBuilder extends dagger.android.AndroidInjector.Builder<CommuteTimesFragment> {}
