/*
 * A draggable toggle that shows and changes location tracking (Enabled, Paused, Disabled) by
 * sliding its inner root view between a left margin of zero and the tracking_toggle_marginLeft
 * dimension. Touching the root starts a drag, and location events received on the window move the
 * margin. A drop, an exit or a touch release calls settleIndicator, which picks the target state
 * by how far the indicator travelled; a tap goes straight to the opposite state. When the margin
 * animation ends, setTrackingState updates the location manager, settings and analytics, and
 * refreshState re-reads the real state from the view model. The view model and analytics tracker
 * come in through setters and must be set before any interaction.
 */
package com.melraria.astro.ui.main.dashboard;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.util.AttributeSet;
import android.view.DragEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;

import app.analytics.AnalyticsTracker;
import app.commutes.listeners.DialogActionListener;
import app.databinding2.LocationTrackingBinding;
import app.dashboard.TrackingIndicatorAlphaListener;
import app.dashboard.TrackingIndicatorMarginListener;
import base.TrackingDragShadow;
import app.ui.profile.BackgroundLocationViewModel;
import app.util.DeviceUtils;
import app.util.DialogUtils;

import com.melraria.astro.R;
import com.melraria.astro.infra.locationtracking.LocationManager.TrackingState;
import com.melraria.astro.infra.util.PermissionUtils;
import com.melraria.astro.ui.main.MainActivity;

import static com.melraria.astro.infra.locationtracking.LocationManager.TrackingState.Disabled;
import static com.melraria.astro.infra.locationtracking.LocationManager.TrackingState.Enabled;
import static com.melraria.astro.infra.locationtracking.LocationManager.TrackingState.Paused;

public class TrackingIndicator extends FrameLayout implements View.OnTouchListener, View.OnDragListener,
        View.OnClickListener {

    private static final int ZERO_OFFSET = 0;

    public LocationTrackingBinding binding;
    public AnalyticsTracker analyticsTracker;
    public BackgroundLocationViewModel trackingViewModel;
    public final LocationReceiver locationReceiver = new LocationReceiver();

    /**
     * Both animators are kept so that a new touch can cancel whatever is still running.
     */
    public ValueAnimator marginAnimator;
    public ValueAnimator fadeAnimator;
    /**
     * Gap between the x where the drag started and the margin at that moment, which keeps the
     * indicator from jumping under the finger. Example: start at x=120 with margin 40 gives 80, so
     * a later x=150 puts the margin at 70.
     */
    public int dragOffset;

    public TrackingIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupLayout(context);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void setupLayout(Context context) {
        final LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        binding = (LocationTrackingBinding) DataBindingUtil.inflate(inflater, R.layout.shared_include_tracking_toggle_animated, this, true, null);
        binding.root.setOnTouchListener(this);
        binding.container.setOnClickListener(this);

        final View parent = binding.container.getRootView();
        // The drag listener sits on the activity's decor view when one is reachable, so location
        // events arrive across the whole window and not only inside the small indicator.
        View dropZone = parent;
        if (binding.container.getContext() instanceof Activity) {
            dropZone = ((Activity) binding.container.getContext()).getWindow().getDecorView();
        }
        dropZone.setOnDragListener(this);
        // At construction trackingViewModel is still null, so this call returns at refreshState's
        // guard.
        refreshState(context);
    }

    private int getIndicatorDisabledPosition() {
        return ZERO_OFFSET;
    }

    private int getIndicatorEnabledPosition() {
        return (int) getResources().getDimension(R.dimen.tracking_toggle_marginLeft);
    }

    /**
     * The switch is on the current state, not the requested one. Enabled always pauses, Paused
     * always enables, and Disabled re-derives the state, so toState is only used for the early
     * return.
     */
    private void setTrackingState(TrackingState trackingState) {
        if (binding.state == trackingState) return;

        final MainActivity context = (MainActivity) getContext();
        switch (binding.state) {
            case Enabled:
                // pause tracking
                trackingViewModel.locationManager.stopTracking();
                trackingViewModel.settings.putBoolean("DataStore.trackLocation", false);
                binding.setState(Paused);
                analyticsTracker.trackEvent("tracking", "pause dashboard");
                break;
            case Paused:
                // enable tracking
                if (!PermissionUtils.hasBackgroundLocation(context)
                        && !DeviceUtils.isLocationEnabled(context)) {
                    DialogUtils.showThreeButtonDialog(context, 0, R.string.tracking_enter_commutes_question, true,
                            R.string.ok, new DialogActionListener(3, trackingViewModel, context), 0, null, R.string.cancel, null);
                }
                if (PermissionUtils.hasFineLocation(getContext())
                        && DeviceUtils.isLocationEnabled(context)) {
                    trackingViewModel.locationManager.startTracking();
                }
                trackingViewModel.settings.putBoolean("DataStore.trackLocation", true);
                binding.setState(Enabled);
                analyticsTracker.trackEvent("tracking", "enable dashboard");
                break;
            case Disabled:
                if (!PermissionUtils.hasBackgroundLocation(context)
                        && !DeviceUtils.isLocationEnabled(context)) {
                    DialogUtils.showThreeButtonDialog(context, 0, R.string.tracking_enter_commutes_question, true,
                            R.string.ok, new DialogActionListener(3, trackingViewModel, context), 0, null, R.string.cancel, null);
                }
                binding.setState(trackingViewModel.updateTrackingState(getContext()));
                analyticsTracker.trackEvent("tracking", "disabled dashboard");
                break;
            default:
                break;
        }
        // The state set in the switch is overwritten by whatever the view model reports, and the
        // indicator snaps to match it.
        refreshState(getContext());
    }

    public final void animateToState(TrackingState toState, int duration) {
        // A Disabled indicator skips the animation entirely and applies the state change at once.
        if (getIndicatorEnabledPosition() < 0) return;

        if (binding.state == Disabled) {
            setTrackingState(toState);
            return;
        }
        final ConstraintLayout rootLayout = binding.root;
        final FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) rootLayout.getLayoutParams();
        final int destination = toState == Enabled
                ? getIndicatorEnabledPosition()
                : getIndicatorDisabledPosition();

        marginAnimator = ValueAnimator.ofInt(params.leftMargin, destination);
        marginAnimator.addUpdateListener(new TrackingIndicatorMarginListener(params, rootLayout));
        marginAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Reapplying the params commits the final margin before the state change and the
                // fade back in.
                binding.root.setLayoutParams(params);
                setTrackingState(toState);
                animateFade(0f, 1f);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }

            @Override
            public void onAnimationStart(Animator animation) {
            }
        });
        // scale the duration by the distance left to travel
        duration = duration * Math.abs(destination - params.leftMargin) / getIndicatorEnabledPosition();
        marginAnimator.setDuration(duration);
        marginAnimator.setInterpolator(new DecelerateInterpolator());
        marginAnimator.start();
    }

    public final void animateFade(float from, float to) {
        fadeAnimator = ValueAnimator.ofFloat(from, to);
        fadeAnimator.setDuration(120);
        // The listener is given this whole view and receives each value from 0 to 1, over 120 ms.
        fadeAnimator.addUpdateListener(new TrackingIndicatorAlphaListener(this));
        fadeAnimator.start();
    }

    public final void settleIndicator() {
        final FrameLayout.LayoutParams layout = (FrameLayout.LayoutParams) binding.root.getLayoutParams();
        // The thresholds require travel of a third of the track away from the resting side before
        // the state flips. Example with an enabled position of 90: from Enabled a margin below 60
        // pauses; otherwise a margin above 30 enables. Otherwise the indicator animates back to
        // its current state.
        final int safePoint = binding.state == Enabled
                ? getIndicatorEnabledPosition() * 2 / 3
                : getIndicatorEnabledPosition() / 3;
        boolean advanceState = binding.state == Enabled
                ? layout.leftMargin < safePoint
                : layout.leftMargin > safePoint;
        if (advanceState) {
            animateToState(binding.state == Enabled ? Paused : Enabled, 350);
        } else {
            animateToState(binding.state, 350);
        }
    }

    public void setTrackingViewModel(BackgroundLocationViewModel trackingViewModel) {
        this.trackingViewModel = trackingViewModel;
    }

    public void setAnalyticsTracker(AnalyticsTracker analyticsTracker) {
        this.analyticsTracker = analyticsTracker;
    }

    public final void registerReceiver(FragmentActivity activity) {
        // The snap below moves Paused and Disabled indicators to the start immediately, without
        // waiting for an animation.
        if (activity == null) return;
        refreshState(activity);
        // register a broadcast receiver
        final IntentFilter filter = new IntentFilter("android.location.PROVIDERS_CHANGED");
        // Provider changes, such as the user switching location services, trigger a refresh
        // through LocationReceiver.
        activity.registerReceiver(locationReceiver, filter);

        // move the indicator to the start when tracking is off
        if (Disabled == binding.state || Paused == binding.state) {
            final FrameLayout.LayoutParams layout = (FrameLayout.LayoutParams) binding.root.getLayoutParams();
            layout.leftMargin = getIndicatorDisabledPosition();
            binding.root.setLayoutParams(layout);
        }
    }

    public final void refreshState(Context context) {
        // Returns until the view model is injected, which covers the call made during
        // construction.
        if (trackingViewModel == null || binding.root == null) return;
        final TrackingState trackingState = trackingViewModel.updateTrackingState(context);
        binding.setState(trackingState);
        // Duration 0 makes the indicator jump to the position for the derived state.
        animateToState(trackingState, 0);
    }

    @Override
    public final void onClick(View v) {
        final TrackingState current = binding.state;
        // Anything other than Enabled, including Disabled, targets Enabled. The fade-out is
        // skipped for Disabled because that path has no animation end to fade back in.
        final TrackingState toState = current == Enabled ? Paused : Enabled;
        animateToState(toState, 350);
        // fade out unless tracking is disabled
        if (current != Disabled) animateFade(1f, 0f);
    }

    @Override
    public final boolean onDrag(View v, DragEvent event) {
        // Event x is measured in the coordinates of the view holding this listener, normally the
        // decor view.
        final View indicator = binding.root;
        final int posX = (int) event.getX();
        final int max = getIndicatorEnabledPosition();
        final int min = getIndicatorDisabledPosition();
        final FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) indicator.getLayoutParams();
        switch (event.getAction()) {
            case DragEvent.ACTION_DRAG_STARTED:
                dragOffset = posX - params.leftMargin;
                break;
            case DragEvent.ACTION_DRAG_EXITED:
            case DragEvent.ACTION_DROP:
                settleIndicator();
                break;
            case DragEvent.ACTION_DRAG_LOCATION:
                // The margin is clamped to the range 0 through the enabled position, so the
                // indicator never leaves its track.
                params.leftMargin = Math.min(Math.max(min, posX - dragOffset), max);
                indicator.setLayoutParams(params);
                break;
        }
        // Returning true, including for ACTION_DRAG_STARTED, keeps this listener receiving the
        // rest of the drag.
        return true;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // cancel running animations, if any
                if (marginAnimator != null) marginAnimator.cancel();
                if (fadeAnimator != null) fadeAnimator.cancel();
                // start drag and drop
                final TrackingDragShadow dragShadow = new TrackingDragShadow();
                if (Build.VERSION.SDK_INT >= 24) {
                    // The view is passed as local state. API 24 and later use startDragAndDrop;
                    // older versions use the deprecated startDrag.
                    v.startDragAndDrop(null, dragShadow, v, 0);
                } else {
                    //noinspection deprecation
                    v.startDrag(null, dragShadow, v, 0);
                }
                animateFade(1f, 0f);
                return true;
            case MotionEvent.ACTION_UP:
                settleIndicator();
                return true;
            default:
                // Other touch actions are left unconsumed.
                return false;
        }
    }

    private class LocationReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(final Context context, final Intent intent) {
            // The filter already limits deliveries to this action; the check ignores anything else
            // that reaches the receiver.
            if (!"android.location.PROVIDERS_CHANGED".equals(intent.getAction())) return;
            refreshState(context);
        }
    }
}
