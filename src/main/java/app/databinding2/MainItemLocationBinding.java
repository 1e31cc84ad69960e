/*
 * Shows one location as an icon and a name. setLocation stores the location and marks bit 0x1.
 * executeBindings reads the display name and the icon resource in one block, which also runs on a
 * full rebind.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.melraria.astro.R;
import com.melraria.astro.infra.model.commute.Location;

/**
 * Binds one location row of main_item_location: its icon and display name. The address and
 * distance views stay as the layout leaves them. Bits: 0x1 location, 0x2 full rebind.
 */
public final class MainItemLocationBinding extends LocationBindingBase {
    public long dirtyFlags = -1L;

    public MainItemLocationBinding(View root, DataBindingComponent bindingComponent) {
        // Five slots: 0 is the row, 1 the icon, 2 the name, 3 the address and 4 the distance.
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, null));
    }

    private MainItemLocationBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        // The address and distance views are handed to the superclass but never set here.
        super(bindingComponent, root, (ImageView) bindings[1], (TextView) bindings[2], (TextView) bindings[3], (TextView) bindings[4]);
        ((LinearLayout) bindings[0]).setTag(null);
        iconView.setTag(null);
        nameView.setTag(null);
        addressView.setTag(null);
        distanceView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }
        Location location = this.location;
        // 3 covers 0x1 (a new location) and 0x2 (a full rebind).
        if ((flags & 3L) != 0L) {
            String name = location != null ? location.getDisplayName(getRoot().getContext()) : null;
            // A null location gives icon 0, and setImageResource(0) leaves the ImageView without a
            // drawable; the null name is shown as empty text.
            int icon = location != null ? location.getIconRes() : 0;
            TextViewBindingAdapter.setText(nameView, name);
            iconView.setImageResource(icon);
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Replaces any bits with 0x2, which the mask in executeBindings already covers.
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public final void setLocation(Location location) {
        this.location = location;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        requestRebind();
    }
}
