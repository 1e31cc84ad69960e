/*
 * Abstract binding for a stats screen with title, subtitle, empty and footer TextViews, an icon, a
 * floating action button, a SwipeRefreshLayout and two included StatsGroupBinding instances. It
 * holds start and end StatsGroup values, a refresh ViewClickListener, a page ViewItemListener and
 * a title string, and declares a setter for each that subclasses implement. The view fields are
 * final and set once in the constructor.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.melraria.astro.infra.model.stat.StatsGroup;

import app.ui.base.ViewClickListener;
import app.ui.base.ViewItemListener;

public abstract class StatsFragmentBinding extends BindingBase {
  public static final int NO_ID = 0;

  @Nullable
  public StatsGroup startStats;

  @Nullable
  public StatsGroup endStats;

  @Nullable
  public ViewClickListener refreshListener;

  @Nullable
  public ViewItemListener pageListener;

  @Nullable
  public String title;

  @NonNull
  public final TextView titleView;

  /**
   * Holds an included StatsGroupBinding rather than a View; actionButton is the same type.
   */
  @NonNull
  public final StatsGroupBinding backButton;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final TextView emptyView;

  @NonNull
  public final TextView footerView;

  @NonNull
  public final StatsGroupBinding actionButton;

  public StatsFragmentBinding(Object bindingComponent, View root, TextView titleView,
      StatsGroupBinding backButton, TextView subtitleView, ImageView iconView,
      FloatingActionButton fab, SwipeRefreshLayout refreshLayout, TextView emptyView,
      TextView footerView, StatsGroupBinding actionButton) {
    // Passes 2 with the root view and component to BindingBase, then stores the nine views and
    // included bindings in argument order.
    super(2, root, bindingComponent);
    this.titleView = titleView;
    this.backButton = backButton;
    this.subtitleView = subtitleView;
    this.iconView = iconView;
    this.fab = fab;
    this.refreshLayout = refreshLayout;
    this.emptyView = emptyView;
    this.footerView = footerView;
    this.actionButton = actionButton;
  }

  public abstract void setRefreshListener(ViewClickListener viewClickListener);

  public abstract void setEndStats(StatsGroup statsGroup);

  public abstract void setTitle(String title);

  public abstract void setPageListener(ViewItemListener viewItemListener);

  public abstract void setStartStats(StatsGroup statsGroup);
}
