/*
 * Abstract binding base for tabbed layouts. It holds the page-change listener variable, the
 * included toolbar binding, the TabLayout and the SwipeControllableViewPager, and passes 1 as the
 * first BindingBase argument where the other bases here pass 0 or 2. MainTabsBinding fills these
 * fields and registers the listener on the pager.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.melraria.astro.infra.ui.SwipeControllableViewPager;

public abstract class TabsBaseBinding extends BindingBase {

    public static final int DEFAULT_VALUE;
    public ViewPager.OnPageChangeListener pageChangeListener;
    public final ToolbarBinding toolbarBinding;
    public final TabLayout tabLayout;
    public final SwipeControllableViewPager viewPager;

    static {
        DEFAULT_VALUE = 0;
    }

    public TabsBaseBinding(Object _bindingComponent, View _root, ToolbarBinding toolbarBinding
            , TabLayout tabLayout, SwipeControllableViewPager viewPager
    ) {
        super(1, _root, _bindingComponent);
        this.toolbarBinding = toolbarBinding;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }
}
