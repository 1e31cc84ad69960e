/*
 * Lets the user search for an address with autocomplete and shows the candidates in a list.
 * onCreate reads the required SearchType argument and builds the adapter, onCreateView wires the
 * search view and the list, and onActivityCreated, which needs both, takes the activity-scoped
 * HomeWorkAddressViewModel and fills the query from the stored address for that search type. Each
 * text change waits 300 ms on the shared handler before an AutocompleteRunnable runs, and a newer
 * change cancels the one still waiting. Results come back through onSearchResult, and onStop drops
 * any search that has not started yet.
 */
package com.melraria.astro.ui.shared;

import util.AppInjector;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.commutes.listeners.ItemClickDispatcher;
import app.databinding2.SearchBinding;
import app.loader2.UserLoader;
import app.remote.Resource;
import app.settings.ToolbarFragment;
import app.ui.profile.AddressAutocompleteAdapter;
import app.ui.profile.AutocompleteRunnable;
import app.ui.profile.HomeWorkAddressViewModel;
import app.ui.profile.SearchAddressObserver;

import com.melraria.astro.R;
import com.melraria.astro.infra.locationtracking.LocationManager;
import com.melraria.astro.infra.model.location.GeoJson;
import com.melraria.astro.infra.model.location.Geometry;

import java.util.List;

import javax.inject.Inject;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import logging.Logger;

/**
 * Fragment for searching for candidate addresses
 */
public final class SharedSearchAddressFragment extends ToolbarFragment {
    public static final int defaultValue = 0;
    @Inject
    public ViewModelProvider.Factory viewModelFactory;
    @Inject
    public LocationManager locationManager;
    @Inject
    public UserLoader userStore;

    /**
     * Activity-scoped, so it is shared with other fragments of the host activity and supplies the
     * stored home and work addresses used to fill the query.
     */
    public HomeWorkAddressViewModel viewModel;

    /**
     * Handler for delayed searches.
     */
    public final Handler handler = new Handler();

    /**
     * Created in onCreate so it already exists when onCreateView attaches it to the list.
     */
    public AddressAutocompleteAdapter adapter;
    /**
     * Read from the arguments in onCreate; it chooses which stored address fills the query.
     */
    public SearchType searchType;
    public SearchBinding binding;
    public Geometry geometry;

    /**
     * Home and Work fill the query from address lines, while From and To use the display form of
     * the home and work addresses.
     */
    public enum SearchType {
        Home, Work, From, To
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        viewModel = ViewModelProviders.of(getActivity(), viewModelFactory).get(HomeWorkAddressViewModel.class);
        // The observation is bound to this fragment's lifecycle, so updates stop when the fragment
        // is destroyed.
        locationManager.getCurrentGeometry().observe(this, new SearchAddressObserver(this, 0));

        String query;
        // searchType must be set: a missing argument leaves it null, and a switch on a null enum
        // throws NullPointerException.
        switch (searchType) {
            case Home:
                query = viewModel.getHomeAddressLine();
                break;
            case Work:
                query = viewModel.getWorkAddressLine();
                break;
            case From:
                query = HomeWorkAddressViewModel.toDisplayAddress(viewModel.homeAddress);
                break;
            case To:
                query = HomeWorkAddressViewModel.toDisplayAddress(viewModel.workAddress);
                break;
            default:
                // Reached only if SearchType gains a constant with no case here; the query then
                // starts empty.
                query = "";
                break;
        }
        Logger.info("Update search query: '%s'", query);
        // Setting the text fires onQueryTextChange, which schedules a search, so a stored address
        // shows results about 300 ms later. The submit flag also calls onQueryTextSubmit, which
        // does nothing here.
        binding.searchView.setQuery(query, true);
        // Expands the search view so the field is open for editing straight away.
        binding.searchView.setIconified(false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Arguments are required, because without them the search type is unknown.
        if (AppInjector.isNull(bundle)) {
            throw new RuntimeException("Arguments missing");
        }

        searchType = (SearchType) bundle.getSerializable("SharedSearchAddressFragment.searchType");
        adapter = new AddressAutocompleteAdapter(getContext(), new ItemClickDispatcher(this, 2));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = SearchBinding.inflate(inflater, container, false);
        // queryListener is a field set at construction, so it already exists when this line runs.
        binding.searchView.setOnQueryTextListener(queryListener);

        Context context = getContext();

        RecyclerView recyclerView = binding.resultsList;
        DividerItemDecoration itemDecoration = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(itemDecoration);

        // The number of results changes with every query, so the list size is not fixed.
        recyclerView.setHasFixedSize(false);
        recyclerView.setAdapter(adapter);

        return binding.getRoot();
    }

    @Override
    public void onStop() {
        Logger.info("Stop delayed searches");

        // If user hit back very soon after search, stop any pending searches
        handler.removeCallbacksAndMessages(null);

        super.onStop();
    }

    public void onSearchResult(Resource<List<GeoJson>> resource) {
        // Status is compared as an int; case 3 only hides the progress.
        switch (resource.status) {
            case 2: // loading
                Logger.info("Searching...");
                break;
            case 1: // error
                binding.setRewardOffer(resource);
                // Error sets the same searching flag that an empty success sets, so both lead to
                // the same layout state.
                binding.setSearching(true);
                Logger.error(resource.getErrorMessage());
                hideProgress();
                break;
            case 0: // success
                List<GeoJson> features = resource.data;
                binding.setRewardOffer(resource);

                if (features != null) {
                    // Example: 0 results sets the flag true and submits an empty list; 5 results
                    // sets it false and submits those five.
                    binding.setSearching(features.isEmpty());
                    Logger.info("Search successful with '%d' results", features.size());
                    hideProgress();
                    adapter.submitList(features, false);
                } else {
                    Logger.error(resource.getErrorMessage());
                    hideProgress();
                }

                break;
            case 3:
                hideProgress();
                break;
        }
    }

    @Override
    public String getScreenName() {
        return "search address";
    }

    /**
     * Kept as a field so onCreateView can register it.
     */
    public final SearchView.OnQueryTextListener queryListener = new SearchView.OnQueryTextListener() {

        @Override
        public boolean onQueryTextChange(final String query) {
            // Searches once typing pauses; a newer query replaces the pending one.
            handler.removeCallbacksAndMessages(null);
            // Example: typing "ma" and then "mai" within 300 ms cancels the first post, so only
            // "mai" is searched.
            handler.postDelayed(new AutocompleteRunnable(SharedSearchAddressFragment.this, query), 300);
            // Returning false leaves SearchView's default handling of text changes in place.
            return false;
        }

        @Override
        public boolean onQueryTextSubmit(String text) {
            // Submit starts no search itself; the debounced text-change path already covers it.
            return false;
        }
    };
}
