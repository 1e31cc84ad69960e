/*
 * Abstract AndroidInjector.Builder for SplashActivity that adds no members of its own.
 */
package app.di2;

import com.melraria.astro.ui.splash.SplashActivity;

import dagger.android.AndroidInjector;

public abstract class SplashActivitySubcomponentBuilder extends AndroidInjector.Builder<SplashActivity> {
}
