/*
 * Draws stored location traces and the current geofences on a Google map for debugging.
 * Dependencies are injected on attach, and loadTraces runs again on activity creation and on every
 * resume. Each run takes the activity-scoped BackgroundLocationViewModel, reads the location
 * manager's geofences and the traces stored under "DataStore.traces", and hands both to
 * TracesMapCallback through getMapAsync, which calls it once the map is ready.
 */
package com.melraria.astro.ui.main.settings;

import util.AppInjector;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.google.android.gms.maps.SupportMapFragment;
import com.melraria.astro.infra.model.location.Trace;

import dagger.android.DispatchingAndroidInjector;

import dagger.android.HasAndroidInjector;

import settings.TracesMapCallback;

import app.ui.profile.BackgroundLocationViewModel;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

public class DebugTracesMapFragment extends SupportMapFragment implements HasAndroidInjector {

    @Inject
    public DispatchingAndroidInjector<Fragment> childFragmentInjector;

    @Inject
    public ViewModelProvider.Factory viewModelFactory;

    @Override
    public void onAttach(Context context) {
        // Injection runs before super.onAttach so viewModelFactory and childFragmentInjector are
        // already set when the rest of the fragment lifecycle starts.
        AppInjector.inject(this);
        super.onAttach(context);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        loadTraces();
    }

    @Override
    public void onResume() {
        super.onResume();
        loadTraces();
    }

    @Override
    public DispatchingAndroidInjector androidInjector() {
        return childFragmentInjector;
    }

    public final void loadTraces() {
        // Scoping to getActivity() gives this fragment the same view-model instance as other
        // fragments of the host activity.
        BackgroundLocationViewModel viewModel = ViewModelProviders.of(getActivity(), viewModelFactory).get(BackgroundLocationViewModel.class);

        ArrayList geofences = viewModel.locationManager.geofences;
        // With no geofences the method stops here, so nothing is drawn, not even the stored
        // traces.
        if (geofences == null) return;

        List traces = viewModel.settings.getList("DataStore.traces", Trace.class);

        getMapAsync(new TracesMapCallback(this, geofences, traces));
    }
}
