/*
 * Listens on the AnimatorSet built by CaptionController.updateCaptionState when a caption changes
 * state. On start it makes the incoming caption visible so its fade-in can be seen. On end it
 * commits the new state to the controller and hides the outgoing caption.
 */
package app.textfield.caption;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.widget.TextView;

public final class CaptionAnimatorListener extends AnimatorListenerAdapter {

    public final CaptionController controller;
    public final int newState;
    public final TextView hidingView;
    public final int oldState;
    public final TextView showingView;

    public CaptionAnimatorListener(CaptionController controller, int newState, TextView hidingView, int oldState, TextView showingView) {
        this.controller = controller;
        this.newState = newState;
        this.hidingView = hidingView;
        this.oldState = oldState;
        this.showingView = showingView;
    }

    /**
     * Android calls onAnimationEnd after a cancel as well, so an interrupted transition still
     * commits newState and clears currentAnimator.
     */
    @Override
    public final void onAnimationEnd(Animator animator) {
        int newState = this.newState;
        CaptionController controller = this.controller;
        // The state is committed only here, so captionState keeps the old value while the
        // animation runs.
        controller.captionState = newState;
        controller.currentAnimator = null;
        View view = this.hidingView;
        if (view != null) {
            // Value 4 is INVISIBLE, which hides the view but keeps its space in the layout. Error
            // text is emptied only when the outgoing state is 1.
            view.setVisibility(4);
            if (this.oldState == 1) {
                TextView errorView = controller.errorView;
                if (errorView != null) {
                    errorView.setText(null);
                }
            }
        }
    }

    /**
     * Value 0 is VISIBLE; the view is shown at the start so its fade-in can be seen.
     */
    @Override
    public final void onAnimationStart(Animator animator) {
        View view = this.showingView;
        if (view != null) {
            view.setVisibility(0);
        }
    }
}
