/*
 * Concrete binding that shows a location-tracking state: it maps four views, holds one
 * TrackingState variable and, on each update pass, picks a background, an icon, a status string
 * and a visibility from that state. Setting the state ORs bit 1 and calls k(), while g() sets bit
 * 2; b() clears both before reading the state and updates the views only when either was set.
 */
package app.databinding2;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.melraria.astro.R;
import com.melraria.astro.infra.locationtracking.LocationManager;

import text.TextBindingAdapter;
import androidx.appcompat.content.res.AppCompatResources;
import ui.adapter.ViewBindings;

public final class TrackingIndicatorBinding extends LocationTrackingBinding {

  /**
   * Icon view from slot 3, the one mapped view not handed to the superclass.
   */
  public final ImageView mboundView3;

  public long mDirtyFlags = -1L;

  public TrackingIndicatorBinding(@NonNull View root, @Nullable DataBindingComponent component) {
    this(root, component, mapBindings(component, root, 4, null, null));
  }

  private TrackingIndicatorBinding(View root, DataBindingComponent component, Object[] bindings) {
    super(component, root, (FrameLayout) bindings[0], (ConstraintLayout) bindings[2], (TextView) bindings[1]);
    this.mboundView3 = (ImageView) bindings[3];
    this.mboundView3.setTag(null);
    this.container.setTag(null);
    // this.root is the superclass field; the bare root two lines down is the constructor's view
    // argument, which receives the binding tag.
    this.root.setTag(null);
    this.statusText.setTag(null);
    root.setTag(R.id.dataBinding, this);
    g();
  }

  @Override
  public final void g() {
    synchronized (this) {
      this.mDirtyFlags = 0x2L;
    }
    k();
  }

  @Override
  public final boolean e() {
    synchronized (this) {
      if (this.mDirtyFlags != 0L) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, @Nullable Object variable) {
    // Only variable id 129 is accepted; any other id returns false so the caller knows it was not
    // handled.
    if (129 == variableId) {
      setState((LocationManager.TrackingState) variable);
    } else {
      return false;
    }
    return true;
  }

  @Override
  public final void setState(@Nullable LocationManager.TrackingState TrackingState) {
    this.state = TrackingState;
      synchronized (this) {
          this.mDirtyFlags |= 1L;
      }
      notifyPropertyChanged(129);
    k();
  }

  @Override
  public final boolean j(int localFieldId, int fieldId, Object object) {
    return false;
  }

  @Override
  public final void b() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = this.mDirtyFlags;
      this.mDirtyFlags = 0L;
    }
    LocationManager.TrackingState trackingState = this.state;
    long stateFlags = dirtyFlags & 3L;
    boolean isTracking;
    boolean trackingNotDisabled;
    Drawable typeRootLayoutInTracking;
    Drawable typeImageViewInTracking;
    if (stateFlags != 0L) {
      // A null state counts as not tracking yet not disabled, so the indicator gets the paused
      // background and icon.
      isTracking = trackingState == LocationManager.TrackingState.Enabled;
      trackingNotDisabled = trackingState != LocationManager.TrackingState.Disabled;
      if (stateFlags != 0L) {
        if (isTracking) {
          // Of these branch bits only 0x100, the not-tracking case, is read again below.
          dirtyFlags = dirtyFlags | 0x20L | 0x80L | 0x200L;
        }
        else {
          dirtyFlags = dirtyFlags | 0x10L | 0x40L | 0x100L;
        }
      }
      typeRootLayoutInTracking = isTracking ? AppCompatResources.getDrawable(root.getContext(), R.drawable.shape_tracking_indicator_background_enabled)
          : AppCompatResources.getDrawable(root.getContext(), R.drawable.shape_tracking_indicator_background_paused);
      typeImageViewInTracking = isTracking ? AppCompatResources.getDrawable(mboundView3.getContext(), R.drawable.icv_tracking_enabled)
          : AppCompatResources.getDrawable(mboundView3.getContext(), R.drawable.icv_tracking_paused);
    } else {
      isTracking = false;
      trackingNotDisabled = false;
      typeRootLayoutInTracking = null;
      typeImageViewInTracking = null;
    }

    // Reached for any state but Enabled: Disabled gives the disabled text, anything else, null
    // included, the paused text.
    long notTrackingFlags = 0x100L & dirtyFlags;
    String typeStatus;
    if (notTrackingFlags != 0L) {
      boolean isDisabled = trackingState == LocationManager.TrackingState.Disabled;
      if (notTrackingFlags != 0L) {
        dirtyFlags |= isDisabled ? 8L : 4L;
      }
      typeStatus = statusText.getResources().getString(isDisabled ? R.string.tracking_disabled : R.string.tracking_paused);
    } else {
      typeStatus = null;
    }

    long bindFlags = dirtyFlags & 3L;
    if (bindFlags != 0L) {
      // Enabled skipped the block above, so its text is chosen here, and every state now has a
      // string.
      if (isTracking) {
        typeStatus = statusText.getResources().getString(R.string.tracking_enabled);
      }
    } else {
      typeStatus = null;
    }

    if (bindFlags != 0L) {
        this.mboundView3.setImageDrawable(typeImageViewInTracking);
        // Visibility follows trackingNotDisabled, so only a Disabled state passes false.
        ViewBindings.setVisible(this.root, trackingNotDisabled);
        this.root.setBackground(typeRootLayoutInTracking);
        TextBindingAdapter.setText(this.statusText, typeStatus);
    }
  }
}
