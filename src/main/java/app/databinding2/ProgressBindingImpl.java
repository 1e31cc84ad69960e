/*
 * Shows or hides one ProgressBar according to a state model, as the concrete StatefulBinding.
 * setStateModel, called directly or through variable id 98 in l(), stores the model, sets bit 1
 * and calls k(); g(), run by the constructor, sets bit 2. b() clears the mask and, for either bit,
 * passes the computed visibility to ViewBindings.setVisible.
 */
package app.databinding2;

import android.view.View;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingComponent;

import com.melraria.astro.R;

import app.remote.Resource;
import ui.adapter.ViewBindings;

public final class ProgressBindingImpl extends StatefulBinding
{
  public long dirtyFlags = -1L;
  public final ProgressBar progressBar;

  public ProgressBindingImpl(View view, DataBindingComponent bindingComponent)
  {
    this(bindingComponent, view, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, view, 1, null, null));
  }

  private ProgressBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings)
  {
    super(view, bindingComponent);
    // The bar is the only mapped view, at index 0.
    progressBar = ((ProgressBar)bindings[0]);
    progressBar.setTag(null);
    view.setTag(R.id.dataBinding, this);
    g();
  }

  @Override
  public final void b()
  {
    long dirty;
    synchronized (this)
    {
      dirty = dirtyFlags;
      dirtyFlags = 0L;
    }

    Resource stateModel = this.stateModel;
    boolean hasValue = false;
    if ((3 & dirty) != 0L)
    {
      hasValue = stateModel != null;
      if ((dirty & 0x3L) != 0L)
        if (hasValue)
          dirty |= 0x20L;
        else
          dirty |= 0x10L;
    }

    boolean empty = false;
    if (((dirty & 0x20L) != 0L) && (stateModel != null))
      empty = stateModel.isEmpty2();

    if ((3 & dirty) != 0L)
    {
      // Example: a null model makes hasValue false, so empty is forced false and the bar is hidden
      // without calling the model.
      empty = !hasValue ? false : empty;
      if ((3 & dirty) != 0L)
        if (empty)
          dirty |= 0x8L;
        else
          dirty |= 0x4L;
    }
    else
    {
      // No pending bit: nothing below writes to the bar.
      empty = false;
    }

    boolean loading = false;
    // isLoading() is reached only after isEmpty2() returned true, since bit 0x8 is set only on
    // that branch.
    if (((dirty & 0x8L) != 0L) && (stateModel != null))
      loading = stateModel.isLoading();

    // The spinner shows only while a state model is present, empty and loading
    boolean visible = false;
    if ((dirty & 0x3L) != 0L)
    {
      if (empty)
        visible = loading;
      ViewBindings.setVisible(progressBar, visible);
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
      dirtyFlags = 2L;
    }
    k();
  }

  @Override
  public final boolean j(int localFieldId, int bindingComponent, Object paramObject)
  {
    // Ignores field change callbacks.
    return false;
  }

  @Override
  public final boolean l(int variableId, Object value)
  {
    boolean variableSet = true;
    // Only id 98 is accepted; any other id returns false.
    if (variableId == 98)
      setStateModel((Resource)value);
    else
      variableSet = false;
    return variableSet;
  }

  public final void setStateModel(Resource model)
  {
    stateModel = model;
    synchronized (this)
    {
      dirtyFlags |= 1L;
    }
    notifyPropertyChanged(98);
    k();
  }
}
