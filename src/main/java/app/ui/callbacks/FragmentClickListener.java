/*
 * Routes item clicks to the fragment that owns the list. It chooses the behaviour by the clickType
 * fixed at construction and casts both the fragment and the clicked object to the types that
 * branch expects. Type 0 handles a site picked while connecting, types 1 and 3 show info for a
 * tapped stat, type 2 opens reward details from the dashboard, and any other value passes a ticket
 * click to MainRewardsFragment. A fragment or item of the wrong type for the chosen branch makes
 * the cast throw ClassCastException.
 */
package app.ui.callbacks;

import android.os.Bundle;
import android.view.View;

import app.commute.ui.CommuteDetailFragment;
import app.connect.account.ConnectAccountFragment;
import sites.SitesViewModel;
import app.dashboard.DashboardFragment;
import util.AppInjector;
import app.loader2.SiteLoader;
import logging.Logger;
import app.navigation.Navigator;
import app.profile2.ProfileStatsFragment;
import app.ui.BaseFragment;
import app.ui.base.ViewItemListener;

import com.melraria.astro.infra.model.RewardUITicket;
import com.melraria.astro.infra.model.site.Site;
import com.melraria.astro.infra.model.stat.Stat;
import com.melraria.astro.ui.connect.site.ConnectChooseSiteFragment;
import com.melraria.astro.ui.main.rewards.MainRewardsFragment;
import com.melraria.astro.ui.shared.SharedStatsViewModel;

public final class FragmentClickListener implements ViewItemListener {
  public final BaseFragment fragment;

  public final int clickType;

  public FragmentClickListener(BaseFragment fragment, int i) {
    this.clickType = i;
    this.fragment = fragment;
  }

  @Override
  public final void onItemClick(View view, Object object) {
    int type = clickType;
    BaseFragment fragment = this.fragment;
    switch (type) {
      case 0:
        ConnectChooseSiteFragment siteFragment = (ConnectChooseSiteFragment) fragment;
        Site site = (Site) object;
        SitesViewModel viewModel = siteFragment.viewModel;
        Logger.d("Set current site '%s'", site.getName());
        SiteLoader siteLoader = viewModel.siteLoader;
        Logger.d("Save site");
        // The site is saved as JSON under the key DataStore.site before the base URL is switched
        // to the site's URL. Any code that reads the saved site back must use the same key.
        siteLoader.store.putObject(site, "DataStore.site");
        viewModel.urlHolder.setBaseUrl(site.getUrl());

        Navigator navigator = siteFragment.sitePresenter;
        Logger.i("Show send PIN");
        int unsetValue = ConnectAccountFragment.defaultValue;
        Bundle bundle = new Bundle();
        ConnectAccountFragment accountFragment = new ConnectAccountFragment();
        // The new account screen starts with the PIN input hidden and no PIN set.
        bundle.putBoolean("ConnectAccountFragment.showConnectPinInput", false);
        bundle.putString("ConnectAccountFragment.connectPin", null);
        accountFragment.setArguments(bundle);
        AppInjector.showFragment(navigator.fragmentManager, accountFragment, true, null);
        break;
      case 1:
        CommuteDetailFragment commuteDetailFragment = (CommuteDetailFragment) fragment;
        int i = CommuteDetailFragment.DEFAULT_RESULT;
        Stat stat = (Stat) object;
        // getContext() is null while the fragment is not attached to a host, so a click that
        // arrives then, or a null item, does nothing.
        if (commuteDetailFragment.getContext() != null &&
            stat != null) {
          commuteDetailFragment.commuteDetailsViewModel.showStatInfo(commuteDetailFragment.getContext(), stat);
        }

        break;
      case 2:
        DashboardFragment dashboardFragment = (DashboardFragment) fragment;
        SharedStatsViewModel.Period defaultPeriod = DashboardFragment.defaultPeriod;
        dashboardFragment.openRewardDetails(view, (RewardUITicket) object);
        break;
      case 3:
        ProfileStatsFragment profileStatsFragment = (ProfileStatsFragment) fragment;
        int defaultPeriodIndex = ProfileStatsFragment.DEFAULT_PERIOD_INDEX;
        Stat stat2 = (Stat) object;
        if (profileStatsFragment.getContext() != null &&
            stat2 != null) {
          profileStatsFragment.profileViewModel.showStatInfo(profileStatsFragment.getContext(), stat2);
        }

        break;
      default:
        MainRewardsFragment mainRewardsFragment = (MainRewardsFragment) fragment;
        int defaultIndex = MainRewardsFragment.DEFAULT_INDEX;
        mainRewardsFragment.onTicketClick(view, (RewardUITicket) object);
        break;
    }
  }
}
