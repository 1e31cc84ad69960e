/*
 * Abstract Dagger AndroidInjector builder for SettingsFragment, with no members.
 */
package app.di;

import settings.SettingsFragment;

public abstract class SettingsFragmentBuilder extends dagger.android.AndroidInjector.Builder<SettingsFragment> {}
