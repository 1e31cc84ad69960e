/*
 * Binds a tab screen made of an included toolbar, a TabLayout and a swipe-controllable pager, with
 * a page-change listener as its one variable. Setting the listener or a full rebind sets dirty
 * bits, which b() takes and clears under the lock before attaching the listener to the pager.
 * Toolbar changes arrive through j() as local field 0.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.melraria.astro.R;
import com.melraria.astro.infra.ui.SwipeControllableViewPager;

public final class ViewPagerTabsBinding extends ViewPagerTabsBindingBase  {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts INCLUDES;
    static {
        // The root LinearLayout at index 0 includes shared_include_toolbar, and that binding goes
        // to slot 2 of four.
        INCLUDES = new androidx.databinding.ViewDataBinding.IncludedLayouts(4);
        String[] includes = new String[]{"shared_include_toolbar"};

        INCLUDES.setIncludes(0, includes, new int[]{2}, new int[]{R.layout.shared_include_toolbar});
    }

    
    public static final SparseIntArray VIEW_IDS;
    static {
        // tabLayout is located by its view id and placed in slot 3.
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.tabLayout, 3);
    }
    
    /**
     * Bits are 0x1 toolbar change, 0x2 listener set and 0x4 full rebind; the field holds -1 until
     * the constructor's g() resets it to 0x4.
     */
    public long dirtyFlags = -1;

    public ViewPagerTabsBinding(View root, DataBindingComponent bindingComponent) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 4, INCLUDES, VIEW_IDS));
    }

    private ViewPagerTabsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (ToolbarBinding) bindings[2], (TabLayout) bindings[3], (SwipeControllableViewPager) bindings[1]);
        // The toolbar is registered as contained only if present, but g(), e() and b() call it
        // unguarded, so slot 2 must be filled.
        if (this.toolbar != null) {
            setContainedBinding(this.toolbar);
        }
 
        ((LinearLayout) bindings[0]).setTag(null);
 
        viewPager.setTag(null);
 
        root.setTag(R.id.dataBinding, this);
        // Stores this binding on root, then g() sets the full-rebind bit so the next b() pass
        // attaches the listener.
        g();
    }

    /**
     * Replaces any pending bits with 0x4, then resets the toolbar through its own g() before k()
     * runs.
     */
    @Override
    public final void g() {
        synchronized (this) {
                dirtyFlags = 0x4L;
        }
        toolbar.g();
        k();
    }

    @Override
    public final boolean e() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (toolbar.e()) {
            return true;
        }
        return false;
    }

    /**
     * Only id 88 is accepted: it stores the cast listener, sets 0x2, notifies with 88 and calls
     * k(). Any other id returns false and changes nothing.
     */
    @Override
    public final boolean l(int variableId, Object variable)  {
        boolean variableSet = true;
        if (88 == variableId) {
            pageChangeListener = (ViewPager.OnPageChangeListener) variable;
            synchronized (this) {
                    dirtyFlags |= 0x2L;
            }
            notifyPropertyChanged(88);
            k();
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final boolean j(int localFieldId, int fieldId, Object object) {
        switch (localFieldId) {
            case 0 :
                return onChangeToolbar((ToolbarBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Field id 0 sets 0x1 and returns true; other ids return false.
     */
    private boolean onChangeToolbar(ToolbarBinding Toolbar, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void b() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ViewPager.OnPageChangeListener pageChangeListener = this.pageChangeListener;
        // Runs when the listener was set or on a full rebind. addOnPageChangeListener adds rather
        // than replaces, so listeners attached in earlier passes stay on the pager.
        if ((dirtyFlags & 0x6L) != 0) {
            this.viewPager.addOnPageChangeListener(pageChangeListener);
        }
        // The toolbar's c() runs after this binding's own pager update.
        this.toolbar.c();
    }
}
