/*
 * Abstract binding base for a GeoJson place layout: it keeps the bound GeoJson and a
 * ViewItemListener as public fields, plus the address TextView supplied at construction, and
 * leaves all binding logic to subclasses.
 */
package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.ui.base.ViewItemListener;
import com.melraria.astro.infra.model.location.GeoJson;

public abstract class GeoJsonBaseBinding extends BindingBase {
    public GeoJson geoJson;
    public ViewItemListener clickListener;
    public final TextView addressView;

    public GeoJsonBaseBinding(Object _bindingComponent, View _root, TextView addressView
    ) {
        super(0, _root, _bindingComponent);
        this.addressView = addressView;
    }
}
