/*
 * Applies a click model, two labels and an enabled flag to two IconButtons, writing only what
 * changed. Each setter stores its value, ORs its bit into dirtyFlags under the object's lock and
 * calls k(). b() takes and clears the mask and updates the views whose bits are set. g(), run by
 * the constructor, sets bit 16, which every mask in b() includes, so the first pass writes
 * everything.
 */
package app.databinding2;

import android.view.View;
import android.widget.ScrollView;

import androidx.databinding.DataBindingComponent;

import com.melraria.astro.R;
import com.melraria.astro.infra.ui.button.IconButton;

import text.TextBindingAdapter;
import app.ui.base.ViewClickListener;

public final class ButtonsBindingImpl extends ButtonsBinding
{
  public ButtonClickListener clickListener;
  public long dirtyFlags = -1L;

  public ButtonsBindingImpl(View view, DataBindingComponent bindingComponent)
  {
    this(bindingComponent, view, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, view, 3, null, null));
  }

  private ButtonsBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings)
  {
    super(bindingComponent, view, (IconButton)bindings[2], (IconButton)bindings[1]);
    primaryButton.setTag(null);
    secondaryButton.setTag(null);
    ((ScrollView)bindings[0]).setTag(null);
    // Stores this binding on the root view under R.id.dataBinding so it can be found from the
    // view.
    view.setTag(R.id.dataBinding, this);
    g();
  }

  @Override
  public final void b()
  {
    long dirty;
    // Taking and clearing the mask in one locked step keeps a bit set by a concurrent setter for
    // the next pass.
    synchronized (this)
    {
      dirty = dirtyFlags;
      dirtyFlags = 0L;
    }

    ViewClickListener buttonModel = this.buttonModel;
    String primaryLabel = this.primaryLabel;
    boolean buttonsEnabled = this.buttonsEnabled;
    String secondaryLabel = this.secondaryLabel;

    ButtonClickListener listener = null;
    // With a null model the listener stays null, so the 0x11 block below removes both click
    // handlers.
    if (((dirty & 0x11L) != 0L) && (buttonModel != null))
    {
      if (clickListener == null)
      {
        clickListener = new ButtonClickListener();
      }
      listener = clickListener;
      listener.buttonModel = buttonModel;
    }
    // Example: after only setPrimaryLabel the mask is 2. 0x12 & 2 is non-zero while 0x11, 0x14 and
    // 0x18 give zero, so only the primary text is written.
    if ((0x12L & dirty) != 0L)
    {
      TextBindingAdapter.setText(primaryButton, primaryLabel);
    }
    if ((0x14L & dirty) != 0L)
    {
      primaryButton.setEnabled(buttonsEnabled);
      secondaryButton.setEnabled(buttonsEnabled);
    }
    if ((0x11L & dirty) != 0L)
    {
      primaryButton.setOnClickListener(listener);
      secondaryButton.setOnClickListener(listener);
    }
    if ((0x18L & dirty) != 0L)
    {
      TextBindingAdapter.setText(secondaryButton, secondaryLabel);
    }
  }

  @Override
  public final boolean e()
  {
    synchronized (this)
    {
      if (dirtyFlags != 0L)
        return true;
    }
    return false;
  }

  @Override
  public final void g()
  {
    synchronized (this)
    {
      dirtyFlags = 16L;
    }
    k();
  }

  @Override
  public final boolean j(int localFieldId, int bindingComponent, Object paramObject)
  {
    return false;
  }

  @Override
  public final boolean l(int variableId, Object value)
  {
    boolean variableSet = true;
    // Routes ids 9, 15, 37 and 16 to their setters and returns false for any other id; the id 37
    // value is unboxed, so it must be a non-null Boolean.
    if (variableId == 9)
      setButtonModel((ViewClickListener)value);
    else if (variableId == 15)
      setPrimaryLabel((String)value);
    else if (variableId == 37)
      setButtonsEnabled((Boolean)value);
    else if (variableId == 16)
      setSecondaryLabel((String)value);
    else
      variableSet = false;
    return variableSet;
  }

  public final void setButtonModel(ViewClickListener model)
  {
    buttonModel = model;
    synchronized (this)
    {
      dirtyFlags |= 1L;
    }
    notifyPropertyChanged(9);
    k();
  }

  public final void setPrimaryLabel(String label)
  {
    primaryLabel = label;
    synchronized (this)
    {
      dirtyFlags |= 2L;
    }
    notifyPropertyChanged(15);
    k();
  }

  public final void setSecondaryLabel(String label)
  {
    secondaryLabel = label;
    synchronized (this)
    {
      dirtyFlags |= 8L;
    }
    notifyPropertyChanged(16);
    k();
  }

  public final void setButtonsEnabled(boolean paramBoolean)
  {
    buttonsEnabled = paramBoolean;
    synchronized (this)
    {
      dirtyFlags |= 4L;
    }
    notifyPropertyChanged(37);
    k();
  }


  public static final class ButtonClickListener implements View.OnClickListener
  {
    public ViewClickListener buttonModel;

    public final void onClick(View view)
    {
      // Both buttons share this listener, and passing the clicked view on lets the model tell them
      // apart.
      buttonModel.onViewClick(view);
    }
  }
}
