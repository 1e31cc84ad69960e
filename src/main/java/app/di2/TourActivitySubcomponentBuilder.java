/*
 * Abstract AndroidInjector.Builder for TourActivity that adds no members of its own.
 */
package app.di2;

import com.melraria.astro.ui.tour.TourActivity;

import dagger.android.AndroidInjector;

public abstract class TourActivitySubcomponentBuilder extends AndroidInjector.Builder<TourActivity> {
}
