/*
 * Screen for choosing a site during connect. On resume it loads the site list only when the
 * adapter is empty, fine location is granted and device location is on. Otherwise it shows a hint
 * whose button requests permission, enables location, opens the public program request page or
 * retries. Results from the view model's MediatorLiveData go through updateSites, which drops
 * debug sites before handing the list to the adapter. A location-provider receiver is live between
 * onResume and onPause, and hintType records the hint on screen so handleClick knows what its
 * button does.
 */
package com.melraria.astro.ui.connect.site;

import util.AppInjector;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melraria.astro.R;
import com.melraria.astro.infra.model.site.Site;
import com.melraria.astro.infra.util.PermissionUtils;

import java.util.ArrayList;
import java.util.List;

import app.ui.BaseFragment;
import app.databinding2.ListBindingBase;
import app.callbacks.ActionDispatcher;
import app.ui.callbacks.FragmentClickListener;
import app.connect.account.ViewClickDispatcher;
import app.navigation.ConnectNavigator;
import app.navigation.Navigator;
import app.util.DeviceUtils;
import app.util.DialogUtils;
import app.util.PermissionActionListener;

import app.model.ActionModel;
import app.model.ItemModel;

import sites.SitesAdapter;
import sites.SitesViewModel;

import logging.Logger;

import app.remote.Resource;

public final class ConnectChooseSiteFragment extends BaseFragment {
    public ListBindingBase binding;

    public SitesAdapter sitesAdapter;

    public ConnectNavigator sitePresenter;
    public ViewModelProvider.Factory viewModelFactory;
    public SitesViewModel viewModel;

    /**
     * A provider change, such as location being switched on, reruns the same check that onResume
     * does.
     */
    public final BroadcastReceiver locationReceiver = new BroadcastReceiver() {
        @Override
        public final void onReceive(Context context, Intent intent) {
            if (LocationManager.PROVIDERS_CHANGED_ACTION.equals(intent.getAction())) {
                refreshIfNeeded();
            }
        }
    };

    @Override
    public final String getScreenName() {
        return "onboarding/programs";
    }

    /**
     * The resource is bound first, whatever it holds, so the layout can reflect loading, success
     * or error. An error switches to the Error hint, but any data is still processed below. A null
     * response stops after the binding.
     */
    public static void updateSites(ConnectChooseSiteFragment fragment, Resource<List<Site>> response) {
        fragment.binding.setRewardOffer(response);

        if (response != null) {
            if (response.isError()) {
                // error message is read but not shown
                response.getErrorMessage();
                fragment.showHint(ConnectChooseSiteFragment.PublicProgramHintType.Error);
            }

            List<Site> sites = response.data;
            if (!AppInjector.isNullOrEmpty(sites)) {
                Logger.i("Filter sites");
                // Debug sites are left out of a new list; for example, three sites with one marked
                // debug become a list of two. A null or empty list skips this and is passed on
                // unchanged.
                final ArrayList<Site> collection = new ArrayList<>(sites.size());
                for (Site o : sites) {
                    if (o.isDebug()) // only filter out debug sites
                        continue;

                    collection.add(o);
                }
                sites = collection;
            }

            // Writes the filtered list back into the resource, so the resource already bound above
            // also carries it.
            response.data = sites;
            fragment.sitesAdapter.setSites(sites, false);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created in onCreate, before any view exists, so refreshIfNeeded and updateSites can rely
        // on it, and each new view attaches the same adapter.
        sitesAdapter = new SitesAdapter(getContext(), new FragmentClickListener(this, 0)); // select site
    }

    @Override public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.connect_fragment_choose_site, container, false);

        RecyclerView recyclerView = binding.recyclerView;
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setHasFixedSize(false);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(sitesAdapter);

        // Clicks from the layout go to handleClick, which chooses the action by view id.
        binding.setRideSummary(view -> handleClick(this, view));

        return binding.getRoot();
    }

    @Override public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Must exist before onResume, because refreshIfNeeded may call refreshSites, which reads
        // viewModel.
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(SitesViewModel.class);

        // Only on a fresh start, not when the fragment is restored from saved state.
        if (savedInstanceState == null) {
            FragmentActivity activity = getActivity();
            // If no permission request has been made yet in this process and background location
            // is missing, a disclosure dialog comes first. Otherwise ensureTrackingSetup shows
            // whichever dialog is needed.
            if (!PermissionUtils.firstPermissionRequest || PermissionUtils.hasBackgroundLocation(activity)) {
                PermissionUtils.ensureTrackingSetup(activity);
            } else {
                DialogUtils.showThreeButtonDialog(activity, R.string.background_tracking_location, R.string.background_tracking_prominent_disclosure, false,
                        R.string.ok, new PermissionActionListener(activity, 0), 0, null, 0, null);
            }
        }
    }

    public final void refreshSites() {
        Logger.i("Refresh sites");
        // The hint is reset to Empty first, so an empty result shows the no-program hint.
        applyHint(PublicProgramHintType.Empty);

        Resource<List<Site>> loading = Resource.loading(null);
        MediatorLiveData<Resource<List<Site>>> sites = viewModel.sites;
        sites.setValue(loading);
        LiveData<Resource<List<Site>>> source = viewModel.repository.getCurrentGeometry();
        // ActionDispatcher handles each value the repository source emits. The observer below
        // passes every value of the mediator to updateSites.
        sites.addSource(source, new ActionDispatcher(8, viewModel, source));
        sites.observe(this, r -> updateSites(this, r));
    }

    public final void refreshIfNeeded() {
        // Sites already listed means there is nothing to do. For example, returning to the screen
        // with five sites shown does not reload them.
        boolean loadItems = sitesAdapter.getItemCount() < 1;
        if (!loadItems) {
            Logger.i("No need to refresh sites");
            return;
        }

        Context context = getContext();
        // Permission is checked before the device setting, so when both are missing the permission
        // hint is the one shown.
        if (!PermissionUtils.hasFineLocation(context)) {
            showHint(PublicProgramHintType.NoTrackingPermission);
            return;
        }

        boolean isLocationEnabled = DeviceUtils.isLocationEnabled(context);
        if (!isLocationEnabled) {
            showHint(PublicProgramHintType.NoTrackingLocation);
            return;
        }

        refreshSites();
    }

    @Override
    public final void onPause() {
        FragmentActivity activity = getActivity();
        // Paired with the registration in onResume. Unregistering a receiver that is not
        // registered throws, so the two calls must stay balanced.
        activity.unregisterReceiver(locationReceiver);
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();

        // Rechecks on every resume, since the permission or location setting may have changed
        // while the screen was away.
        refreshIfNeeded();

        FragmentActivity activity = getActivity();
        activity.registerReceiver(locationReceiver, new IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION));
    }

    public enum PublicProgramHintType {
        Empty,
        NoTrackingPermission,
        NoTrackingLocation,
        Error
    }

    public PublicProgramHintType hintType;

    /**
     * When no resource is bound yet, or the bound one is still loading, an error resource with no
     * data replaces it so the hint has a finished state to appear in. A finished resource is left
     * as it is.
     */
    public final void showHint(PublicProgramHintType hintType) {
        applyHint(hintType);

        Resource<List<Site>> resource = binding.rewardOffer;
        boolean ready = resource != null && !resource.isLoading();
        if (!ready) {
            binding.setRewardOffer(Resource.error(null));
        }
    }

    /**
     * Maps each hint type to an image, a message and a button label; Error and any other value get
     * the default error text with a retry label. hintType is stored last, so handleClick acts on
     * the hint now displayed.
     */
    public final void applyHint(PublicProgramHintType hintType) {
        int hint, action, drawable;

        switch (hintType) {
            case NoTrackingPermission:
                drawable = R.drawable.ic_empty_dog_sad_small;
                hint = R.string.hint_give_permission;
                action = R.string.give_permission;
                break;
            case NoTrackingLocation:
                drawable = R.drawable.icv_empty_dog_disconnected_small;
                hint = R.string.hint_location_services;
                action = R.string.enable_location_services;
                break;
            case Empty:
                drawable = R.drawable.ic_empty_dog_sad_small;
                hint = R.string.hint_no_public_program;
                action = R.string.link_want_public_program;
                break;
            default:
                drawable = R.drawable.ic_empty_dog_sad_small;
                hint = R.string.error_default;
                action = R.string.retry;
        }

        Drawable d = getResources().getDrawable(drawable);
        String hintText = getString(hint);
        String actionText = getString(action);

        ItemModel model = new ItemModel(d, null, hintText, new ActionModel(actionText, new ViewClickDispatcher(this, 1)));
        binding.setSection(model);
        this.hintType = hintType;
    }

    /**
     * Chooses the action by the clicked view's id. What emptyLink does depends on hintType, and
     * ids not listed are ignored.
     */
    public static void handleClick(ConnectChooseSiteFragment fragment, View view) {
        int id = view.getId();
        switch (id) {
            case R.id.emptyLink: {
                // Relies on applyHint having run, since a switch on a null hintType throws a
                // NullPointerException.
                switch (fragment.hintType) {
                    case NoTrackingPermission:
                        PermissionUtils.requestLocationPermissions(fragment.getActivity());
                        break;
                    case NoTrackingLocation:
                        PermissionUtils.enableLocation(fragment.getActivity());
                        break;
                    case Empty: {
                        Navigator navigator = fragment.sitePresenter;
                        FragmentActivity activity = fragment.getActivity();
                        Logger.d("Show connect request public program");
                        // Opens the request form in a web screen and records a screen view under
                        // web/contact.
                        Navigator.startSharedWebActivity(activity, R.string.request_program,
                                activity.getString(R.string.url_public_program_request), true);
                        navigator.analytics.trackScreenView(activity, "web/contact");
                        break;
                    }
                    default:
                        // Error, and any type not listed, reloads directly and skips the checks in
                        // refreshIfNeeded.
                        fragment.refreshSites();
                }
                break;
            }
            case R.id.useExistingAccountButton: {
                // No pin is passed, so the account screen opens without one.
                fragment.sitePresenter.showConnectAccount(null, false);
                break;
            }
            case R.id.pinHelpLink: {
                fragment.sitePresenter.showConnectPinInfo(fragment.getActivity());
                break;
            }
        }
    }
}
