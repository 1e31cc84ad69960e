/*
 * Binds a tabbed screen: a root LinearLayout holding an included toolbar, a TabLayout found by id
 * and a SwipeControllableViewPager. The only variable is the page-change listener. Storing it sets
 * bit 2 and requests a rebind, after which executeBindings registers it on the view pager. The
 * toolbar's nested binding is registered as contained, invalidated alongside this binding, called
 * through c() on every pass and checked in hasPendingBindings.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.melraria.astro.R;
import com.melraria.astro.infra.ui.SwipeControllableViewPager;

public final class MainTabsBinding extends TabsBaseBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(4);
    public static final SparseIntArray viewIds;

    static {
        String[] layouts = {"shared_include_toolbar"};
        // The toolbar include sits inside the root (slot 0) at binding slot 2; tabLayout has no
        // binding and is found by id into slot 3.
        sIncludes.setIncludes(0, layouts, new int[]{2}, new int[]{R.layout.shared_include_toolbar});
        viewIds = new SparseIntArray();
        viewIds.put(R.id.tabLayout, 3);
    }

    /**
     * Dirty bits: 1 is a field-change callback, 2 the pageChangeListener and 4 a full
     * invalidation; -1 sets all of them for the first pass.
     */
    public long dirtyFlags = -1L;

    public MainTabsBinding(View root, DataBindingComponent bindingComponent) {
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, viewIds));
    }

    private MainTabsBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        // Slot 1 is the view pager; slot 0, the root LinearLayout, is only untagged and not kept.
        super(bindingComponent, root, (ToolbarBinding) bindings[2], (TabLayout) bindings[3],
                (SwipeControllableViewPager) bindings[1]);
        ((LinearLayout) bindings[0]).setTag(null);
        ViewDataBinding toolbar = this.toolbarBinding;
        if (toolbar != null) {
            setContainedBinding(toolbar);
        }
        this.viewPager.setTag(null);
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
        ViewPager.OnPageChangeListener pageChangeListener = this.pageChangeListener;
        // Bits 2 or 4 add the current listener; this pass does not remove a listener added
        // earlier.
        if ((dirtyFlags & 6L) != 0L) {
            this.viewPager.addOnPageChangeListener(pageChangeListener);
        }
        this.toolbarBinding.c();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        if (toolbarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Only bit 4 is set, so the next pass adds the listener again, and the toolbar include
            // is invalidated too.
            dirtyFlags = 4L;
        }
        toolbarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean j(int localFieldId, int fieldId, Object object) {
        boolean changed = false;
        if (localFieldId != 0) {
            return false;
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
        boolean variableSet;
        // Id 88 matches notifyPropertyChanged(88); every other id returns false.
        if (88 == variableId) {
            pageChangeListener = (ViewPager.OnPageChangeListener) value;
            synchronized (this) {
                dirtyFlags |= 2L;
            }
            notifyPropertyChanged(88);
            requestRebind();
            variableSet = true;
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
