/*
 * Abstract binding for a two-button layout: holds the primary and secondary IconButton views plus
 * four bindable values (click model, two labels, enabled flag), with one abstract setter per
 * value.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.ui.base.ViewClickListener;

import com.melraria.astro.infra.ui.button.IconButton;

public abstract class ButtonsBinding extends BindingBase
{
  public static final int variantIdLegacy;
  /**
   * These fields hold the last values given to the setters; ButtonsBindingImpl reads them when it
   * updates the views.
   */
  public String secondaryLabel;
  public String primaryLabel;
  public boolean buttonsEnabled;
  public ViewClickListener buttonModel;
  public final IconButton primaryButton;
  public final IconButton secondaryButton;

  public ButtonsBinding(Object paramObject, View paramView, IconButton paramIconButton1, IconButton paramIconButton2)
  {
    super(0, paramView, paramObject);
    primaryButton = paramIconButton1;
    secondaryButton = paramIconButton2;
  }

  public abstract void setButtonModel(ViewClickListener paramViewClickListener);

  public abstract void setPrimaryLabel(String paramString);

  public abstract void setSecondaryLabel(String paramString);

  public abstract void setButtonsEnabled(boolean paramBoolean);

  static
  {
    variantIdLegacy = 0;
  }
}
