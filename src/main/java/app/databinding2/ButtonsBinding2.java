/*
 * Abstract data-binding class for a layout with three buttons and a label TextView, all fixed at
 * construction and handed up to BindingBase with the root view and binding component. It holds
 * style, label, enabled, visible, loading, click handler and listener values; subclasses implement
 * setters for the listener, style and label only.
 */
package app.databinding2;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.melraria.astro.infra.model.ButtonStyle;

import app.ui.base.ViewClickListener;
import app.remote.Resource;

public abstract class ButtonsBinding2 extends BindingBase {
  public static final int NO_ID = 0;

  @Nullable
  public ButtonStyle style;

  public String label;

  public boolean enabled;

  public boolean visible;

  public boolean loading;

  @Nullable
  public Resource clickHandler;

  @Nullable
  public ViewClickListener listener;

  @NonNull
  public final Button primaryButton;

  @NonNull
  public final Button secondaryButton;

  @NonNull
  public final Button tertiaryButton;

  @NonNull
  public final TextView labelView;

  public ButtonsBinding2(Object bindingComponent, View root, Button primaryButton,
      Button secondaryButton, Button tertiaryButton, TextView labelView) {
    // Passes 0 with the root view and component to BindingBase; the four final view fields cannot
    // be reassigned afterwards.
    super(0, root, bindingComponent);
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.tertiaryButton = tertiaryButton;
    this.labelView = labelView;
  }

  public abstract void setListener(ViewClickListener viewClickListener);

  public abstract void setStyle(ButtonStyle buttonStyle);

  public abstract void setLabel(String label);
}
