/*
 * Binds one content region, captured at construction, to a click: each click asks the fragment to
 * open that region's href using the region's target.
 */
package app.dashboard;

import android.view.View;

import com.melraria.astro.infra.model.ContentRegion;

import app.ui.base.ViewClickListener;

public final class RegionLinkListener implements ViewClickListener {

  public final ContentRegion region;

  public final DashboardFragment owner;

  public RegionLinkListener(DashboardFragment owner, ContentRegion region) {
    this.owner = owner;
    this.region = region;
  }

  @Override
  public void onViewClick(View view) {
    owner.openRegionLink(region.getHref(), region.getTarget());
  }

}
