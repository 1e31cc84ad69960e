/*
 * Loads a drawable resource, tints it with the button icon color, sizes it to the default image
 * size and sets it as the start or end compound drawable. Both setters go through applyIcon.
 */
package com.melraria.astro.infra.ui.button;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ScaleDrawable;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

import com.melraria.astro.R;

import androidx.appcompat.widget.AppCompatButton;

import logging.Logger;

import androidx.core.content.ContextCompat;

import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.drawable.DrawableCompat;

/**
 * Button component that allows to display additional icon at the start and at the end of the button.
 */
public final class IconButton extends AppCompatButton {

  public IconButton(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public final void setStartIcon(@DrawableRes int drawableResId) {
    applyIcon(DrawablePosition.Start, drawableResId);
  }

  public final void setEndIcon(@DrawableRes int drawableResId) {
    applyIcon(DrawablePosition.End, drawableResId);
  }

  /**
   * Setting one side clears the other three compound drawables, so these methods show at most one
   * icon at a time.
   */
  public final void applyIcon(@NonNull DrawablePosition position,
                              @DrawableRes int drawableResourceId) {
    final Context context = getContext();
    final Resources resources = context.getResources();
    Drawable drawable = ResourcesCompat.getDrawable(resources, drawableResourceId, null);
    if (drawable != null) {
      @ColorInt final int iconColor = ContextCompat.getColor(context, R.color.button_icon_image);
      // Wrapping and then mutating keeps the tint from changing other drawables loaded from the
      // same resource.
      drawable = DrawableCompat.wrap(drawable);
      drawable.mutate().setTint(iconColor);
    }
    // A null drawable leaves the button's current icons unchanged.
    if (drawable == null) {
      Logger.error("Drawable is null");
      return;
    }

    int iconSize = getResources().getDimensionPixelSize(R.dimen.image_size_default);
    ScaleDrawable sd = new ScaleDrawable(
        drawable, Gravity.NO_GRAVITY, iconSize, iconSize);
    // getDrawable returns the wrapped drawable, so only the bounds below set the icon's size.
    drawable = sd.getDrawable();
    // setCompoundDrawables draws with the bounds as they stand, so they must be set first.
    drawable.setBounds(0, 0,
        iconSize, iconSize);

    switch (position) {
      case Start:
        // The first argument is the left slot, not a start slot, so in right-to-left layouts Start
        // still shows on the left.
        setCompoundDrawables(drawable, null, null, null);
        break;
      case End:
        setCompoundDrawables(null, null, drawable, null);
        break;
    }
  }

  public enum DrawablePosition {
    Start,
    End,
  }
}
