package app.commute.ui;

import android.view.View;
import android.view.ViewStub;

import app.databinding2.CommuteBinding;
import app.logging.Logger;

/**
 * Runs when the confirmed stub inflates.
 */
public final class ConfirmedDetailsInflateListener implements ViewStub.OnInflateListener {

    public final CommuteDetailFragment fragment;

    public ConfirmedDetailsInflateListener(CommuteDetailFragment commuteDetailFragment) {
        this.fragment = commuteDetailFragment;
    }

    @Override
    public final void onInflate(ViewStub viewStub, View view) {
        CommuteDetailFragment commuteDetailFragment = this.fragment;
        Logger.d("Confirmed details inflated: %b", Boolean.valueOf(commuteDetailFragment.binding.confirmedStub.c != null));
        Logger.d("Setup confirmed details", new Object[0]);
        // Must be assigned before bindCommuteDetails, which writes to confirmedBinding for
        // confirmed commutes.
        commuteDetailFragment.confirmedBinding = (CommuteBinding) androidx.databinding.h_2.a(view);
        commuteDetailFragment.bindCommuteDetails();
    }
}
