/*
 * Abstract binding holding one Resource state model and its setter; ProgressBindingImpl implements
 * it and RefreshableListBindingImpl feeds it.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.remote.Resource;

public abstract class StatefulBinding extends BindingBase
{
  public Resource stateModel;

  public StatefulBinding(View paramView, Object paramObject)
  {
    super(0, paramView, paramObject);
  }

  public abstract void setStateModel(Resource paramResource);
}
