/*
 * Binds a banner layout that nests two included layouts. It shows or hides the container, hands
 * the listener resource to progressInclude as its view model, and feeds the progress and maximum
 * values to toolbarInclude. Each setter stores into the inherited field, sets one bit of
 * dirtyFlags and requests a rebind. executeBindings writes only what those bits, or the
 * full-rebind bit value 32, select, then runs both included bindings. Changes reported by
 * progressInclude arrive through onFieldChange and only mark bit 0.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.remote.Resource;
import com.melraria.astro.R;
import ui.adapter.ViewBindings;

public final class OfflineBannerLayoutBinding extends OfflineBannerBinding {
    /**
     * Five binding slots: shared_include_toolbar is included inside slot 0 and lands in slot 3,
     * shared_include_progress_bar is included inside slot 1 and lands in slot 4, and the view with
     * id offlineViewInclude goes to slot 2.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(5);
    public static final SparseIntArray sViewsWithIds;

    // Bit 0 tracks the included toolbar; the others track variables, the highest one is set by invalidateAll.
    public long dirtyFlags = -1L;
    public final ProgressBinding toolbarInclude;

    static {
        final String[] includeLayouts = new String[] { "shared_include_toolbar" };
        final int[] includeLayoutIds = new int[] { 3 };
        final int[] includeIds = new int[] { R.layout.shared_include_toolbar };
        (sIncludes).setIncludes(0, includeLayouts, includeLayoutIds, includeIds);
        final String[] progressLayouts = new String[] { "shared_include_progress_bar" };
        final int[] progressLayoutIds = new int[] { 4 };
        final int[] progressIncludeIds = new int[] { R.layout.shared_include_progress_bar };
        (sIncludes).setIncludes(1, progressLayouts, progressLayoutIds, progressIncludeIds);
        (sViewsWithIds = new SparseIntArray()).put(R.id.offlineViewInclude, 2);
    }

    public OfflineBannerLayoutBinding(final View view, final DataBindingComponent component) {
        this(view, component, ViewDataBinding.mapBindings(component, view, 5, OfflineBannerLayoutBinding.sIncludes, OfflineBannerLayoutBinding.sViewsWithIds));
    }

    private OfflineBannerLayoutBinding(final View view, final DataBindingComponent component, final Object[] bindings) {
        // Slot 3, the shared_include_toolbar binding, becomes progressInclude, and slot 4, the
        // shared_include_progress_bar binding, becomes toolbarInclude. Both must be present, since
        // invalidateAll below calls into each.
        super(component, view, (View) bindings[2], (FrameLayout) bindings[1], (ToolbarBinding) bindings[3]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.toolbarInclude = (ProgressBinding) bindings[4];
        if (this.toolbarInclude != null) {
            // setContainedBinding links the child to this binding, so the child's rebinds are
            // driven through this parent.
            setContainedBinding(this.toolbarInclude);
        }
        this.container.setTag(null);
        if (this.progressInclude != null) {
            setContainedBinding(this.progressInclude);
        }
        view.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0x0L;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final int maxValue = this.maxValue;
        final boolean visible = this.visible;
        final int progressValue = this.progressValue;
        final Resource listener = this.listener;
        // Each mask pairs one variable bit with the full-rebind bit 0x20: maxValue 0x2, visible
        // 0x4, progressValue 0x8 and listener 0x10. Bit 0 is in none of them, so a change reported
        // by the include writes nothing here but still reaches the two executeBindingsOn calls.
        if ((dirtyFlags & 0x22L) != 0x0L) {
            this.toolbarInclude.setMax(maxValue);
        }
        if ((dirtyFlags & 0x28L) != 0x0L) {
            this.toolbarInclude.setProgress(progressValue);
        }
        if ((dirtyFlags & 0x24L) != 0x0L) {
            ViewBindings.setVisible(this.container, visible);
        }
        if ((dirtyFlags & 0x30L) != 0x0L) {
            this.progressInclude.setViewModel(listener);
        }
        // The children run after the calls above have passed values into them, so anything those
        // calls left pending is bound in this same pass.
        executeBindingsOn(this.progressInclude);
        executeBindingsOn(this.toolbarInclude);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        // Pending work in either included binding also counts as pending here.
        if (this.progressInclude.hasPendingBindings()) {
            return true;
        }
        if (this.toolbarInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 32L;
        }
        // Invalidating the children as well means a full rebind also rewrites everything inside
        // both includes.
        this.progressInclude.invalidateAll();
        this.toolbarInclude.invalidateAll();
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final int fieldId, final Object object) {
        // Local field 0 is the observed progressInclude; returning true tells the framework a
        // rebind is needed.
        if (localFieldId == 0) {
            return this.onChangeProgressInclude((ToolbarBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeProgressInclude(final ToolbarBinding toolbarBinding, final int fieldId) {
        // Only field id 0 of the include marks bit 0; any other id returns false and causes no
        // rebind.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
            return true;
        }
    }

    @Override
    public final boolean setVariable(final int variableId, final Object value) {
        boolean b = true;
        // The ids match those the setters pass to notifyPropertyChanged. An unknown id returns
        // false, and a null Integer or Boolean throws NullPointerException when unboxed.
        if (119 == variableId) {
            this.setMaxValue((Integer) value);
        }
        else if (110 == variableId) {
            this.setVisible((Boolean) value);
        }
        else if (118 == variableId) {
            this.setProgressValue((Integer) value);
        }
        else if (98 == variableId) {
            this.setListener((Resource) value);
        }
        else {
            b = false;
        }
        return b;
    }

    @Override
    public final void setListener(final Resource listener) {
        super.listener = listener;
        synchronized (this) {
            this.dirtyFlags |= 0x10L;
        }
        this.notifyPropertyChanged(98);
        this.requestRebind();
    }

    @Override
    public final void setVisible(final boolean visible) {
        super.visible = visible;
        synchronized (this) {
            this.dirtyFlags |= 0x4L;
        }
        this.notifyPropertyChanged(110);
        this.requestRebind();
    }

    @Override
    public final void setProgressValue(final int progressValue) {
        super.progressValue = progressValue;
        synchronized (this) {
            this.dirtyFlags |= 0x8L;
        }
        this.notifyPropertyChanged(118);
        this.requestRebind();
    }

    @Override
    public final void setMaxValue(final int maxValue) {
        super.maxValue = maxValue;
        synchronized (this) {
            this.dirtyFlags |= 0x2L;
        }
        this.notifyPropertyChanged(119);
        this.requestRebind();
    }
}
