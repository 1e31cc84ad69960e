package app.di;

import tour.commute.CommuteModeFragment;

/**
 * Adds no members; only fixes the type argument to CommuteModeFragment.
 */
public abstract class CommuteModeFragmentBuilder extends dagger.android.a_2.a_3<CommuteModeFragment> {}
