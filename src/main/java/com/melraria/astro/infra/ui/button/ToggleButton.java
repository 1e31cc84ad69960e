package com.melraria.astro.infra.ui.button;

import android.content.Context;
import android.util.AttributeSet;

import i.e_2;

/**
 * Adds no behaviour. The (Context, AttributeSet) constructor lets layouts inflate it.
 */
public final class ToggleButton extends e_2 {
  public ToggleButton(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
