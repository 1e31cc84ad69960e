/*
 * Inventory rows for one point program, built on DiffListAdapter. areItemsTheSame compares items
 * by equals, while areContentsTheSame compares only their uuids. onBindViewHolder fills each row
 * with the item, the current userPoints as its progress, a title made of the name plus a
 * pluralized cost, and the shared click listener. userPoints is a plain mutable field that the
 * owning fragment sets before submitting a list.
 */
package rewards;

import android.content.Context;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import ui.adapter.DiffListAdapter;

import app.ui.base.ViewItemListener;

import app.databinding2.RewardItemBinding;

import com.melraria.astro.R;
import com.melraria.astro.infra.model.reward.PointProgramInventory;

import java.text.DecimalFormat;
import java.util.Objects;

import app.commutes.listeners.ItemClickDispatcher;

import app.viewholder.BindingViewHolder;

public final class PointProgramInventoryAdapter extends DiffListAdapter {
   public final ViewItemListener listener;
   public final Context context;
   public float userPoints;

   public PointProgramInventoryAdapter(Context context, ItemClickDispatcher listener) {
      super(context);
      this.listener = listener;
      this.context = context;
   }

   /**
    * Objects.equals handles nulls first, so two nulls count as the same item; otherwise
    * PointProgramInventory.equals decides.
    */
   public boolean areItemsTheSame(Object oldItem, Object newItem) {
      return Objects.equals((PointProgramInventory)oldItem, (PointProgramInventory)newItem);
   }

   /**
    * Two nulls match and exactly one null does not. Otherwise the uuids decide, so two items whose
    * uuids are both null also match.
    */
   public boolean areContentsTheSame(Object oldItem, Object newItem) {
      PointProgramInventory oldInventory = (PointProgramInventory)oldItem;
      PointProgramInventory newInventory = (PointProgramInventory)newItem;
      boolean result;
      if(oldInventory == null) {
         if(newInventory == null) {
            result = true;
            return result;
         }
      } else if(newInventory != null) {
         result = Objects.equals(oldInventory.getUuid(), newInventory.getUuid());
         return result;
      }

      result = false;
      return result;
   }

   public void onBindViewHolder(BindingViewHolder holder, int position) {
      RewardItemBinding binding = (RewardItemBinding)holder.binding;
      PointProgramInventory pointProgramInventory = (PointProgramInventory)this.getItem(position);
      binding.setItem(pointProgramInventory);
      binding.setItemProgress(this.userPoints);
      String name = pointProgramInventory.getName();
      StringBuilder builder = (new StringBuilder()).append(name).append(" ");
      float cost = pointProgramInventory.getCost();
      // singular plural form only for a cost of exactly one point
      int costComparison = Float.compare(cost, 1.0F);
      // A cost of exactly 1 passes quantity 1 to pick the singular wording. Every other cost, such
      // as 0.5 or 3, passes 2.
      int pluralCount;
      if(costComparison == 0) {
         pluralCount = 1;
      } else {
         pluralCount = 2;
      }

      DecimalFormat format = new DecimalFormat("#.#");
      // The cost is formatted with at most one decimal, so 2.5f gives "2.5" and 3.0f gives "3".
      // That text is the plural string's format argument.
      Object[] formatArgs = new Object[]{format.format((double)cost)};
      String title = builder.append(this.context.getResources().getQuantityString(R.plurals.X_points, pluralCount, formatArgs)).toString();
      binding.titleView.setText(title);
      binding.setListener(this.listener);
   }

   /**
    * Rows are inflated with the adapter's inflater field and are not attached to the parent.
    */
   public ViewDataBinding createBinding(RecyclerView parent) {
      return (RewardItemBinding)DataBindingUtil.inflate(this.inflater, R.layout.main_include_inventory_button, parent, false, null);
   }
}
