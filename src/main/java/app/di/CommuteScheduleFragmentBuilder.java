/*
 * Abstract Dagger AndroidInjector builder for CommuteScheduleFragment, with no members.
 */
package app.di;

import tour.commute.CommuteScheduleFragment;

public abstract class CommuteScheduleFragmentBuilder extends dagger.android.AndroidInjector.Builder<CommuteScheduleFragment> {}
