/*
 * Holds one callback object with two unrelated roles, chosen by which interface method the caller
 * invokes; the three Object fields are cast differently in each. As a LiveData Observer it waits
 * for a SharedStatsViewModel resource to stop loading, then detaches that source and chains a
 * current-month stats query into the same MediatorLiveData through a ResultHandler. As an Rx
 * Action it completes a broadcast's PendingResult and then shows a notification with the number of
 * traces sent.
 */
package app.callbacks;

import util.AppInjector;

import android.content.BroadcastReceiver;

import com.melraria.astro.infra.locationtracking.GeofenceBroadcastReceiver;
import com.melraria.astro.ui.shared.SharedStatsViewModel;

import app.loader2.ResultHandler;
import app.remote.Resource;

import java.util.Calendar;
import java.util.List;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

import io.reactivex.functions.Action;

public final class GeofenceCallback implements Observer, Action {
    public final Object owner;
    public final Object target;
    public final Object payload;

    public GeofenceCallback(Object owner, Object target, Object payload) {
        this.owner = owner;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onChanged(Object value) {
        SharedStatsViewModel sharedStatsViewModel = (SharedStatsViewModel) this.owner;
        MediatorLiveData mediatorLiveData = (MediatorLiveData) this.target;
        LiveData liveData = (LiveData) this.payload;
        Resource resource = (Resource) value;
        sharedStatsViewModel.getClass();
        // While the resource is still loading nothing happens; any settled status continues the
        // chain.
        if (!resource.isLoading()) {
            // Removing the source makes the chain run once, so later emissions from the first
            // LiveData do not start more month queries.
            mediatorLiveData.removeSource(liveData);
            // Only the day of month is changed, and the time of day stays at now. In a 30-day
            // month the range is day 1 to day 30 of the current month, each formatted by
            // AppInjector.formatDate.
            Calendar startCalendar = Calendar.getInstance();
            startCalendar.set(Calendar.DAY_OF_MONTH, startCalendar.getActualMinimum(Calendar.DAY_OF_MONTH));
            String monthStart = AppInjector.formatDate(startCalendar.getTime());
            Calendar endCalendar = Calendar.getInstance();
            endCalendar.set(Calendar.DAY_OF_MONTH, endCalendar.getActualMaximum(Calendar.DAY_OF_MONTH));
            String monthEnd = AppInjector.formatDate(endCalendar.getTime());
            MediatorLiveData monthStats = sharedStatsViewModel.refreshTripLogStats(SharedStatsViewModel.Period.Month, monthStart, monthEnd);
            // The first resource is handed to the ResultHandler together with the new source, so
            // both results are available when the month stats arrive.
            mediatorLiveData.addSource(monthStats, new ResultHandler(sharedStatsViewModel, mediatorLiveData, monthStats, resource, 2));
        }
    }

    /**
     * The owner must be a GeofenceBroadcastReceiver, the target a PendingResult and the payload a
     * List; otherwise the casts throw.
     */
    @Override
    public final void run() {
        GeofenceBroadcastReceiver geofenceBroadcastReceiver = (GeofenceBroadcastReceiver) this.owner;
        BroadcastReceiver.PendingResult pendingResult = (BroadcastReceiver.PendingResult) this.target;
        List traces = (List) this.payload;
        int defaultValue = GeofenceBroadcastReceiver.DEFAULT_VALUE;
        geofenceBroadcastReceiver.getClass();
        // The result code is set before finish(), because finish() hands the broadcast back to the
        // system.
        pendingResult.setResultCode(1);
        pendingResult.finish();
        // The notification text uses the list size; for example, 3 traces gives "3 traces were
        // sent."
        geofenceBroadcastReceiver.showNotification("Successfully sent Traces", traces.size() + " traces were sent.");
    }
}
