/*
 * Animator callback that copies each animated Float onto the alpha of the tracking indicator's
 * status text, fading it; the animator must produce Float values or the cast throws.
 */
package app.dashboard;

import android.animation.ValueAnimator;

import com.melraria.astro.ui.main.dashboard.TrackingIndicator;

public final class TrackingIndicatorAlphaListener implements ValueAnimator.AnimatorUpdateListener {

    public final TrackingIndicator indicator;

    public TrackingIndicatorAlphaListener(TrackingIndicator indicator) {
        this.indicator = indicator;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        indicator.binding.statusText.setAlpha((Float) valueAnimator.getAnimatedValue());
    }
}
