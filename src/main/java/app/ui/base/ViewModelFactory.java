/*
 * Creates ViewModel instances for ViewModelProvider by looking up a Provider in an injected map
 * keyed by ViewModel class.
 */
package app.ui.base;

import java.util.Map;

import javax.inject.Provider;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/**
 * Factory class that instantiates ViewModel objects.
 */
public final class ViewModelFactory implements ViewModelProvider.Factory {

    public final Map<Class<? extends ViewModel>, Provider<ViewModel>> creators;

    public ViewModelFactory(Map<Class<? extends ViewModel>, Provider<ViewModel>> creators) {
        this.creators = creators;
    }

    @SuppressWarnings("unchecked") @Override public <T extends ViewModel> T create(Class<T> modelClass) {
        // An exact key match wins; the subtype scan below runs only when it is absent, and which
        // subtype it picks depends on the map's iteration order.
        Provider<?> creator = creators.get(modelClass);
        if (creator == null) {
            // Fall back to the first registered class that is a subtype of the requested one
            for (Map.Entry<Class<? extends ViewModel>,
                    Provider<ViewModel>> entry : creators.entrySet()) {
                if (modelClass.isAssignableFrom(entry.getKey())) {
                    creator = entry.getValue();
                    break;
                }
            }
        }
        // Neither an exact nor a subtype match was found, so this fails instead of returning null.
        if (creator == null) {
            throw new IllegalArgumentException("Unknown view model class " + modelClass);
        }
        // Each call asks the Provider again, so whether instances are shared depends on how that
        // Provider was bound.
        return (T) creator.get();
    }
}
