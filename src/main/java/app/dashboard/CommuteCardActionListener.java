/*
 * Handles clicks from dashboard cards for the owning fragment. Kind 0 treats the item as a reward
 * ticket and opens its details, while any other kind branches on the clicked view's id. The review
 * button posts a refresh for the All and ToReview statuses, asks for the ToReview filter and
 * switches the main tab host to the Commutes tab. The confirm button turns the pending summaries
 * into Pending commutes and submits them as one batch for the stored user, with DashboardCallback
 * kind 3 observing the result.
 */
package app.dashboard;

import android.text.TextUtils;
import android.view.View;

import com.melraria.astro.R;
import com.melraria.astro.infra.event.commutes.RefreshCommutesEvent;
import com.melraria.astro.infra.event.commutes.ShowCommutesTabEvent;
import com.melraria.astro.infra.model.RewardUITicket;
import com.melraria.astro.infra.model.commute.Commute;
import com.melraria.astro.infra.model.commute.CommuteStatus;
import com.melraria.astro.infra.model.commute.PendingCommuteSummary;
import com.melraria.astro.ui.main.MainActivity;
import com.melraria.astro.ui.main.MainTabFragment;

import java.util.ArrayList;
import java.util.List;

import app.navigation.Navigator;
import app.ui.base.ViewItemListener;
import app.commutes.listeners.StatFactory;
import logging.Logger;

public final class CommuteCardActionListener implements ViewItemListener {
  public final int kind;

  public final DashboardFragment owner;

  public CommuteCardActionListener(DashboardFragment owner, int kind) {
    this.kind = kind;
    this.owner = owner;
  }

  @SuppressWarnings("unchecked")
  @Override
  public void onItemClick(View view, Object item) {
    switch (kind) {
      case 0:
        owner.openRewardDetails(view, (RewardUITicket) item);
        break;
      default:
        // Ids other than the two buttons below fall through and do nothing.
        final int id = view.getId();
        if (id == R.id.buttonReview) {
          Logger.debug("Show pending commutes");
          ArrayList<CommuteStatus> commuteStatuses = new ArrayList<>(2);
          commuteStatuses.add(CommuteStatus.All);
          CommuteStatus status = CommuteStatus.ToReview;
          commuteStatuses.add(status);
          owner.eventBus.post(new RefreshCommutesEvent(commuteStatuses));
          owner.eventBus.post(new ShowCommutesTabEvent(status));
          // The cast requires the fragment to be hosted by MainActivity, and requireActivity
          // throws if the fragment is not attached.
          MainActivity activity = (MainActivity) owner.requireActivity();
          Logger.debug("Show commutes fragment");
          Navigator navigator = activity.navigator;
          Logger.info("Show commutes tab");
          MainTabFragment fragment =
              (MainTabFragment) navigator.fragmentManager.findFragmentById(R.id.fragmentContainer);
          // When the container holds no fragment, the tab switch is skipped but the analytics
          // event is still sent.
          if (fragment != null) {
            // Select the commutes tab, falling back to the first tab
            int tabIndex = 0;
            for (int i = 0; i < MainTabFragment.tabs.size(); i++) {
              if (((MainTabFragment.TabInfo) MainTabFragment.tabs.get(i)).screenId == MainTabFragment.ScreenId.Commutes) {
                tabIndex = i;
                break;
              }
            }
            fragment.selectTab(tabIndex);
          }
          owner.session.trackEvent("commute card", "review");
        } else if (id == R.id.progressButton) {
          // The item must be the pending summary list, which CardButtonListener supplies for
          // non-zero kinds.
          List<PendingCommuteSummary> summaries = (List<PendingCommuteSummary>) item;
          Logger.debug("Confirm pending commutes");
          ArrayList<Commute> commutes = new ArrayList<>(summaries.size());
          for (PendingCommuteSummary summary : summaries) {
            final String mode = summary.getMode();
            // A summary without a mode is dropped whole; for example, [bike: a,b] and [empty mode:
            // c] yield two Pending commutes, a and b, both with mode bike.
            if (TextUtils.isEmpty(mode)) {
              continue;
            }
            final List<String> ids = summary.getIds();
            for (String commuteId : ids) {
              commutes.add(new Commute(commuteId, mode, CommuteStatus.Pending));
            }
          }

          StatFactory pointsViewModel = owner.pointsViewModel;
          String userUuid = pointsViewModel.settings.loadUserFromStore().getUuid();
          Logger.debug("Confirm commutes for user '%s'", userUuid);
          pointsViewModel.unitsRepository.submitCommuteBatch(userUuid, commutes)
              .observe(owner, new DashboardCallback(owner, 3));
          owner.session.trackEvent("commute card", "confirm");
        }
        break;
    }
  }
}
