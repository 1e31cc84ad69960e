/*
 * Abstract Dagger AndroidInjector builder for DebugTracesMapFragment, with no members.
 */
package app.di;

import com.melraria.astro.ui.main.settings.DebugTracesMapFragment;

public abstract class DebugTracesMapFragmentBuilder extends dagger.android.AndroidInjector.Builder<DebugTracesMapFragment> {}
