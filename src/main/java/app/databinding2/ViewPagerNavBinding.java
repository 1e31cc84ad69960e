/*
 * Abstract binding that pairs a BottomNavigationView with a SwipeControllableViewPager and holds a
 * listener for each. NavigationBarBinding implements the setters and attaches the stored listeners
 * to these two views when it rebinds.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.melraria.astro.infra.ui.SwipeControllableViewPager;

public abstract class ViewPagerNavBinding extends BindingBase {
    public final BottomNavigationView navigationView;
    public final SwipeControllableViewPager viewPager;
    /**
     * Assign these through setNavListener and setPageListener: a direct assignment sets no dirty
     * bit, so nothing is attached until some other change triggers a pass.
     */
    public BottomNavigationView.OnNavigationItemSelectedListener navListener;
    public ViewPager.OnPageChangeListener pageListener;
    public static final int NO_ID = 0;

    public ViewPagerNavBinding(final Object bindingComponent, final View view, final BottomNavigationView navigationView, final SwipeControllableViewPager viewPager) {
        super(0, view, bindingComponent);
        this.navigationView = navigationView;
        this.viewPager = viewPager;
    }

    public abstract void setNavListener(final BottomNavigationView.OnNavigationItemSelectedListener p0);

    public abstract void setPageListener(final ViewPager.OnPageChangeListener p0);
}
