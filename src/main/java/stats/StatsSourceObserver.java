package stats;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

import com.melraria.astro.ui.shared.SharedStatsViewModel;

import app.remote.Resource;

/**
 * Hands each trip log stats result of source on to result, and lets go of source once a
 * result is final.
 */
public final class StatsSourceObserver implements Observer<Resource> {
    public final MediatorLiveData<Resource> result;
    public final LiveData<Resource> source;

    public StatsSourceObserver(SharedStatsViewModel viewModel, MediatorLiveData<Resource> result, LiveData<Resource> source) {
        this.result = result;
        this.source = source;
    }

    @Override
    public void onChanged(Resource resource) {
        if (resource == null || !resource.isLoading())
            result.removeSource(source);
        result.setValue(resource);
    }
}
