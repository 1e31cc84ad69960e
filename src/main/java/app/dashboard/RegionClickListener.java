/*
 * Opens a content region's link when its view is clicked, handing the region's href and target to
 * the fragment, so each region needs its own listener.
 */
package app.dashboard;

import android.view.View;

import com.melraria.astro.infra.model.ContentRegion;

import app.ui.base.ViewClickListener;

public final class RegionClickListener implements ViewClickListener  {

  public final ContentRegion region;

  public final DashboardFragment owner;

  public RegionClickListener(DashboardFragment owner, ContentRegion region) {
    this.owner = owner;
    this.region = region;
  }

  @Override
  public void onViewClick(View view) {
    owner.openRegionLink(region.getHref(), region.getTarget());
  }

}
