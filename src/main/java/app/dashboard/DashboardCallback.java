/*
 * Observes dashboard data resources for the fragment, with kind selecting the handler. Kind 0
 * passes pending summaries on, kind 1 handles a stats refresh, kind 2 fills the three content
 * regions, and any other kind follows a batch confirm submission. Status 0 is treated as success
 * and status 1 as failure, as the log messages show.
 */
package app.dashboard;

import com.melraria.astro.R;
import com.melraria.astro.infra.event.commutes.RefreshCommutesEvent;
import com.melraria.astro.infra.model.ContentRegion;
import com.melraria.astro.infra.model.DashboardContentAreas;
import com.melraria.astro.infra.model.commute.CommuteStatus;

import java.util.ArrayList;

import app.databinding2.IncentiveCardBindingBase;
import util.AppInjector;
import logging.Logger;
import app.observer.IncentiveCallback;
import app.remote.Resource;

public final class DashboardCallback implements IncentiveCallback {
  public final int kind;

  public final DashboardFragment owner;

  public DashboardCallback(DashboardFragment owner, int kind) {
    this.kind = kind;
    this.owner = owner;
  }

  @Override
  public void onChanged(Object param) {
    switch (kind) {
      case 0:
        owner.handlePendingSummary((Resource) param, true);
        break;
      case 1:
        {
          Resource statsResource = (Resource) param;
          // A loading update leaves the loading state shown; only a finished result hides it.
          if (!statsResource.isLoading()) {
            owner.hideLoading();
            if (statsResource.status == 0) {
              Logger.debug("Refresh triplog stats success");
              // Stats are rebound only on success; a failure is logged with a fallback message.
              owner.bindStatsGroups();
            } else if (statsResource.status == 1) {
              Logger.debug("Refresh triplog stats failed: '%s'",
                  AppInjector.describeError(owner.getString(R.string.error_no_stats), statsResource.throwable));
            }
          }
        }
        break;
      case 2:
        {
          Resource resource = (Resource) param;
          if (resource != null) {
            switch (resource.status) {
              case 0:
                // A null payload on success blanks all three regions, the same as a failure does.
                final DashboardContentAreas areas = (DashboardContentAreas) resource.data;
                owner.hideLoading();
                if (areas == null) {
                  final ArrayList<ContentRegion> blankRegions = new ArrayList<>();
                  // Region 1 is passed no separator, while regions 2 and 3 each pass their own
                  // separator view.
                  owner.renderContentRegions(owner.binding.markdownRegion1, null, blankRegions);
                  owner.renderContentRegions(owner.binding.markdownRegion2, owner.binding.markdownRegion2Separator, blankRegions);
                  owner.renderContentRegions(owner.binding.markdownRegion3, owner.binding.markdownRegion3Separator, blankRegions);
                } else {
                  owner.renderContentRegions(owner.binding.markdownRegion1, null, areas.getRegion1());
                  owner.renderContentRegions(owner.binding.markdownRegion2, owner.binding.markdownRegion2Separator, areas.getRegion2());
                  owner.renderContentRegions(owner.binding.markdownRegion3, owner.binding.markdownRegion3Separator, areas.getRegion3());
                }

                break;
              case 1:
                final ArrayList<ContentRegion> blankRegions = new ArrayList<>();
                owner.renderContentRegions(owner.binding.markdownRegion1, null, blankRegions);
                owner.renderContentRegions(owner.binding.markdownRegion2, owner.binding.markdownRegion2Separator, blankRegions);
                owner.renderContentRegions(owner.binding.markdownRegion3, owner.binding.markdownRegion3Separator, blankRegions);

                owner.hideLoading();
                // A failure while offline is only logged; the blank regions remain either way.
                if (!owner.connectivity.connected) {
                  Logger.debug("No connection, ignore error");
                  return;
                }
                break;
              // Status 2 leaves the view untouched, including any loading state.
              case 2:
                break;
              default:
                owner.hideLoading();
                if (!owner.connectivity.connected) {
                  Logger.debug("No connection, ignore error");
                }
                break;
            }
          }
        }
        break;
      default:
        Resource offerResource = (Resource) param;
        // Every update, loading ones included, is shown on the confirm card while that binding
        // exists.
        IncentiveCardBindingBase binding = owner.pendingAdapter.confirmBinding;
        if (binding != null) {
          binding.setRewardOffer(offerResource);
        }
        if (offerResource == null || offerResource.isLoading()) {
          return;
        }
        // Dropping card 2 also clears confirmBinding, so later updates from this observer no
        // longer reach a card.
        owner.pendingAdapter.removeCard(2);
        ArrayList<CommuteStatus> commuteStatuses = new ArrayList<>(2);
        commuteStatuses.add(CommuteStatus.All);
        commuteStatuses.add(CommuteStatus.ToReview);
        // Refreshes the same statuses as the review button, then reloads trip stats and rewards so
        // the totals reflect the confirmed commutes.
        owner.eventBus.post(new RefreshCommutesEvent(commuteStatuses));
        owner.refreshTripStats();
        owner.refreshRewards();
        break;
    }
  }
}
