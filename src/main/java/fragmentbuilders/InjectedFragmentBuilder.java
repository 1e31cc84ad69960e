/*
 * Dagger AndroidInjector builder for StatsGroupFragment, adding no members of its own.
 */
package fragmentbuilders;

import dagger.android.AndroidInjector;

import app.ui.profile.StatsGroupFragment;

public abstract class InjectedFragmentBuilder extends AndroidInjector.Builder<StatsGroupFragment> {
}
