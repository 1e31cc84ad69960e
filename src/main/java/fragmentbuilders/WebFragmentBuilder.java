/*
 * Dagger AndroidInjector builder for SharedWebFragment, adding no members of its own.
 */
package fragmentbuilders;

import com.melraria.astro.ui.shared.SharedWebFragment;

import dagger.android.AndroidInjector;

public abstract class WebFragmentBuilder extends AndroidInjector.Builder<SharedWebFragment> {
}
