/*
 * Dispatches list-item clicks from four fragments by type, casting target and item to match.
 * Commute cards go to MainCommutesFragment.onItemClicked. Point-program inventory clicks open a
 * redeem dialog or a redemption URL. A picked address is stored on the search view model before
 * navigating back, and a stat opens its info. A wrong pairing of target, type and item throws
 * ClassCastException.
 */
package app.commutes.listeners;

import android.app.Dialog;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.ui.base.ModelWrapper;
import app.ui.base.ViewItemListener;
import com.melraria.astro.R;
import com.melraria.astro.infra.model.location.GeoJson;
import com.melraria.astro.infra.model.reward.PointProgramInventory;
import com.melraria.astro.infra.model.stat.Stat;
import com.melraria.astro.ui.main.commutes.MainCommutesFragment;
import com.melraria.astro.ui.main.rewards.detail.MainRewardDetailsActivity;
import com.melraria.astro.ui.shared.SharedSearchAddressFragment;
import app.ui.BaseFragment;
import logging.Logger;
import app.messages.NullMessages;
import rewards.PointProgramDetailFragment;
import rewards.PointProgramRedeemDialog;
import app.ui.profile.StatsGroupFragment;

public final class ItemClickDispatcher
        implements ViewItemListener {

    /**
     * 0 is commutes, 1 point program, 2 address search, and any other value stats.
     */
    public final int type;

    public final BaseFragment target;

    public ItemClickDispatcher(BaseFragment target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onItemClick(View view, Object item) {
        MainCommutesFragment mainCommutesFragment;
        StatsGroupFragment statsGroupFragment;
        Stat stat;
        PointProgramDetailFragment programDetailFragment;
        PointProgramInventory inventory;
        SharedSearchAddressFragment searchAddressFragment;
        GeoJson geoJson;
        switch (type) {
            case 0:
                mainCommutesFragment = (MainCommutesFragment) target;
                mainCommutesFragment.getClass();
                mainCommutesFragment.onItemClicked(view, (ModelWrapper) item);
                return;
            case 1:
                programDetailFragment = (PointProgramDetailFragment) target;
                int programClassInit = PointProgramDetailFragment.CLASS_INIT;
                programDetailFragment.getClass();
                inventory = (PointProgramInventory) item;
                // Only clicks on the inventory container act; any other view in the row is
                // ignored.
                if (view.getId() == R.id.inventoryContainer) {
                    float userPoints = programDetailFragment.binding.program.getUserPoints();
                    // When the user's points can't cover the item nothing happens. When they can,
                    // a mobile claim opens the redeem dialog and any other claim opens the
                    // redemption URL.
                    if (inventory.canAffordPurchase(userPoints)) {
                        if (inventory.canClaimMobile()) {
                            // The activity cast requires the fragment to be hosted in
                            // MainRewardDetailsActivity.
                            Dialog pointProgramRedeemDialog = new PointProgramRedeemDialog
                                    (((MainRewardDetailsActivity) programDetailFragment
                                            .getActivity()), inventory, userPoints,
                                            programDetailFragment.binding.program.getUuid(),
                                            programDetailFragment.rewardsPresenter, programDetailFragment
                                            .session
                                    );
                            // The fragment itself is told when the redeem dialog is dismissed.
                            pointProgramRedeemDialog.setOnDismissListener(programDetailFragment);
                            pointProgramRedeemDialog.show();
                            return;
                        }
                        programDetailFragment.openRedemptionUrl(inventory.getRedemptionUrl(), true);
                        return;
                    }
                    return;
                }
                return;
            case 2:
                searchAddressFragment = (SharedSearchAddressFragment) target;
                int i = SharedSearchAddressFragment.defaultValue;
                searchAddressFragment.getClass();
                geoJson = (GeoJson) item;
                Logger.info("On item click: %s", geoJson);
                // From and To reuse the home and work slots, so picking an address for From
                // overwrites homeAddress exactly as Home does.
                switch (searchAddressFragment.searchType) {
                    case Home:
                        searchAddressFragment.viewModel.homeAddress = geoJson;
                        break;
                    case Work:
                        searchAddressFragment.viewModel.workAddress = geoJson;
                        break;
                    case From:
                        searchAddressFragment.viewModel.homeAddress = geoJson;
                        break;
                    case To:
                        searchAddressFragment.viewModel.workAddress = geoJson;
                        break;
                    default:
                        break;
                }
                FragmentActivity activity = searchAddressFragment.getActivity();
                // A detached fragment has no activity: the address is still stored, but the screen
                // stays open.
                if (activity == null) {
                    Logger.warn(NullMessages.activityLabel);
                    return;
                } else {
                    Logger.info("Navigate back");
                    // Going back closes the search screen; the chosen address stays on the view
                    // model.
                    activity.onBackPressed();
                    return;
                }
            default:
                statsGroupFragment = (StatsGroupFragment) target;
                int noId = StatsGroupFragment.NO_ID;
                statsGroupFragment.getClass();
                stat = (Stat) item;
                // Both a context and a stat are needed; with a detached fragment or a null item
                // the click does nothing.
                if (statsGroupFragment.getContext() != null && stat != null) {
                    statsGroupFragment.viewModel.showStatInfo(statsGroupFragment.getContext(), stat);
                }
        }
    }
}
