/*
 * Abstract AndroidInjector.Builder for ConnectActivity that adds no members of its own.
 */
package app.di2;

import com.melraria.astro.ui.connect.ConnectActivity;

import dagger.android.AndroidInjector;

public abstract class ConnectActivitySubcomponentBuilder extends AndroidInjector.Builder<ConnectActivity> {
}
