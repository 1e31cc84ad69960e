/*
 * Binds a list screen with three included layouts (shared_include_toolbar,
 * shared_include_progress_spinner, shared_include_empty) plus the swipe refresh layout and
 * recycler found by id. The view model, the loading flag and the Resource state are set through
 * setters or l, each setting a bit and calling k(). b forwards them into the included bindings:
 * the state goes to toolbarInclude and emptyInclude, the view model's title, icon and action go to
 * emptyInclude, and loading sets the visibility of the toolbar's header. e and g also reach into
 * the three included bindings, so their pending work is reported and reset together with this
 * one's.
 */
package app.databinding2;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melraria.astro.R;
import app.model.ActionModel;
import app.model.ItemModel;
import app.remote.Resource;

public final class ScreenBinding extends ListScreenBinding {

    /**
     * Sized for 8 slots, the same count passed to mapBindings.
     */
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(8);

    public static final SparseIntArray sViewsWithIds;

    /**
     * Bits: 0x1 set by j, 0x2 viewModel, 0x4 loading, 0x8 stateModel, 0x10 full rebind from g; b
     * also ORs 0x20 or 0x40 onto its local copy for loading false or true.
     */
    public long dirtyFlags = -1L;

    /**
     * Filled from slot 5, which sIncludes assigns to shared_include_progress_spinner.
     */
    public final StatefulBinding toolbarInclude;

    public final LinkTextBaseBinding emptyInclude;

    static {
        String[] toolbarLayouts = {"shared_include_toolbar"};
        // The first argument is the slot of the parent view: the toolbar include sits in slot 0
        // (the ConstraintLayout) at slot 3, the spinner in slot 1 (the FrameLayout) at slot 5, and
        // the empty state in slot 2 (the ScrollView) at slot 4.
        sIncludes.setIncludes(0, toolbarLayouts, new int[]{3}, new int[]{R.layout.shared_include_toolbar});
        String[] spinnerLayouts = {"shared_include_progress_spinner"};
        sIncludes.setIncludes(1, spinnerLayouts, new int[]{5}, new int[]{R.layout.shared_include_progress_spinner});
        String[] emptyLayouts = {"shared_include_empty"};
        sIncludes.setIncludes(2, emptyLayouts, new int[]{4}, new int[]{R.layout.shared_include_empty});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.swipeRefresh, 6);
        sViewsWithIds.put(R.id.recycler, 7);
    }

    public ScreenBinding(View root, androidx.databinding.DataBindingComponent bindings) {
        // Slots: 0 ConstraintLayout, 1 FrameLayout, 2 ScrollView, 3 toolbar, 4 empty state, 5
        // spinner, 6 swipeRefresh, 7 recycler.
        this(root, bindings, androidx.databinding.ViewDataBinding.mapBindings(bindings, root, 8, sIncludes, sViewsWithIds));
    }

    private ScreenBinding(View root, androidx.databinding.DataBindingComponent bindings, Object[] views) {
        super(bindings, root, (RecyclerView) views[7], (ToolbarBinding) views[3], (SwipeRefreshLayout) views[6]);
        ((ConstraintLayout) views[0]).setTag(null);
        ((FrameLayout) views[1]).setTag(null);
        this.toolbarInclude = (StatefulBinding) views[5];
        // Each include is registered as a contained binding only when its slot was filled.
        if (this.toolbarInclude != null) {
            setContainedBinding(this.toolbarInclude);
        }
        ((ScrollView) views[2]).setTag(null);
        this.emptyInclude = (LinkTextBaseBinding) views[4];
        if (this.emptyInclude != null) {
            setContainedBinding(this.emptyInclude);
        }
        ToolbarBinding toolbar = this.toolbar;
        if (toolbar != null) {
            setContainedBinding(toolbar);
        }
        root.setTag(R.id.dataBinding, this);
        g();
    }

    @Override
    public final void b() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        ItemModel viewModel = this.viewModel;
        boolean loading = this.loading;
        Resource stateModel = this.stateModel;
        Drawable viewModelIcon;
        String viewModelTitle;
        ActionModel viewModelAction;

        // Mask 0x12 is viewModel or full rebind; a null viewModel gives null title, icon and
        // action, which are still pushed to emptyInclude. After construction dirtyFlags is 0x10,
        // so 0x12, 0x14 and 0x18 all match and every include gets its first values.
        if ((dirtyFlags & 0x12L) != 0L && viewModel != null) {
            viewModelIcon = viewModel.icon;
            viewModelTitle = viewModel.title;
            viewModelAction = viewModel.action;
        } else {
            viewModelIcon = null;
            viewModelAction = null;
            viewModelTitle = null;
        }
        int progressVisibility;
        if ((dirtyFlags & 0x14L) != 0L) {
            dirtyFlags |= loading ? 0x40L : 0x20L;
            // 8 and 0 are View.GONE and View.VISIBLE: the header is hidden while loading is true
            // and shown otherwise, including on the first pass where loading is still false.
            progressVisibility = loading ? 8 : 0;
        } else {
            progressVisibility = 0;
        }

        // Mask 0x18 is state changed or full rebind; the same Resource goes to both includes in
        // one pass.
        if ((dirtyFlags & 0x18L) != 0L) {
            toolbarInclude.setStateModel(stateModel);
            emptyInclude.setAction(stateModel);
        }
        if ((dirtyFlags & 0x12L) != 0L) {
            emptyInclude.setTitle(viewModelTitle);
            emptyInclude.setIcon(viewModelIcon);
            emptyInclude.setLinkStyle(viewModelAction);
        }
        if ((dirtyFlags & 0x14L) != 0L) {
            toolbar.headerBinding.getRoot().setVisibility(progressVisibility);
        }
        // Calls c() on all three included bindings on every pass, whatever bits were dirty.
        toolbar.c();
        emptyInclude.c();
        toolbarInclude.c();
    }

    @Override
    public final boolean e() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        // Pending work in any include counts as pending work here, checked in the order toolbar,
        // emptyInclude, toolbarInclude.
        if (toolbar.e()) {
            return true;
        }
        if (emptyInclude.e()) {
            return true;
        }
        if (toolbarInclude.e()) {
            return true;
        }
        return false;
    }

    @Override
    public final void g() {
        synchronized (this) {
            dirtyFlags = 16L;
        }
        // Resets the three includes before calling k(), so their full rebinds are pending as well.
        toolbar.g();
        emptyInclude.g();
        toolbarInclude.g();
        k();
    }

    // Only the toolbar include (local field 0) is observed.
    @Override
    public final boolean j(int localFieldId, int fieldId, Object object) {
        boolean changed = false;
        if (localFieldId != 0) {
            return false;
        }
        // Only fieldId 0 sets bit 0x1; other field ids of that object return false and schedule
        // nothing.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
                changed = true;
            }
        }
        return changed;
    }

    @Override
    public final boolean l(int variableId, Object variable) {
        // Accepts ids 35, 131 and 98; any other id returns false.
        switch (variableId) {
            case 35:
                setViewModel((ItemModel) variable);
                break;
            case 131:
                // Loading has no setter method; the Boolean is unboxed here, so a null value
                // throws NullPointerException.
                loading = (Boolean) variable;
                synchronized (this) {
                    dirtyFlags |= 0x4L;
                }
                notifyPropertyChanged(131);
                k();
                break;
            case 98:
                setUiState((Resource) variable);
                break;
            default:
                return false;
        }
        return true;
    }

    @Override
    public final void setViewModel(ItemModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(35);
        k();
    }

    @Override
    public final void setUiState(Resource stateModel) {
        this.stateModel = stateModel;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(98);
        k();
    }
}
