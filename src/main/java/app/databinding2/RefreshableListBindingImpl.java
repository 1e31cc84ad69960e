/*
 * Binds a refreshable list screen with two included layouts, a spinner binding and an empty-state
 * binding. setItemModel sets bit 1 and setStateModel sets bit 2, while g() sets bit 4 and then
 * calls g() on both included bindings. In b(), bits 2 or 4 send the state model to both included
 * bindings and choose the refresh layout's background. Bits 1 or 4 send the item's icon, title,
 * subtitle and action to the empty-state binding, and c() is then called on both included
 * bindings. e() also reports pending work in either included binding.
 */
package app.databinding2;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.model.ActionModel;
import app.model.ItemModel;
import app.remote.Resource;

import com.melraria.astro.R;

public final class RefreshableListBindingImpl extends RefreshableListBinding
{
  /**
   * Records which parent slot hosts each included layout and which binding slot it fills.
   */
  public static final androidx.databinding.ViewDataBinding.IncludedLayouts includeMap;
  /**
   * Maps the recycler's view id to binding slot 5.
   */
  public static final SparseIntArray viewIdMap;
  public long dirtyFlags = -1L;
  public final StatefulBinding spinnerBinding;
  public final LinkTextBaseBinding emptyBinding;

  public RefreshableListBindingImpl(View view, DataBindingComponent component)
  {
    // Six slots: SwipeRefreshLayout 0, FrameLayout 1, ScrollView 2, empty-state binding 3, spinner
    // binding 4, RecyclerView 5.
    this(component, view, androidx.databinding.ViewDataBinding.mapBindings(component, view, 6, includeMap, viewIdMap));
  }

  private RefreshableListBindingImpl(DataBindingComponent component, View view, Object[] bindings)
  {
    super(component, view, (RecyclerView)bindings[5], (SwipeRefreshLayout)bindings[0]);
    ((FrameLayout)bindings[1]).setTag(null);
    spinnerBinding = ((StatefulBinding)bindings[4]);
    if (spinnerBinding != null)
      setContainedBinding(spinnerBinding);
    ((ScrollView)bindings[2]).setTag(null);
    emptyBinding = ((LinkTextBaseBinding)bindings[3]);
    if (emptyBinding != null)
      setContainedBinding(emptyBinding);
    refreshLayout.setTag(null);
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

    ItemModel itemModel = this.itemModel;
    Resource stateModel = this.stateModel;
    Drawable drawable = null;
    ActionModel action;
    String title = null;
    String subtitle = null;
    // Bit 4 is in mask 0x5, so the first pass copies the item fields even if only the state model
    // was set; a null item leaves them all null.
    if (((dirty & 0x5L) != 0L) && (itemModel != null))
    {
      drawable = itemModel.icon;
      title = itemModel.title;
      subtitle = itemModel.subtitle;
      action = itemModel.action;
    }
    else
    {
      action = null;
    }

    boolean empty = false;
    int refreshColorRes = 0;
    if ((6 & dirty) != 0L)
    {
      // True when the state model is non-null; bit 0x40 marks that branch and 0x20 the null one.
      empty = stateModel != null;
      if ((6 & dirty) != 0L)
        if (empty)
          dirty |= 0x40L;
        else
          dirty |= 0x20L;
    }

    boolean isEmpty = false;
    if (((dirty & 0x40L) != 0L) && (stateModel != null))
      isEmpty = stateModel.isEmpty2();

    if ((6 & dirty) != 0L)
    {
      isEmpty = !empty ? false : isEmpty;
      if ((6 & dirty) != 0L)
        if (isEmpty)
          dirty |= 0x10L;
        else
          dirty |= 0x8L;
      // Example: a model whose isEmpty2() is true gives window_background, while a null model
      // forces isEmpty false and gives window_background_dark.
      if (isEmpty)
        refreshColorRes = R.color.window_background;
      else
        refreshColorRes = R.color.window_background_dark;
    }
    if ((6 & dirty) != 0L)
    {
      spinnerBinding.setStateModel(stateModel);
      emptyBinding.setAction(stateModel);
      refreshLayout.setBackgroundResource(refreshColorRes);
    }
    if ((dirty & 0x5L) != 0L)
    {
      emptyBinding.setTitle(title);
      emptyBinding.setIcon(drawable);
      emptyBinding.setLinkStyle(action);
      emptyBinding.setSubtitle(subtitle);
    }
    // Both calls run on every pass, even when no bit matched.
    emptyBinding.c();
    spinnerBinding.c();
  }

  @Override
  public final boolean e()
  {
    synchronized (this)
    {
      if (dirtyFlags != 0L)
        return true;
    }
    if (emptyBinding.e())
      return true;
    if (spinnerBinding.e())
      return true;
    return false;
  }

  @Override
  public final void g()
  {
    synchronized (this)
    {
      dirtyFlags = 4L;
    }
    emptyBinding.g();
    spinnerBinding.g();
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
    // Id 35 selects the item model and 98 the state model; other ids return false.
    if (variableId == 35)
      setItemModel((ItemModel)value);
    else if (variableId == 98)
      setStateModel((Resource)value);
    else
      variableSet = false;
    return variableSet;
  }

  public final void setItemModel(ItemModel model)
  {
    itemModel = model;
    synchronized (this)
    {
      dirtyFlags |= 1L;
    }
    notifyPropertyChanged(35);
    k();
  }

  public final void setStateModel(Resource model)
  {
    stateModel = model;
    synchronized (this)
    {
      dirtyFlags |= 2L;
    }
    notifyPropertyChanged(98);
    k();
  }

  static
  {
    includeMap = new androidx.databinding.ViewDataBinding.IncludedLayouts(6);
    String[] arrayOfString1 = { "shared_include_progress_spinner" };
    // Parent slot 1, the FrameLayout, hosts the spinner layout, which fills slot 4.
    includeMap.setIncludes(1, arrayOfString1, new int[] { 4 }, new int[] { R.layout.shared_include_progress_spinner });
    String[] arrayOfString2 = { "shared_include_empty" };
    // Parent slot 2, the ScrollView, hosts the empty-state layout in slot 3.
    includeMap.setIncludes(2, arrayOfString2, new int[] { 3 }, new int[] { R.layout.shared_include_empty });
    viewIdMap = new SparseIntArray();
    viewIdMap.put(R.id.recycler, 5);
  }
}
