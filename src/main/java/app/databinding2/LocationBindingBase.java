/*
 * Declares a binding that shows a Location through four final views: an icon, a name, an address
 * and a distance text. The location field starts null and is set through the abstract setLocation.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.melraria.astro.infra.model.commute.Location;

public abstract class LocationBindingBase extends BindingBase {

	public Location location;
	public final ImageView iconView;
	public final TextView nameView;
	public final TextView addressView;
	public final TextView distanceView;

	public LocationBindingBase(Object bindingComponent, View root, ImageView iconView, TextView nameView, TextView addressView, TextView distanceView) {
		super(0, root, bindingComponent);
		this.iconView = iconView;
		this.nameView = nameView;
		this.addressView = addressView;
		this.distanceView = distanceView;
	}

	public abstract void setLocation(Location location);

}
