/*
 * Abstract AndroidInjector.Builder for SharedWebActivity that adds no members of its own.
 */
package app.di2;

import com.melraria.astro.ui.shared.SharedWebActivity;

import dagger.android.AndroidInjector;

public abstract class SharedWebActivitySubcomponentBuilder extends AndroidInjector.Builder<SharedWebActivity> {
}
