/*
 * Animator callback that writes each animated Integer into the held FrameLayout params' left
 * margin and reapplies the params to the view so it relays out and slides horizontally; the
 * animator must produce Integer values or the cast throws.
 */
package app.dashboard;

import android.animation.ValueAnimator;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class TrackingIndicatorMarginListener implements ValueAnimator.AnimatorUpdateListener {

    public final FrameLayout.LayoutParams params;
    public final View view;

    public TrackingIndicatorMarginListener(FrameLayout.LayoutParams params, ConstraintLayout view) {
        this.params = params;
        this.view = view;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        params.leftMargin = (Integer) valueAnimator.getAnimatedValue();
        view.setLayoutParams(params);
    }
}
