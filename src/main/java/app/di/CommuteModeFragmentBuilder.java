/*
 * Abstract Dagger AndroidInjector builder for CommuteModeFragment, with no members.
 */
package app.di;

import tour.commute.CommuteModeFragment;

public abstract class CommuteModeFragmentBuilder extends dagger.android.AndroidInjector.Builder<CommuteModeFragment> {}
