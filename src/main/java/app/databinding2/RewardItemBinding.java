/*
 * Abstract binding for a reward row that holds a PointProgramInventory item, a float progress and
 * an item listener, each set through an abstract setter; its title and subtitle views and a
 * ConstraintLayout are fixed at construction.
 */
package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.melraria.astro.infra.model.reward.PointProgramInventory;

import app.ui.base.ViewItemListener;

public abstract class RewardItemBinding extends BindingBase {
  public static final int NO_ID = 0;

  @Nullable
  public PointProgramInventory item;

  public float itemProgress;

  @Nullable
  public ViewItemListener listener;

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView subtitleView;

  public RewardItemBinding(Object bindingComponent, View rootView, ConstraintLayout root,
      TextView titleView, TextView subtitleView) {
    super(0, rootView, bindingComponent);
    // The root field keeps the ConstraintLayout argument, while rootView, a separate argument, is
    // what BindingBase receives.
    this.root = root;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
  }

  public abstract void setListener(ViewItemListener viewItemListener);

  public abstract void setItem(PointProgramInventory pointProgramInventory);

  public abstract void setItemProgress(float itemProgress);
}
