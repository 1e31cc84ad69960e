/*
 * Attaches two listeners: navListener becomes the bottom navigation bar's item-selected listener,
 * and pageListener is added to the view pager's page-change listeners. Each setter records its
 * value, sets bit value 1 or 2 of dirtyFlags under the lock and requests a rebind. executeBindings
 * takes and clears the bits and touches only the views whose bit, or the full-rebind bit value 4,
 * is set. The constructor ends with invalidateAll, so both listeners are applied on the first
 * pass.
 */
package app.databinding2;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.melraria.astro.R;
import com.melraria.astro.infra.ui.SwipeControllableViewPager;

public final class NavigationBarBinding extends ViewPagerNavBinding {
    // Bits of the variables waiting to be bound; invalidateAll sets the highest one.
    public long dirtyFlags = -1L;

    public NavigationBarBinding(final View view, final DataBindingComponent component) {
        // mapBindings fills three slots: the root RelativeLayout in 0, the pager in 1 and the
        // navigation bar in 2, matching the casts in the private constructor.
        this(view, component, ViewDataBinding.mapBindings(component, view, 3, null, null));
    }

    private NavigationBarBinding(final View view, final DataBindingComponent component, final Object[] bindings) {
        super(component, view, (BottomNavigationView) bindings[2], (SwipeControllableViewPager) bindings[1]);
        ((RelativeLayout) bindings[0]).setTag(null);
        this.navigationView.setTag(null);
        this.viewPager.setTag(null);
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
        final BottomNavigationView.OnNavigationItemSelectedListener navListener = this.navListener;
        final ViewPager.OnPageChangeListener pageListener = this.pageListener;
        // Mask 0x5 is the navListener bit 1 plus the full-rebind bit 4. After invalidateAll the
        // flags are 4, and 4 & 0x5 is nonzero.
        if ((dirtyFlags & 0x5L) != 0x0L) {
            this.navigationView.setOnNavigationItemSelectedListener(navListener);
        }
        if ((dirtyFlags & 0x6L) != 0x0L) {
            // addOnPageChangeListener appends to the pager's listener list, so each pass with bit
            // value 2 or 4 set registers pageListener once more, next to any earlier registration.
            this.viewPager.addOnPageChangeListener(pageListener);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final int fieldId, final Object object) {
        return false;
    }

    @Override
    public final boolean setVariable(final int variableId, final Object value) {
        boolean b = true;
        // The ids match those the setters pass to notifyPropertyChanged; an unknown id returns
        // false and changes nothing.
        if (121 == variableId) {
            this.setNavListener((BottomNavigationView.OnNavigationItemSelectedListener) value);
        }
        else if (88 == variableId) {
            this.setPageListener((ViewPager.OnPageChangeListener) value);
        }
        else {
            b = false;
        }
        return b;
    }

    @Override
    public final void setPageListener(final ViewPager.OnPageChangeListener pageListener) {
        // Sets bit value 2, which only mask 0x6 reads.
        this.pageListener = pageListener;
        synchronized (this) {
            this.dirtyFlags |= 0x2L;
        }
        this.notifyPropertyChanged(88);
        this.requestRebind();
    }

    @Override
    public final void setNavListener(final BottomNavigationView.OnNavigationItemSelectedListener navListener) {
        this.navListener = navListener;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(121);
        this.requestRebind();
    }
}
