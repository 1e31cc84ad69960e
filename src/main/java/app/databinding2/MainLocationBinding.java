/*
 * Binds a pair of start and end locations to a layout that includes two main_item_location rows,
 * each with its own nested binding. setStartLocation, setEndLocation and the isSelected variable
 * store a value, set a dirty bit and request a rebind. executeBindings then hands each changed
 * location to its row's binding and passes isSelected to ViewBindings.setGone for the root layout.
 * Both nested bindings are registered as contained, reset inside invalidateAll and checked by
 * hasPendingBindings.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melraria.astro.R;
import com.melraria.astro.infra.model.commute.Location;
import ui.adapter.ViewBindings;

public final class MainLocationBinding extends LocationPairBaseBinding {

    /**
     * Declares two includes inside the root (slot 0), at binding slots 1 and 2, both inflated from
     * main_item_location; the array has 5 slots in total.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(5);
    public static final SparseIntArray viewIds;

    static {
        String[] layouts = {"main_item_location", "main_item_location"};
        sIncludes.setIncludes(0, layouts, new int[]{1, 2}, new int[]{R.layout.main_item_location, R.layout.main_item_location});
        viewIds = new SparseIntArray();
        // direction and locationIcon carry no bindings and are located by id into slots 3 and 4.
        viewIds.put(R.id.direction, 3);
        viewIds.put(R.id.locationIcon, 4);
    }

    /**
     * Dirty bits: 1 and 2 come from field-change callbacks, 4 is the start location, 8 the end
     * location, 0x10 isSelected and 0x20 a full invalidation; -1 marks all of them for the first
     * pass.
     */
    public long dirtyFlags = -1L;
    public final ConstraintLayout rootLayout;

    public MainLocationBinding(View root, DataBindingComponent bindingComponent) {
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, viewIds));
    }

    private MainLocationBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        // Slot 2 becomes the start row and slot 1 the end row.
        super(bindingComponent, root, (LocationBindingBase) bindings[2], (LocationBindingBase) bindings[1]);
        ViewDataBinding startItem = this.startItemBinding;
        if (startItem != null) {
            // setContainedBinding ties the include's binding to this one as its container, before
            // the root is untagged and tagged with this binding.
            setContainedBinding(startItem);
        }
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        ViewDataBinding endItem = this.endItemBinding;
        if (endItem != null) {
            setContainedBinding(endItem);
        }
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        Location startLocation = this.startLocation;
        Location endLocation = this.endLocation;
        boolean isSelected = this.isSelected;
        // Each mask pairs a setter bit with 0x20. Example: setEndLocation sets 8, and 0x28 & 8 is
        // non-zero, so only the end row is updated while the start and selection branches are
        // skipped.
        long endLocationFlags = 0x28L & dirtyFlags;
        long selectedFlags = dirtyFlags & 0x30L;
        if ((0x24L & dirtyFlags) != 0L) {
            this.startItemBinding.setLocation(startLocation);
        }
        if (selectedFlags != 0L) {
            ViewBindings.setGone(this.rootLayout, isSelected);
        }
        if (endLocationFlags != 0L) {
            this.endItemBinding.setLocation(endLocation);
        }
        // c() is called on both includes on every pass, whether or not any of their inputs changed
        // here.
        this.endItemBinding.c();
        this.startItemBinding.c();
    }

    @Override
    public final boolean hasPendingBindings() {
        // Pending if this binding or either include still has dirty state.
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        if (endItemBinding.hasPendingBindings()) {
            return true;
        }
        if (startItemBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Replaces the bits with 0x20 alone, which every branch in executeBindings accepts,
            // then invalidates both includes.
            dirtyFlags = 32L;
        }
        endItemBinding.invalidateAll();
        startItemBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean j(int localFieldId, int fieldId, Object object) {
        boolean changed = false;
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                return false;
            }
            return onIncludeChange(fieldId);
        }
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1L;
                changed = true;
            }
        }
        return changed;
    }

    @Override
    public final boolean setVariable(int variableId, Object value) {
        if (38 == variableId) {
            setStartLocation((Location) value);
        } else if (114 == variableId) {
            setEndLocation((Location) value);
        } else {
            if (46 != variableId) {
                return false;
            }
            // The value is unboxed directly, so a null value throws NullPointerException before
            // any bit is set.
            isSelected = (Boolean) value;
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            notifyPropertyChanged(46);
            requestRebind();
        }
        return true;
    }

    @Override
    public final void setStartLocation(Location startLocation) {
        this.startLocation = startLocation;
        synchronized (this) {
            // Bit 4 sends the new value to the start row only.
            dirtyFlags |= 4L;
        }
        notifyPropertyChanged(38);
        requestRebind();
    }

    @Override
    public final void setEndLocation(Location endLocation) {
        this.endLocation = endLocation;
        synchronized (this) {
            dirtyFlags |= 8L;
        }
        notifyPropertyChanged(114);
        requestRebind();
    }

    public final boolean onIncludeChange(int fieldId) {
        // Only field 0 counts as a change, recorded as bit 2.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 2L;
                return true;
            }
        }
        return false;
    }
}
