/*
 * Dagger AndroidInjector builder for SharedSearchAddressFragment, adding no members of its own.
 */
package fragmentbuilders;

import com.melraria.astro.ui.shared.SharedSearchAddressFragment;

import dagger.android.AndroidInjector;

public abstract class SearchAddressFragmentBuilder extends AndroidInjector.Builder<SharedSearchAddressFragment> {
}
