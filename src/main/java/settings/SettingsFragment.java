package settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import app.connect.account.ViewClickDispatcher;
import app.dashboard.DashboardAreasViewModel;
import app.databinding2.SettingsBinding;
import app.navigation.Navigator;
import app.navigation.SettingsNavigator;
import app.ui.BaseActivity;
import app.ui.BaseFragment;

import com.melraria.astro.R;

import javax.inject.Inject;

import app.ui.profile.BackgroundLocationViewModel;

/**
 * The settings list of SettingsActivity. Its clicks go to ViewClickDispatcher kind 8: tracking on
 * and off, the web pages, edit profile, geofence radius, tracking logs, logout and delete account.
 */
public class SettingsFragment extends BaseFragment {

    @Inject
    public ViewModelProvider.Factory viewModelFactory;

    public SettingsBinding binding;
    public Navigator navigator;
    public SettingsNavigator settingsNavigator;
    public BackgroundLocationViewModel trackingViewModel;
    /**
     * Logs out (logout) and, as accountController, deletes the account; one model serves both.
     */
    public LocationSettingsViewModel presenter;
    public LocationSettingsViewModel accountController;
    public DashboardAreasViewModel webViewModel;
    /**
     * The recipient of "send tracking logs"; empty, so the mail app asks for one.
     */
    public String trackingLogsEmail = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.main_fragment_settings, container, false);
        binding.setListener(new ViewClickDispatcher(this, 8));
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        navigator = ((BaseActivity) getActivity()).getComponent();
        settingsNavigator = (SettingsNavigator) navigator;
        trackingViewModel = ViewModelProviders.of(this, viewModelFactory).get(BackgroundLocationViewModel.class);
        presenter = ViewModelProviders.of(this, viewModelFactory).get(LocationSettingsViewModel.class);
        accountController = presenter;
        webViewModel = ViewModelProviders.of(this, viewModelFactory).get(DashboardAreasViewModel.class);

        // Tracking is on unless it was paused ("DataStore.trackLocation" false).
        binding.setEnabled(trackingViewModel.settings.getBoolean("DataStore.trackLocation", true));
    }
}
