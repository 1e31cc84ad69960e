/*
 * Declares the toolbar include, RecyclerView and SwipeRefreshLayout of a list screen, with three
 * bound values: an ItemModel, a loading flag and a Resource state set through setUiState.
 */
package app.databinding2;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.model.ItemModel;
import app.remote.Resource;

public abstract class ListScreenBinding extends BindingBase {

    public static final int CLASS_INIT;

    public final ToolbarBinding toolbar;

    public final RecyclerView recyclerView;

    public final SwipeRefreshLayout swipeRefresh;

    public ItemModel viewModel;

    /**
     * Has no abstract setter; ScreenBinding assigns it through l with variable id 131.
     */
    public boolean loading;

    public Resource stateModel;

    static {
        CLASS_INIT = 0;
    }

    public ListScreenBinding(Object bindingComponent, View root, RecyclerView recyclerView, ToolbarBinding toolbar, SwipeRefreshLayout swipeRefresh) {
        super(1, root, bindingComponent);
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
        this.swipeRefresh = swipeRefresh;
    }

    public abstract void setViewModel(ItemModel viewModel);

    public abstract void setUiState(Resource result);
}
