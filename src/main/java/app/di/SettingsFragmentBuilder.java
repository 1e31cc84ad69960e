package app.di;

import app.main.SettingsFragment;

/**
 * Adds no members; only fixes the type argument to SettingsFragment.
 */
public abstract class SettingsFragmentBuilder extends dagger.android.a_2.a_3<SettingsFragment> {}
