/*
 * Shows address autocomplete results as a recycler list, one GeoJson per row. The diff callbacks
 * decide which rows DiffListAdapter treats as moved or changed. Each bound row gets its GeoJson
 * and the shared listener through data binding, so row clicks are handled by the listener, not
 * here.
 */
package app.ui.profile;

import android.content.Context;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.melraria.astro.R;
import com.melraria.astro.infra.model.location.GeoJson;

import app.commutes.listeners.ItemClickDispatcher;
import app.ui.base.ViewItemListener;
import app.viewholder.BindingViewHolder;
import app.databinding2.LocationBinding;
import ui.adapter.DiffListAdapter;

import java.util.Objects;

public final class AddressAutocompleteAdapter extends DiffListAdapter {
  /**
   * Shared by every row and set on each binding at bind time.
   */
  public final ViewItemListener listener;

  public AddressAutocompleteAdapter(Context c, ItemClickDispatcher listener) {
    super(c);
    this.listener = listener;
  }

  @Override public final boolean areItemsTheSame(Object oldItem, Object newItem) {
    // Identity uses GeoJson equality, and two nulls count as the same item.
    return Objects.equals((GeoJson) oldItem, (GeoJson) newItem);
  }

  @Override public final boolean areContentsTheSame(Object oldItem, Object newItem) {
    GeoJson oldJson = (GeoJson) oldItem;
    GeoJson newJson = (GeoJson) newItem;
    // A null on either side always counts as changed content, which forces a rebind.
    if (oldJson == null) return false;
    if (newJson == null) return false;
    // Content is compared through toString, so any difference in the string form redraws the row.
    return oldJson.toString().equals(newJson.toString());

  }

  @Override public final void onBindViewHolder(BindingViewHolder holder, int position) {
    GeoJson item = (GeoJson) getItem(position);
    LocationBinding binding = (LocationBinding) holder.binding;
    binding.setGeoJson(item);
    binding.setListener(listener);
  }

  @Override public final ViewDataBinding createBinding(RecyclerView parent) {
    // Each row is inflated from the address autocomplete layout and is not attached to the parent,
    // which leaves attaching to the RecyclerView.
    return (LocationBinding) DataBindingUtil.inflate(inflater, R.layout.shared_item_address_autocomplete,
        parent, false, null);
  }
}
