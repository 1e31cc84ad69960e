/*
 * Declares, with no members, the Dagger Android injector builder for
 * GeofenceTransitionsJobIntentService.
 */
package app.di2;

import com.melraria.astro.infra.locationtracking.GeofenceTransitionsJobIntentService;

import dagger.android.AndroidInjector;

public abstract class GeofenceJobServiceInjector
    extends AndroidInjector.Builder<GeofenceTransitionsJobIntentService> {
}
