/*
 * Abstract binding for a pull-to-refresh list: holds the RecyclerView and SwipeRefreshLayout plus
 * an item model and a state model, each with an abstract setter.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.model.ItemModel;
import app.remote.Resource;

public abstract class RefreshableListBinding extends BindingBase
{
  public static final int defaultVariant;
  public Resource stateModel;
  /**
   * In RefreshableListBindingImpl the item model supplies the empty-state icon, title, subtitle
   * and action.
   */
  public ItemModel itemModel;
  public final RecyclerView recyclerView;
  public final SwipeRefreshLayout refreshLayout;

  public RefreshableListBinding(Object paramObject, View paramView, RecyclerView paramRecyclerView, SwipeRefreshLayout paramSwipeRefreshLayout)
  {
    super(0, paramView, paramObject);
    recyclerView = paramRecyclerView;
    refreshLayout = paramSwipeRefreshLayout;
  }

  public abstract void setItemModel(ItemModel paramItemModel);

  public abstract void setStateModel(Resource paramResource);

  static
  {
    defaultVariant = 0;
  }
}
