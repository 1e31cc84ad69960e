/*
 * Observes one loader's LiveData and drives a two-step rewards load into a shared
 * MediatorLiveData. Type 0 handles the incentives result, saves it through the presenter and then
 * starts the point programs load with a new instance of this class; any other type handles that
 * second result. An incentives failure does not stop the chain: its throwable becomes the second
 * callback's argument and is published only after point programs succeed. On success the second
 * step reads both lists back from the presenter's store and publishes them as RewardUITicket rows,
 * grouped under section headers or simply concatenated.
 */
package app.ui.rewards;

import android.content.Context;
import android.content.res.Resources;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.melraria.astro.R;
import com.melraria.astro.infra.model.RewardUITicket;
import com.melraria.astro.infra.model.reward.Incentive;
import com.melraria.astro.infra.model.reward.PointProgram;

import util.AppInjector;
import app.remote.Resource;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public final class RewardsLoadCallback implements Observer {
    public final int callbackType; // 0 = getIncentives, 1 = getPointPrograms
    public final RewardsPresenter presenter;
    public final MediatorLiveData liveData;
    public final Context context;
    public final Serializable argument; // getIncentives (String userId), getPointPrograms (Error)
    /**
     * The LiveData this observer is attached to; it is removed from liveData once it yields a
     * success.
     */
    public final LiveData source;
    /**
     * Chooses between the sectioned list with header tickets and the plain merged list built in
     * the second step.
     */
    public final boolean groupByStatus;

    public RewardsLoadCallback(RewardsPresenter presenter, MediatorLiveData liveData, Context context, MutableLiveData source, Serializable argument, boolean groupByStatus, int callbackType) {
        this.callbackType = callbackType;
        this.presenter = presenter;
        this.liveData = liveData;
        this.context = context;
        this.source = source;
        this.argument = argument;
        this.groupByStatus = groupByStatus;
    }

    @Override
    public void onChanged(Object objin) {
        Resource resource;

        // Resources that are neither success nor error, such as a loading value, match no branch
        // and leave liveData untouched.
        switch (callbackType) {
            case 0: { // getIncentives
                String userId = (String) argument;
                resource = (Resource) objin;
                // A null emission is published as an error wrapping the localized incentives
                // message in an IOException, and the chain does not continue.
                if (resource == null) {
                    final String msg = context.getString(R.string.error_get_incentives_failed);
                    liveData.setValue(Resource.error(new IOException(msg)));
                } else if (resource.isSuccess()) {
                    // Detaching the source keeps later emissions from re-running this branch and
                    // starting a second point programs load.
                    liveData.removeSource(source);

                    // Save incentives for later
                    Object data = resource.data;
                    // Null data skips the save, so whatever incentives were stored before stay in
                    // place for the second step to read.
                    if (data != null) {
                        presenter.saveIncentives((List<Incentive>) data);
                    }

                    // Load Point Programs
                    presenter.loadPointPrograms(context, userId, liveData, groupByStatus, null);
                } else if (resource.isError()) {
                    // Pass Throwable from getIncentives() to getPointPrograms()
                    presenter.loadPointPrograms(context, userId, liveData, groupByStatus, resource.throwable);
                }
                break;
            }

            // Any callbackType other than 0 lands here, so unknown values are treated as the point
            // programs step.
            default: { // getPointPrograms
                Throwable getIncentivesError = (Throwable) argument;
                resource = (Resource) objin;
                if (resource == null) {
                    final String msg = context.getString(R.string.error_get_point_programs_failed);
                    liveData.setValue(Resource.error(new IOException(msg)));
                } else if (resource.isSuccess()) {
                    liveData.removeSource(source);

                    Object data = resource.data;
                    if (data != null) {
                        // Save point programs for later
                        presenter.savePointPrograms((List<PointProgram>) data);
                    }

                    // The incentives error is reported only here, after the point programs were
                    // already saved, so those stay stored even though the UI receives an error.
                    if (getIncentivesError != null) {
                        liveData.setValue(Resource.error(getIncentivesError));
                    } else {
                        ArrayList<RewardUITicket> uiList;
                        // Both branches build from presenter.getPointPrograms and getIncentives,
                        // the store, not from resource.data, so null data yields the previously
                        // stored lists.
                        if (groupByStatus) {
                            uiList = new ArrayList<>();
                            List<PointProgram> pList = presenter.getPointPrograms();
                            List<Incentive> iList = presenter.getIncentives();

                            ArrayList<RewardUITicket> pointsList3A = new ArrayList<>();
                            ArrayList<RewardUITicket> pointsList3B = new ArrayList<>();
                            ArrayList<RewardUITicket> pointsList3C = new ArrayList<>();

                            // Add Current Programs (PointPrograms and incentives)
                            // Add all point programs (3A)
                            if (!AppInjector.isEmpty(pList)) {
                                for (PointProgram model : pList) {
                                    RewardUITicket ticket = new RewardUITicket(context, model);
                                    pointsList3A.add(ticket);
                                }
                            }

                            //Add active incentives(3A) and available incentives(3B)
                            if (!AppInjector.isEmpty(iList)) {
                                for (Incentive incentive : iList) {
                                    // showAsClaimed overrides the incentive's own state, so such
                                    // an incentive goes to the completed section whatever state it
                                    // had.
                                    if (incentive.showAsClaimed()) { // claimed incentives (3C)
                                        // manually set it to be claimed even if its not
                                        incentive.setState(Incentive.State.Claimed);
                                        RewardUITicket ticket = new RewardUITicket(context, incentive);
                                        pointsList3C.add(ticket);
                                    } else {
                                        RewardUITicket ticket = new RewardUITicket(context, incentive);
                                        // States other than Active and Available add no row; the
                                        // ticket built above is dropped.
                                        switch (incentive.getState()) {
                                            case Active:
                                                pointsList3A.add(ticket);
                                                break;
                                            case Available:
                                                pointsList3B.add(ticket);
                                                break;
                                        }
                                    }
                                }
                            }

                            Resources resources = context.getResources();

                            // Each non-empty section gets a header ticket first. Example: two
                            // point programs plus one active, one available and one claimed
                            // incentive give Active header and 3 rows, Available header and 1 row,
                            // Completed header and 1 row, 8 entries in all.
                            if (pointsList3A.size() > 0) {
                                final String title = resources.getString(R.string.active);
                                uiList.add(new RewardUITicket(title, true));
                                uiList.addAll(pointsList3A);
                            }

                            if (pointsList3B.size() > 0) {
                                final String title = resources.getString(R.string.available);
                                uiList.add(new RewardUITicket(title, true));
                                uiList.addAll(pointsList3B);
                            }

                            if (pointsList3C.size() > 0) {
                                final String title = resources.getString(R.string.completed);
                                uiList.add(new RewardUITicket(title, true));
                                uiList.addAll(pointsList3C);
                            }
                        } else {
                            // Just merge the lists
                            uiList = new ArrayList<>();
                            List<PointProgram> pList = presenter.getPointPrograms();
                            List<Incentive> iList = presenter.getIncentives();

                            if (pList != null) {
                                for (PointProgram it : pList) {
                                    uiList.add(new RewardUITicket(context, it));
                                }
                            }

                            if (iList != null) {
                                for (Incentive it : iList) {
                                    // In the merged list claimed incentives only have their state
                                    // changed and keep their position.
                                    if (it.showAsClaimed()) {// claimed incentives
                                        // manually set it to be claimed even if its not
                                        it.setState(Incentive.State.Claimed);
                                    }
                                    uiList.add(new RewardUITicket(context, it));
                                }
                            }
                        }
                        // An empty list, for example when both stored lists are empty, is still
                        // published as a success.
                        liveData.setValue(Resource.success(uiList));
                    }
                } else if (resource.isError()) {
                    // A point programs error is published directly, and any incentives error held
                    // in argument is dropped in favour of it.
                    liveData.setValue(Resource.error(resource.throwable));
                }
                break;
            }
        }
    }
}
