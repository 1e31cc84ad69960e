/*
 * Reports each page selection in the dashboard pager as an analytics event through the fragment's
 * session; scroll position and state changes are ignored.
 */
package app.dashboard;

import androidx.viewpager.widget.ViewPager;

public final class DashboardPageListener implements ViewPager.OnPageChangeListener {

  public final DashboardFragment owner;

  public DashboardPageListener(DashboardFragment owner) {
    this.owner = owner;
  }

  @Override
  public void onPageScrolled(int position, float v, int i) { }

  @Override
  public void onPageScrollStateChanged(int i) { }

  @Override
  public void onPageSelected(int position) {
    owner.session.trackEvent("stats", "dashboard swipe");
  }
}
