/*
 * Abstract AndroidInjector.Builder for MainActivity that adds no members of its own.
 */
package app.di2;

import com.melraria.astro.ui.main.MainActivity;

import dagger.android.AndroidInjector;

public abstract class MainActivitySubcomponentBuilder extends AndroidInjector.Builder<MainActivity> {
}
