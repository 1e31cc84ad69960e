/*
 * An AppCompatButton subclass with only the inflation constructor and no behavior of its own.
 */
package com.melraria.astro.infra.ui.button;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

public final class ToggleButton extends AppCompatButton {
  public ToggleButton(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
