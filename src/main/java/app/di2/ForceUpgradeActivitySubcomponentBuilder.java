/*
 * Abstract AndroidInjector.Builder for ForceUpgradeActivity that adds no members of its own.
 */
package app.di2;

import com.melraria.astro.ui.splash.ForceUpgradeActivity;

import dagger.android.AndroidInjector;

public abstract class ForceUpgradeActivitySubcomponentBuilder extends AndroidInjector.Builder<ForceUpgradeActivity> {

}
