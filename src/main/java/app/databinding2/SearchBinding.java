/*
 * Declares a search binding with a results list and a search view, three bound variables with
 * abstract setters, and a static inflate that goes through DataBindingUtil. The result type comes
 * from generic inference, so a layout whose binding is not a SearchBinding fails with
 * ClassCastException at the call site.
 */
package app.databinding2;

import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import app.remote.Resource;

public abstract class SearchBinding extends BindingBase {

    public static final int LAYOUT_VERSION = 0;

    public final RecyclerView resultsList;

    public final SearchView searchView;

    public boolean searching;

    public Resource loadingState;

    public String query;

    public SearchBinding(Object component, View root, RecyclerView resultsList,
                         SearchView searchView) {
        super(0, root, component);
        this.resultsList = resultsList;
        this.searchView = searchView;
    }


    public abstract void setQuery(String query);

    public abstract void setSearching(boolean searching);

    public abstract void setRewardOffer(Resource rewardOffer);

    /**
     * Inflates shared_fragment_search_address through DataBindingUtil, so the mapper builds its binding.
     */
    public static SearchBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.melraria.astro.R.layout.shared_fragment_search_address, root, attachToRoot);
    }
}
