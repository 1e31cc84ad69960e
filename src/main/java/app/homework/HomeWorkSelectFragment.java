/*
 * Lets the user set a home and a work address and upload them. onCreateView inflates the binding
 * and enables the buttons. onActivityCreated then fetches the activity-scoped view model and shows
 * its two address lines, so the binding must already exist by then. Each button opens the address
 * search through the activity component. Submit disables the buttons, fills any missing address
 * from the stored user and, when connected, uploads both, handing the result to a ResultDispatcher
 * observed on this fragment.
 */
package app.homework;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import com.melraria.astro.R;
import com.melraria.astro.infra.model.User;
import com.melraria.astro.infra.model.location.Locations;
import com.melraria.astro.ui.shared.SharedSearchAddressFragment;

import app.callbacks.ResultDispatcher;
import app.connect.account.ViewClickDispatcher;
import app.databinding2.IconButtonsBinding;
import app.loader2.UserLoader;
import app.messages.NullMessages;
import app.profile.TourBaseFragment;
import app.remote.Resource;
import app.ui.BaseActivity;
import app.ui.profile.HomeWorkAddressViewModel;
import logging.Logger;

/**
 * Home and work address screen of the tour and of the settings: each button opens the address
 * search, and submit uploads both addresses as the user's locations.
 */
public final class HomeWorkSelectFragment extends TourBaseFragment {

    public static final int DEFAULT_VALUE = 0;
    public ViewModelProvider.Factory viewModelFactory;
    public HomeWorkAddressViewModel homeWorkViewModel;
    public IconButtonsBinding binding;

    /**
     * Opens the activity component's address search of the given type; the activity must be a
     * BaseActivity or the cast throws.
     */
    public final void showSearchAddress(SharedSearchAddressFragment.SearchType searchType) {
        ((BaseActivity) getActivity()).getComponent().showAddressSearch(searchType);
    }

    /**
     * Disables the buttons first, since showProgress passes its flag straight to
     * setButtonsEnabled; when no user is stored it logs and returns with the buttons still
     * disabled.
     */
    @Override public final void submit() {
        showProgress(false);
        UserLoader users = homeWorkViewModel.userStore;
        User user = users.loadUserFromStore();
        if (user == null) {
            Logger.e(NullMessages.userLabel);
            return;
        }
        // An address not picked on this screen keeps the stored one, so the pair sent and saved on
        // success holds both.
        if (homeWorkViewModel.homeAddress == null) {
            homeWorkViewModel.homeAddress = user.getHome();
        }
        if (homeWorkViewModel.workAddress == null) {
            homeWorkViewModel.workAddress = user.getWork();
        }
        Locations locations = new Locations(homeWorkViewModel.homeAddress, homeWorkViewModel.workAddress);
        Logger.d("Update user '%s' locations: %s", user.getUuid(), locations);
        // Offline, the result is set to idle and nothing is uploaded; online it starts as loading,
        // and the upload, wrapped so the session is ensured first, is subscribed into the same
        // LiveData.
        MediatorLiveData result = new MediatorLiveData<>();
        if (!users.config.connected) {
            result.setValue(Resource.idle());
        } else {
            result.setValue(Resource.loading(null));
            users.subscribe(users.wrapper.ensureValidSession(users.api.uploadLocations(user.getUuid(), locations)), result, true);
        }
        result.observe(this, new ResultDispatcher(16, this));
    }

    /**
     * Writes the user it is handed back into the user store of the view model.
     */
    @Override public final void onUserSaved(User user) {
        homeWorkViewModel.userStore.saveUser(user);
    }

    /**
     * The flag goes to setButtonsEnabled as is: true turns the buttons on, false turns them off.
     */
    @Override public final void showProgress(boolean show) {
        binding.setButtonsEnabled(show);
    }

    @Override public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Shared with the address search, which stores the picked address in the same instance.
        homeWorkViewModel = ViewModelProviders.of(getActivity(), viewModelFactory).get(HomeWorkAddressViewModel.class);
        binding.setPrimaryText(homeWorkViewModel.getHomeAddressLine());
        binding.setSecondaryText(homeWorkViewModel.getWorkAddressLine());
    }

    @Override public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // hasNextButton, kept by the tour base, picks the next menu when set and the save menu
        // otherwise.
        int toolbarMenuRes = (hasNextButton) ? R.menu.tour_fragment_next : R.menu.tour_fragment_save;
        inflater.inflate(toolbarMenuRes, menu);
    }

    @Override public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        binding = DataBindingUtil.inflate(inflater, R.layout.tour_fragment_address, container, false);
        // The buttons start enabled, and the click handler is built on this fragment.
        showProgress(true);
        binding.setHandler(new ViewClickDispatcher(this, 9));
        return binding.getRoot();
    }
}
