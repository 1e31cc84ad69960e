/*
 * Observer for repository results on the commute detail screen; kind 0 handles the reload of a
 * confirmed commute and any other kind handles its deletion. Each branch first passes the
 * resource, even a null one, to the binding. It then acts only on status 0, treated as success, or
 * 1, treated as failure, and leaves any other status to the binding alone.
 */
package app.commute.ui;

import android.app.Activity;
import android.content.Intent;

import com.melraria.astro.R;
import com.melraria.astro.infra.model.commute.Commute;

import logging.Logger;
import app.messages.NullMessages;
import app.remote.Resource;

import androidx.lifecycle.Observer;

public final class CommuteResultListener implements Observer {

    public final int kind;
    public final CommuteDetailFragment target;

    public CommuteResultListener(CommuteDetailFragment commuteDetailFragment, int i) {
        this.kind = i;
        this.target = commuteDetailFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        CommuteDetailFragment commuteDetailFragment = this.target;
        switch (this.kind) {
            case 0:
                Resource resource2 = (Resource) obj;
                commuteDetailFragment.binding.setOnLongTap(resource2);
                if (resource2 != null) {
                    int i2 = resource2.status;
                    if (i2 == 0) {
                        Commute commute = (Commute) resource2.data;
                        // A successful load with no data shows the default error snackbar and
                        // keeps the original commute.
                        if (commute == null) {
                            Logger.w("Get commute details are null", new Object[0]);
                            commuteDetailFragment.showSnackbar(commuteDetailFragment.getString(R.string.error_default));
                        } else {
                            // The commute is replaced before bindCommuteDetails and showStats so
                            // that both read the reloaded values.
                            commuteDetailFragment.commute = commute;
                            commuteDetailFragment.bindCommuteDetails();
                            commuteDetailFragment.showStats();
                        }
                    } else if (i2 == 1) {
                        Logger.w("Get commute details failed: %s", resource2.getErrorMessage());
                        // On failure the stats are still shown, built from the commute passed in
                        // the arguments.
                        commuteDetailFragment.showStats();
                    }
                    return;
                }
                return;
            default:
                Resource resource3 = (Resource) obj;
                commuteDetailFragment.binding.setOnTap(resource3);
                if (resource3 != null) {
                    int i3 = resource3.status;
                    if (i3 == 0) {
                        Logger.d("On delete commute success", new Object[0]);
                        Logger.d("Finish activity", new Object[0]);
                        Activity activity = commuteDetailFragment.getActivity();
                        if (activity == null) {
                            Logger.w(NullMessages.activityLabel);
                        } else {
                            // The caller receives result code 3 and the deleted commute's status
                            // under MainActivity.commuteStatus; with no activity, nothing is
                            // finished.
                            Intent intent = new Intent();
                            intent.putExtra("MainActivity.commuteStatus", commuteDetailFragment.commute.getStatus());
                            activity.setResult(3, intent);
                            activity.finish();
                        }
                    } else if (i3 == 1) {
                        // A failed delete is only logged, and the screen stays open.
                        Logger.w("Delete commute failed: %s", resource3.getErrorMessage());
                    }
                    return;
                }
                return;
        }
    }
}
