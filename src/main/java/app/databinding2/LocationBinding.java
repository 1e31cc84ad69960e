/*
 * Abstract binding for a location row with name and address TextViews and an icon ImageView; it
 * holds a GeoJson value and a ViewItemListener, each with an abstract setter for subclasses to
 * implement.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.melraria.astro.infra.model.location.GeoJson;

import app.ui.base.ViewItemListener;

public abstract class LocationBinding extends BindingBase {
  public static final int NO_ID = 0;

  @Nullable
  public GeoJson geoJson;

  @Nullable
  public ViewItemListener listener;

  @NonNull
  public final TextView nameView;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView addressView;

  public LocationBinding(Object bindingComponent, View root, TextView nameView,
      ImageView iconView, TextView addressView) {
    // Passes 0 with root and component to BindingBase before keeping the three views.
    super(0, root, bindingComponent);
    this.nameView = nameView;
    this.iconView = iconView;
    this.addressView = addressView;
  }

  public abstract void setGeoJson(GeoJson geoJson);

  public abstract void setListener(ViewItemListener viewItemListener);
}
