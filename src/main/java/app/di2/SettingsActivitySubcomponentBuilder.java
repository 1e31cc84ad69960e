/*
 * Abstract AndroidInjector.Builder for SettingsActivity that adds no members of its own.
 */
package app.di2;

import com.melraria.astro.ui.main.settings.SettingsActivity;

import dagger.android.AndroidInjector;

public abstract class SettingsActivitySubcomponentBuilder extends AndroidInjector.Builder<SettingsActivity> {
}
