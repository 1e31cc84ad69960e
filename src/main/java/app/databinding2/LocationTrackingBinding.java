/*
 * Abstract binding that keeps a frame container, a constraint layout, a status text and the
 * current LocationManager.TrackingState, which subclasses receive through setState.
 */
package app.databinding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.melraria.astro.infra.locationtracking.LocationManager;

public abstract class LocationTrackingBinding extends BindingBase {

  public static final int DEFAULT_FLAGS;
  public LocationManager.TrackingState state;
  public final FrameLayout container;
  /**
   * This is its own field, separate from the root view passed to BindingBase.
   */
  public final ConstraintLayout root;
  public final TextView statusText;

  static {
    DEFAULT_FLAGS = 0;
  }

  public LocationTrackingBinding(Object _bindingComponent, View _root, FrameLayout container,
        ConstraintLayout root, TextView statusText) {
    super(0, _root, _bindingComponent);
    this.container = container;
    this.root = root;
    this.statusText = statusText;
  }

  public abstract void setState(LocationManager.TrackingState state);
}
