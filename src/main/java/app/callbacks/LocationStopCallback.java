package app.callbacks;

import com.google.android.gms.tasks.OnSuccessListener;
import com.melraria.astro.infra.locationtracking.LocationManager;

public final class LocationStopCallback implements OnSuccessListener {
    public final LocationManager manager;

    public LocationStopCallback(LocationManager manager) {
        this.manager = manager;
    }

    @Override
    public void onSuccess(Object o) {
        // The intent is cancelled only after the stop request succeeds; on failure it is left
        // untouched.
        manager.getActivityTransitionIntent().cancel();
        // A cancelled intent cannot be registered again; the next start builds a new one.
        manager.activityTransitionIntent = null;
    }
}
