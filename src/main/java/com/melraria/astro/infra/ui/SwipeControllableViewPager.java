/*
 * A ViewPager whose touch paging, key paging and horizontal scroll reporting all turn off with one
 * flag. When the flag is false, each override returns false without calling super, so the pager
 * handles none of those events.
 */
package com.melraria.astro.infra.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public final class SwipeControllableViewPager extends ViewPager {
  public boolean swipeEnabled = true;

  public SwipeControllableViewPager(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent event) {
    // Because of the short-circuit, super never sees the event while swiping is off, so no drag
    // begins.
    return swipeEnabled && super.onInterceptTouchEvent(event);
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    return swipeEnabled && super.onTouchEvent(event);
  }

  @Override
  public boolean executeKeyEvent(KeyEvent event) {
    return swipeEnabled && super.executeKeyEvent(event);
  }

  @Override
  public boolean canScrollHorizontally(int direction) {
    // Reporting no horizontal scroll lets parents or children take horizontal gestures instead.
    return swipeEnabled && super.canScrollHorizontally(direction);
  }

  public void setEnableSwipe(boolean enableSwipe) {
    this.swipeEnabled = enableSwipe;
  }
}
