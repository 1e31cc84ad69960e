/*
 * Hides a floating action button in a CoordinatorLayout while content scrolls down and shows it
 * again on scroll up. onStartNestedScroll accepts vertical scrolls, so onNestedScroll receives the
 * consumed deltas.
 */
package com.melraria.astro.infra.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class ScrollAwareFABBehaviour extends FloatingActionButton.Behavior {

  // No-op listener passed when hiding the button
  private HideWorkaroundListener mHideWorkaroundVisibilityChangedListener = new HideWorkaroundListener();

  public final class HideWorkaroundListener extends FloatingActionButton.OnVisibilityChangedListener {
  }

  public ScrollAwareFABBehaviour(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  public void onNestedScroll(CoordinatorLayout coordinatorLayout, FloatingActionButton child, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {
    super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type);

    // Checking visibility keeps hide and show from being called again while the button is already
    // in that state.
    boolean isVisible = child.getVisibility() == View.VISIBLE;
    // Positive dyConsumed means the content moved toward its end, which is a downward scroll.
    if (dyConsumed > 0 && isVisible) {
      child.hide(mHideWorkaroundVisibilityChangedListener);
    } else if (dyConsumed < 0 && !isVisible) {
      child.show(null);
    }
  }

  @Override
  public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, FloatingActionButton child, View directTargetChild, View target, int nestedScrollAxes, int type) {
    // Exactly vertical axes are accepted outright; any other axis is left to the base behavior.
    return nestedScrollAxes == ViewCompat.SCROLL_AXIS_VERTICAL || super.onStartNestedScroll(coordinatorLayout, child, directTargetChild, target, nestedScrollAxes, type);
  }
}
