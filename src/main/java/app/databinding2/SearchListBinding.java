/*
 * Concrete binding for a search screen with a result list and an included empty-state layout. It
 * forwards three variables into that included binding: a query, a searching flag and a loading
 * Resource. Setters record a dirty bit under the binding's lock and request a rebind.
 * executeBindings takes a snapshot of the bits, clears them, and pushes only the changed values
 * into the included binding before running its bindings. Full invalidation sets a separate bit
 * that every change mask includes, so all three values get pushed.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.appcompat.widget.SearchView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.remote.Resource;

import com.melraria.astro.R;

public final class SearchListBinding extends SearchBinding {
    /**
     * The included layouts data.
     */
    public static final ViewDataBinding.IncludedLayouts includedLayouts =
            new ViewDataBinding.IncludedLayouts(5);
    /**
     * The viewsWithIds data.
     */
    public static final SparseIntArray viewIdMap;

    static {
        // The include at root index 1 fills slot 2 with the shared_include_empty binding. The two
        // id-mapped views take slots 3 and 4, which gives the five slots requested below.
        final String[] includeNames = { "shared_include_empty" };
        includedLayouts.setIncludes(1, includeNames, new int[] { 2 },
                new int[] { R.layout.shared_include_empty }
                );
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.search, 3);
        viewIdMap.put(R.id.recycler, 4);

    }
    public final LinkTextBaseBinding includedBinding;
    // holds bitflags
    public long dirtyFlags = -1;
    /**
     * Constructor.
     *
     * @param view
     *     The root view of this binding
     * @param component
     *     The binding component
     */
    public SearchListBinding(View view, DataBindingComponent component) {
        this(component, view, mapBindings(component, view, 5,
                includedLayouts, viewIdMap));
    }
    /**
     * Private constructor.
     *
     * @param component
     *     The binding component
     * @param view
     *     The root view of this binding
     * @param singles
     *     The views mapped by their binding index
     */
    private SearchListBinding(DataBindingComponent component, View view, Object[] singles) {
        // Slots 4 and 3 (recycler and search view) go to the superclass. Slots 0 and 1 are the
        // layout containers, whose tags are cleared because they need no lookup.
        super(component,
                view,
                (RecyclerView) singles[4],
                (SearchView) singles[3]);
        ((LinearLayout) singles[0]).setTag(null);
        ((ScrollView) singles[1]).setTag(null);
        // The included binding becomes a child binding, so its state is handled together with this
        // one's.
        this.includedBinding = (LinkTextBaseBinding) singles[2];
        if (this.includedBinding != null) {
            setContainedBinding(this.includedBinding);
        }
        view.setTag(R.id.dataBinding, this);
        // This must run after includedBinding is assigned, because invalidateAll calls it without
        // a null check.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Copying and zeroing the flags under the lock means that a setter called during binding
        // sets a fresh bit for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String query = this.query;
        boolean searching = this.searching;
        Resource loadingState = this.loadingState;

        // Bits: 0x1 query, 0x2 searching, 0x4 loading state, 0x8 full invalidation. For example,
        // after only setSearching the flags are 0x2: 0x2&0xa is nonzero, while 0x2&0x9 and 0x2&0xc
        // are zero, so only setEnabled runs.
        final boolean searchingChanged = (dirtyFlags & 0xaL) != 0;
        final boolean loadingStateChanged = (dirtyFlags & 0xcL) != 0;
        final boolean queryChanged = (dirtyFlags & 0x9L) != 0;

        if (queryChanged) {
            this.includedBinding.setTitle(query);
        }
        if (loadingStateChanged) {
            this.includedBinding.setAction(loadingState);
        }
        if (searchingChanged) {
            this.includedBinding.setEnabled(searching);
        }
        // This runs every time, even when no bit matched, so pending work in the included binding
        // still executes.
        executeBindingsOn(this.includedBinding);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work counts even when it exists only in the included binding.
        if (includedBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Assignment rather than OR: any specific bits are replaced by the full-rebind bit,
            // which every mask in executeBindings covers.
            dirtyFlags = 0x8L;
        }
        includedBinding.invalidateAll();

        requestRebind();
    }

    @Override
    public final boolean j(int index, int fieldId, Object object) {
        // No observable fields are registered, so no field change ever triggers a rebind from
        // here.
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        switch(variableId) {
            // Each known variable id goes to its setter and returns true. Any other id returns
            // false.
            case 34 :
                setQuery((String) variable);
            break;
            case 60 :
                setSearching((Boolean) variable);
            break;
            case 98 :
                setRewardOffer((Resource) variable);
            break;
            default :
                return false;
        }
        return true;
    }
    @Override
    public final void setQuery(String query) {
        this.query = query;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(34);
        requestRebind();
    }
    @Override
    public final void setSearching(boolean searching) {
        this.searching = searching;
        synchronized(this) {
            dirtyFlags |= 0x2;
        }
        notifyPropertyChanged(60);
        requestRebind();
    }
    @Override
    public final void setRewardOffer(Resource loadingState) {
        this.loadingState = loadingState;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(98);
        requestRebind();
    }


}
