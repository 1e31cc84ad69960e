/*
 * Shows Site items through a diffing list adapter. setSites passes a new list on. Rows match by
 * uuid and are redrawn when the sites differ by equals. Each bound row gets its site and the
 * shared tap listener.
 */
package sites;

import android.content.Context;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.melraria.astro.R;
import com.melraria.astro.infra.model.site.Site;

import app.databinding2.SiteBinding;
import app.ui.base.ViewItemListener;
import app.viewholder.BindingViewHolder;
import ui.adapter.DiffListAdapter;

import java.util.List;
import java.util.Objects;

/**
 * Lists the sites offered on the choose-site screen; a tap on a row hands that row's Site to the
 * listener.
 */
public final class SitesAdapter extends DiffListAdapter<Site, SiteBinding> {
  /**
   * One instance serves every row and is set on each binding when it is bound.
   */
  public final ViewItemListener listener;

  public SitesAdapter(Context context, ViewItemListener listener) {
    super(context);
    this.listener = listener;
  }

  public final void setSites(List<Site> sites, boolean force) {
    // force goes unchanged to submitList.
    submitList(sites, force);
  }

  @Override public final boolean areItemsTheSame(Site oldItem, Site newItem) {
    // With Objects.equals, two null uuids also count as the same row.
    return Objects.equals(oldItem.getUuid(), newItem.getUuid());
  }

  @Override public final boolean areContentsTheSame(Site oldItem, Site newItem) {
    // Any difference that equals detects makes a matched row rebind.
    return oldItem.equals(newItem);
  }

  @Override public final void onBindViewHolder(BindingViewHolder<SiteBinding> holder, int position) {
    SiteBinding binding = holder.binding;
    binding.setSite(getItem(position));
    binding.setHandler(listener);
  }

  @Override public final ViewDataBinding createBinding(RecyclerView parent) {
    return DataBindingUtil.inflate(inflater, R.layout.shared_item_site, parent, false);
  }
}
