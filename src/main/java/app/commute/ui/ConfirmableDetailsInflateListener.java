/*
 * Runs when the confirmable tile's view stub inflates. It binds the inflated view to
 * CommuteDetailFragment.confirmableBinding, sets the dropdown icon and a distance title in the
 * stored unit system, posts the mode popup setup, and fills the tile through bindCommuteDetails.
 */
package app.commute.ui;

import android.view.View;
import android.view.ViewStub;

import androidx.databinding.DataBindingUtil;

import com.melraria.astro.R;
import com.melraria.astro.infra.model.Config;

import app.databinding2.NumericFieldBinding;
import logging.Logger;

public final class ConfirmableDetailsInflateListener implements ViewStub.OnInflateListener {

    public final CommuteDetailFragment fragment;

    public ConfirmableDetailsInflateListener(CommuteDetailFragment commuteDetailFragment) {
        this.fragment = commuteDetailFragment;
    }

    @Override
    public final void onInflate(ViewStub viewStub, View view) {
        CommuteDetailFragment commuteDetailFragment = this.fragment;
        Logger.d("Confirmable details inflated: %b", Boolean.valueOf(commuteDetailFragment.binding.rightTile.isInflated()));
        Logger.d("Setup confirmable details", new Object[0]);
        // The binding must be assigned first, because both the posted CommuteTask and
        // bindCommuteDetails read confirmableBinding.
        commuteDetailFragment.confirmableBinding = (NumericFieldBinding) DataBindingUtil.bind(view);
        commuteDetailFragment.confirmableBinding.tripSummary.iconButton.setEndIcon(R.drawable.icv_dropdown);
        Config.UnitSystem unitSystem = commuteDetailFragment.commuteViewModel.totalsRepository.getStoredConfig();
        commuteDetailFragment.confirmableBinding.tripSummary.setTitle(commuteDetailFragment.getString(R.string.distance_formatted, unitSystem.getDistanceUnitShort(commuteDetailFragment.getContext())));
        // The posted task runs after this method returns, so the mode popup is built and its label
        // set after bindCommuteDetails below has filled the tile.
        commuteDetailFragment.confirmableBinding.tripSummary.iconButton.post(new CommuteTask(commuteDetailFragment, 1));
        commuteDetailFragment.bindCommuteDetails();
    }
}
