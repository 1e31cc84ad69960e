/*
 * Loads pending commute summaries for the stored user over an optional date range and returns them
 * as LiveData. With no stored user it returns a LiveData already holding an error. Otherwise it
 * sets the loader's key and range fields, starts the load, and while the request is still loading
 * fills the current value's data with summaries from the store, chosen by a key that depends on
 * whether from is null. A ResultHandler, given the same key, feeds the loader's results into the
 * returned mediator.
 */
package app.dashboard;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.melraria.astro.infra.model.User;
import com.melraria.astro.infra.model.commute.PendingCommuteSummary;

import app.loader2.PendingCommuteSummaryLoader;
import app.loader2.ResultHandler;
import app.loader2.UserLoader;
import app.messages.NullMessages;
import app.remote.Resource;

import java.util.ArrayList;
import java.util.List;

public final class PendingCommuteViewModel extends ViewModel
{
    public final PendingCommuteSummaryLoader summaryStore;
    public final UserLoader userStore;

    public PendingCommuteViewModel(PendingCommuteSummaryLoader summaryStore, UserLoader userStore)
    {
        this.summaryStore = summaryStore;
        this.userStore = userStore;
    }

    public final MutableLiveData<Resource<List<PendingCommuteSummary>>> loadPendingSummary(final String from, String to)
    {
        User currentUser = userStore.loadUserFromStore();
        if (currentUser == null)
        {
            MutableLiveData<Resource<List<PendingCommuteSummary>>> liveData = new MutableLiveData<>();
            liveData.setValue(Resource.error(new Exception(NullMessages.userLabel)));
            return liveData;
        }
        String userId = currentUser.getUuid();
        // The loader is configured through its fields, so key, from and to must all be set before
        // load() is called; each call overwrites the previous range.
        summaryStore.key = userId;
        summaryStore.from = from;
        summaryStore.to = to;

        final MediatorLiveData<Resource<List<PendingCommuteSummary>>> liveData = new MediatorLiveData<>();
        MutableLiveData<Resource<List<PendingCommuteSummary>>> apiResp = summaryStore.load();
        // Stored summaries are shown while the request is still loading
        String pendingCommutes;
        // A null from selects the key for undated summaries, and any from selects the dated key,
        // so the two loads in refreshPendingSummary show different stored lists.
        if (from == null)
            pendingCommutes = "DataStore.pendingCommuteSummary";
        else
            pendingCommutes = "DataStore.pendingCommuteSummaryWithDate";
        List<PendingCommuteSummary> mutableStorePendingCommutes = summaryStore.store.getList(pendingCommutes, PendingCommuteSummary.class);
        // A missing stored list becomes an empty one, so the loading emission always carries
        // non-null data and DashboardFragment.handlePendingSummary, which skips null data, still
        // processes it.
        if (mutableStorePendingCommutes == null)
            mutableStorePendingCommutes = new ArrayList<>();
        // load() must return LiveData that already holds a value here, since getValue() is
        // dereferenced directly.
        if (apiResp.getValue().isLoading())
        {
            apiResp.getValue().data = mutableStorePendingCommutes;
        }
        liveData.addSource(apiResp, new ResultHandler(summaryStore, liveData, apiResp, pendingCommutes, 0));
        return liveData;
    }
}
