/*
 * View click listener for the commute detail screen that forwards each click to
 * CommuteDetailFragment.handleClick, which chooses the action from the clicked view's id.
 */
package app.commute.ui;

import android.view.View;

import app.ui.base.ViewClickListener;

public final class CommuteDetailClickListener implements ViewClickListener {

    public final int kind;
    public final CommuteDetailFragment target;

    public CommuteDetailClickListener(CommuteDetailFragment commuteDetailFragment, int i) {
        this.kind = i;
        this.target = commuteDetailFragment;
    }

    @Override
    public final void onViewClick(View view) {
        CommuteDetailFragment commuteDetailFragment = this.target;
        // Kind 0, set on the main binding, and kind 1, set on the confirmable tile, both take the
        // same route.
        switch (this.kind) {
            case 0:
                CommuteDetailFragment.handleClick(commuteDetailFragment, view);
                return;
            default:
                CommuteDetailFragment.handleClick(commuteDetailFragment, view);
                return;
        }
    }
}
