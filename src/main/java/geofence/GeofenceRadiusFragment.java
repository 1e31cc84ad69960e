/*
 * Each seek bar gets a RadiusListener bound to its preference key. onActivityCreated reads both
 * stored radii from the location manager's store and sets the bars. Dragging only updates a bar's
 * value and label; letting go writes the radius and, when a user is stored, calls updateGeofences.
 */
package geofence;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import app.databinding2.SeekBarPairBinding;
import app.injection.PreferencesStore;
import app.ui.BaseFragment;
import app.ui.profile.BackgroundLocationViewModel;

import com.melraria.astro.R;
import com.melraria.astro.infra.model.User;

import javax.inject.Inject;

import logging.Logger;

/**
 * Debug setting: the inner and outer geofence radius, one seek bar each. A released bar stores its
 * radius and the geofences are built again with it.
 */
public class GeofenceRadiusFragment extends BaseFragment {

    @Inject
    public ViewModelProvider.Factory viewModelFactory;

    public SeekBarPairBinding binding;
    public BackgroundLocationViewModel viewModel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.main_fragment_settings_change_geofence_radius, container, false);
        // The boolean tells the listener which bar's value and label showRadius updates.
        binding.firstSeekBar.setOnSeekBarChangeListener(new RadiusListener("PersistentDataStore.innerGeofenceRadius", true));
        binding.secondSeekBar.setOnSeekBarChangeListener(new RadiusListener("PersistentDataStore.outerGeofenceRadius", false));
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        viewModel = ViewModelProviders.of(getActivity(), viewModelFactory).get(BackgroundLocationViewModel.class);

        PreferencesStore dataStore = viewModel.locationManager.dataStore;
        // Missing values fall back to 200 m inner and 500 m outer, and the bars are capped at 1000
        // and 2000, so progress reads directly as metres.
        Integer innerRadius = (Integer) dataStore.getObject("PersistentDataStore.innerGeofenceRadius", Integer.class);
        Integer outerRadius = (Integer) dataStore.getObject("PersistentDataStore.outerGeofenceRadius", Integer.class);
        binding.setFirstMax(1000);
        binding.setSecondMax(2000);
        showRadius(true, innerRadius != null ? innerRadius : 200);
        showRadius(false, outerRadius != null ? outerRadius : 500);
    }

    /**
     * Sets both the bar position and its label; for example, radius 350 on the inner bar gives
     * "Inner geofence radius: 350 m".
     */
    public final void showRadius(boolean inner, int radius) {
        if (inner) {
            binding.setFirstValue(radius);
            binding.setFirstLabel("Inner geofence radius: " + radius + " m");
        } else {
            binding.setSecondValue(radius);
            binding.setSecondLabel("Outer geofence radius: " + radius + " m");
        }
    }

    public final class RadiusListener implements SeekBar.OnSeekBarChangeListener {
        public final String key;
        public final boolean inner;

        public RadiusListener(String key, boolean inner) {
            this.key = key;
            this.inner = inner;
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Only drags update the label; progress set through the binding arrives with fromUser
            // false and is skipped here.
            if (fromUser) {
                showRadius(inner, progress);
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // Saving waits for release, so one drag writes once, using the bar's final progress.
            int radius = seekBar.getProgress();
            Logger.info("Save geofence radius '%s': %d", key, radius);
            viewModel.locationManager.dataStore.putObject(radius, key);
            User user = viewModel.userStore.loadUserFromStore();
            // Without a stored user, the radius is still saved but the geofences are not rebuilt.
            if (user != null) {
                viewModel.locationManager.updateGeofences(user);
            }
        }
    }
}
