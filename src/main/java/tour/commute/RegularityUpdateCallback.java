/*
 * Observer for the schedule update that CommuteScheduleFragment.saveRegularity starts. It passes
 * each Resource to the binding action chosen by isIrregular. On success it stores the user the
 * server returned, calls showProgress(true), and goes back with a bundle saying whether the
 * schedule is regular. On error it logs the message and calls showProgress(true).
 */
package tour.commute;

import android.os.Bundle;

import com.melraria.astro.infra.model.Schedule;
import com.melraria.astro.infra.model.User;

import logging.Logger;

import androidx.lifecycle.Observer;

import app.remote.Resource;

/**
 * Handles the result of the schedule update after the user chose the regularity of their
 * commute.
 */
public final class RegularityUpdateCallback implements Observer {

    public final CommuteScheduleFragment owner;
    public final boolean isIrregular;

    public RegularityUpdateCallback(CommuteScheduleFragment owner, boolean isIrregular) {
        this.owner = owner;
        this.isIrregular = isIrregular;
    }

    @Override public final void onChanged(Object value) {
        Resource resource = (Resource) value;
        // A null value is logged and ignored, so the binding is not touched.
        if (resource == null) {
            Logger.e("Resource is null");
            return;
        }
        if (isIrregular) {
            // Every state reaches the binding, not only success and error.
            owner.binding.setAction(resource);
        } else {
            owner.binding.setSecondaryAction(resource);
        }
        // Any status other than 0 or 1 only updates the binding.
        switch (resource.status) {
            case 0: /* success */
                User user = (User) resource.data;
                Logger.d("Updated user");
                owner.showProgress(true);
                owner.viewModel.saveUser(user);
                Schedule commuteSchedule = user.getCommuteSchedule();
                // Regularity is read from the user the server returned, not from isIrregular. A
                // missing schedule counts as regular: a null schedule gives irregular false, so
                // the bundle value is true.
                boolean irregular = (commuteSchedule != null && commuteSchedule.isIrregular());
                Bundle bundle = new Bundle();
                bundle.putBoolean("TourCommuteScheduleFragment.isRegularScheduleClick", !irregular);
                owner.goBack(bundle);
                break;
            case 1: /* error */
                Logger.e(resource.getErrorMessage());
                owner.showProgress(true);
                break;
            default:  break;
        }
    }
}
