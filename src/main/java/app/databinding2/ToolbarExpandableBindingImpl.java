/*
 * Shows or hides a container holding an included toolbar according to an expanded flag, and
 * forwards a state model to that toolbar binding. setExpanded sets bit 2 and setStateModel bit 4.
 * g() sets bit 8 and calls toolbar.g(), and a toolbar change reported to j() sets bit 1. b()
 * toggles the container for bits 2 or 8, hands the model to the toolbar for bits 4 or 8, and calls
 * toolbar.c() on every pass. e() also reports pending toolbar work.
 */
package app.databinding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melraria.astro.R;

import app.remote.Resource;
import ui.adapter.ViewBindings;

public final class ToolbarExpandableBindingImpl extends ToolbarExpandableBinding
{
  public static final androidx.databinding.ViewDataBinding.IncludedLayouts includeMap;
  public long dirtyFlags = -1L;
  public final FrameLayout container;

  public ToolbarExpandableBindingImpl(View view, DataBindingComponent bindingComponent)
  {
    // Four slots: FrameLayout 0, LinearLayout 1, container 2, toolbar binding 3.
    this(bindingComponent, view, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, view, 4, includeMap, null));
  }

  private ToolbarExpandableBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings)
  {
    super(bindingComponent, view, (ToolbarBinding)bindings[3]);
    ((FrameLayout)bindings[0]).setTag(null);
    ((LinearLayout)bindings[1]).setTag(null);
    container = ((FrameLayout)bindings[2]);
    container.setTag(null);
    ViewDataBinding toolbar = this.toolbar;
    if (toolbar != null)
      setContainedBinding(toolbar);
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

    boolean isExpanded = expanded;
    Resource stateModel = this.stateModel;

    // Example: after setExpanded(false) alone the mask is 2. 0xA & 2 hides the container, and 0xC
    // & 2 is zero, so the toolbar keeps its model.
    if ((0xAL & dirty) != 0L)
      ViewBindings.setVisible(container, isExpanded);
    if ((dirty & 0xCL) != 0L)
      toolbar.setViewModel(stateModel);
    toolbar.c();
  }

  @Override
  public final boolean e()
  {
    synchronized (this)
    {
      if (dirtyFlags != 0L)
        return true;
    }
    if (toolbar.e())
      return true;
    return false;
  }

  @Override
  public final void g()
  {
    synchronized (this)
    {
      dirtyFlags = 8L;
    }
    toolbar.g();
    k();
  }

  @Override
  public final boolean j(int localFieldId, int bindingComponent, Object paramObject)
  {
    switch (localFieldId)
    {
    case 0:
      return onToolbarChange((ToolbarBinding)paramObject, bindingComponent);
    default:
      break;
    }

    return false;
  }

  private boolean onToolbarChange(ToolbarBinding toolbarBinding, int bindingComponent)
  {
    boolean variableSet = false;
    // Only change id 0 sets bit 1 and returns true; no mask in b() tests bit 1, so that pass
    // reaches only toolbar.c().
    if (bindingComponent == 0)
      synchronized (this)
      {
        variableSet = true;
        dirtyFlags |= 1L;
      }
    return variableSet;
  }

  @Override
  public final boolean l(int variableId, Object value)
  {
    boolean variableSet = true;
    // The id 111 value is unboxed, so it must be a non-null Boolean; id 98 goes to the state model
    // and other ids return false.
    if (variableId == 111)
      setExpanded((Boolean)value);
    else if (variableId == 98)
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
      dirtyFlags |= 4L;
    }
    notifyPropertyChanged(98);
    k();
  }

  public final void setExpanded(boolean paramBoolean)
  {
    expanded = paramBoolean;
    synchronized (this)
    {
      dirtyFlags |= 2L;
    }
    notifyPropertyChanged(111);
    k();
  }

  static
  {
    includeMap = new androidx.databinding.ViewDataBinding.IncludedLayouts(4);
    String[] arrayOfString = { "shared_include_toolbar" };
    // The toolbar layout goes inside slot 2, the container whose visibility follows expanded, and
    // fills slot 3.
    includeMap.setIncludes(2, arrayOfString, new int[] { 3 }, new int[] { R.layout.shared_include_toolbar });
  }
}
