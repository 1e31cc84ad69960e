/*
 * Runs when the confirmed tile's view stub inflates, binding the inflated view to
 * CommuteDetailFragment.confirmedBinding and then filling it through bindCommuteDetails.
 */
package app.commute.ui;

import android.view.View;
import android.view.ViewStub;

import androidx.databinding.DataBindingUtil;

import app.databinding2.CommuteBinding;
import logging.Logger;

public final class ConfirmedDetailsInflateListener implements ViewStub.OnInflateListener {

    public final CommuteDetailFragment fragment;

    public ConfirmedDetailsInflateListener(CommuteDetailFragment commuteDetailFragment) {
        this.fragment = commuteDetailFragment;
    }

    @Override
    public final void onInflate(ViewStub viewStub, View view) {
        CommuteDetailFragment commuteDetailFragment = this.fragment;
        Logger.d("Confirmed details inflated: %b", Boolean.valueOf(commuteDetailFragment.binding.leftTile.isInflated()));
        Logger.d("Setup confirmed details", new Object[0]);
        // Assigned before bindCommuteDetails, which writes the commute and the time label into
        // confirmedBinding for a confirmed commute.
        commuteDetailFragment.confirmedBinding = (CommuteBinding) DataBindingUtil.bind(view);
        commuteDetailFragment.bindCommuteDetails();
    }
}
