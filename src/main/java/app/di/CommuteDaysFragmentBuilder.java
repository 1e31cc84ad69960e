/*
 * Abstract Dagger AndroidInjector builder for CommuteDaysFragment, with no members.
 */
package app.di;

import tour.commute.CommuteDaysFragment;

public abstract class CommuteDaysFragmentBuilder extends dagger.android.AndroidInjector.Builder<CommuteDaysFragment> {}
