/*
 * Abstract AndroidInjector.Builder for LocationIntentService that adds no members of its own.
 */
package app.di2;

import com.melraria.astro.infra.locationtracking.LocationIntentService;

import dagger.android.AndroidInjector;

public abstract class LocationIntentServiceSubcomponentBuilder extends AndroidInjector.Builder<LocationIntentService> {
}
