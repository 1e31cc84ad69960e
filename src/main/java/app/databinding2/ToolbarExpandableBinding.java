/*
 * Abstract binding that holds an included ToolbarBinding plus an expanded flag and a state model,
 * with an abstract setter for each value.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.remote.Resource;

public abstract class ToolbarExpandableBinding extends BindingBase
{
  public boolean expanded;
  public Resource stateModel;
  public final ToolbarBinding toolbar;

  public ToolbarExpandableBinding(Object paramObject, View paramView, ToolbarBinding paramToolbarBinding)
  {
    super(1, paramView, paramObject);
    toolbar = paramToolbarBinding;
  }

  public abstract void setStateModel(Resource paramResource);

  public abstract void setExpanded(boolean paramBoolean);
}
