/*
 * Abstract AndroidInjector.Builder for MainCommuteDetailsActivity that adds no members of its own.
 */
package app.di2;

import com.melraria.astro.ui.main.commutes.detail.MainCommuteDetailsActivity;

import dagger.android.AndroidInjector;

public abstract class MainCommuteDetailsActivitySubcomponentBuilder extends AndroidInjector.Builder<MainCommuteDetailsActivity> {

}
