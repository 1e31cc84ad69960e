/*
 * Declares the page-change listener variable and the toolbar, tab layout and pager views. The
 * constructor stores the views a subclass passes in and gives BindingBase a first argument of 1.
 * No abstract setter is declared, so ViewPagerTabsBinding sets the listener in l().
 */
package app.databinding2;

public abstract class ViewPagerTabsBindingBase extends BindingBase {
    public static final int NO_HINT = 0;

    // variables
    public androidx.viewpager.widget.ViewPager.OnPageChangeListener pageChangeListener;

    // views
    public final ToolbarBinding toolbar;
    public final com.google.android.material.tabs.TabLayout tabLayout;
    public final com.melraria.astro.infra.ui.SwipeControllableViewPager viewPager;
public ViewPagerTabsBindingBase(Object bindingComponent, android.view.View root,ToolbarBinding toolbar ,com.google.android.material.tabs.TabLayout tabLayout ,com.melraria.astro.infra.ui.SwipeControllableViewPager viewPager ) {
        super(1, root, bindingComponent);
this.toolbar = toolbar;
this.tabLayout = tabLayout;
this.viewPager = viewPager;
    }
}
