/*
 * Abstract binding base for a start/end location pair. It holds the two Location values, a
 * selection flag and the nested bindings of the start and end rows, and declares the location
 * setters that MainLocationBinding implements.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.melraria.astro.infra.model.commute.Location;

public abstract class LocationPairBaseBinding extends BindingBase {

    public boolean isSelected;
    public Location endLocation;
    public Location startLocation;
    public final LocationBindingBase startItemBinding;
    public final LocationBindingBase endItemBinding;

    public LocationPairBaseBinding(Object _bindingComponent, View _root, LocationBindingBase startItemBinding
            , LocationBindingBase endItemBinding
    ) {
        super(2, _root, _bindingComponent);
        this.startItemBinding = startItemBinding;
        this.endItemBinding = endItemBinding;
    }

    public abstract void setStartLocation(Location startLocation);

    public abstract void setEndLocation(Location endLocation);
}
