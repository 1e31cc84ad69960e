/*
 * Reacts to LiveData changes and to a successful batch-delete response, using four untyped slots
 * whose meaning depends on the branch. In onChanged, type 1 merges several Resource states into a
 * MediatorLiveData once loading ends, while any other type turns a challenges response into a
 * grouped list of reward tickets and caches the challenges in the preferences store. The accept
 * method ignores type and completes a commute delete: it parses the body, publishes it, then
 * prunes the deleted commutes from both pending lists.
 */
package app.loader2;

import android.content.Context;
import android.content.res.Resources;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import app.injection.PreferencesStore;
import logging.Logger;
import app.remote.Resource;
import app.ui.rewards.RewardsPresenter;
import util.AppInjector;
import com.melraria.astro.R;
import com.melraria.astro.infra.model.RewardUITicket;
import com.melraria.astro.infra.model.commute.batch.CommuteBatchRequestResponse;
import com.melraria.astro.infra.model.reward.Challenge;
import com.squareup.moshi.JsonAdapter;
import io.reactivex.functions.Consumer;
import okhttp3.ResponseBody;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ChallengeResultHandler implements Consumer, Observer {

    /**
     * Picks the onChanged branch: 1 for the merge, any other value for challenges; accept never
     * reads it.
     */
    public final int type;
    public final Object data;
    public final Object sink;
    public final Object callback;
    public final Object source;

    /**
     * Parameter order differs from field order; each slot must hold the type its branch casts to,
     * or the first event throws ClassCastException.
     */
    public ChallengeResultHandler(Object source, Object sink, Object callback, Object data, int type) {
        this.type = type;
        this.source = source;
        this.sink = sink;
        this.callback = callback;
        this.data = data;
    }

    @Override
    public void onChanged(Object value) {
        switch (type) {
            case 1: {
                MediatorLiveData result = (MediatorLiveData) source;
                LiveData featureFlagsData = (LiveData) sink;
                Resource tokenRefreshResource = (Resource) callback;
                Resource fullUserFetchResource = (Resource) this.data;
                Resource resource = (Resource) value;

                // Loading values are ignored. Otherwise the feature flags source is detached and
                // the first error found is posted, checking the token refresh resource, then the
                // user fetch resource, then this value.
                if (!resource.isLoading()) {
                    result.removeSource(featureFlagsData);

                    if (tokenRefreshResource.isError()) {
                        result.postValue(tokenRefreshResource);
                    } else if (fullUserFetchResource.isError()) {
                        result.postValue(fullUserFetchResource);
                    } else if (resource.isError()) {
                        result.postValue(resource);
                    }

                    result.postValue(Resource.success(null));
                }

                return;
            }
            default: {
                RewardsPresenter rewardsPresenter = (RewardsPresenter) source;
                MediatorLiveData incentiveResult = (MediatorLiveData) sink;
                LiveData challengesData = (LiveData) callback;
                Context context = (Context) this.data;

                Resource challengesResource = (Resource) value;

                // Null is handled like an error: the challenges source is detached and a localized
                // IOException is posted in place of the original throwable.
                if (challengesResource == null || challengesResource.isError()) {
                    incentiveResult.removeSource(challengesData);
                    incentiveResult.postValue(Resource.error(new IOException(context.getString(R.string.error_get_incentives_failed))));

                    return;
                }

                // A value that is neither error nor success, such as loading, posts nothing and
                // keeps the source attached; a success with a null list detaches it without
                // posting.
                if (challengesResource.isSuccess()) {
                    incentiveResult.removeSource(challengesData);
                    List list = (List) challengesResource.data;

                    if (list != null) {
                        Logger.info("Save challenges '%s'", list);
                        ChallengeLoader challengeRepository = rewardsPresenter.challengeRepository;
                        Logger.info("Save challenges: %s", list);
                        PreferencesStore store = challengeRepository.store;
                        // The list is saved under DataStore.challenges and read back as Challenge
                        // objects, so the tickets are built from what the store returns.
                        store.putList("DataStore.challenges", list);
                        List<RewardUITicket> rewardUITickets = new ArrayList<>();
                        Logger.info("Get challenges from store");
                        List storedChallenges = store.getList("DataStore.challenges", Challenge.class);
                        List<RewardUITicket> active = new ArrayList<>();
                        List<RewardUITicket> archived = new ArrayList<>();

                        if (!AppInjector.isNullOrEmpty(storedChallenges)) {
                            Iterator iterator = storedChallenges.iterator();

                            while (iterator.hasNext()) {
                                Challenge challenge = (Challenge) iterator.next();
                                RewardUITicket ticket = new RewardUITicket(context, challenge);

                                // Statuses other than Current, Past or Archived get no ticket.
                                if (challenge.getStatus() == Challenge.Status.Current) {
                                    active.add(ticket);
                                } else if (challenge.getStatus() == Challenge.Status.Past ||
                                        challenge.getStatus() == Challenge.Status.Archived) {
                                    archived.add(ticket);
                                }
                            }
                        }

                        Resources listHeaderResources = context.getResources();

                        // Each non-empty group gets a header ticket first; two current and one
                        // past challenge give Active header, two tickets, Archived header, one
                        // ticket, five items in all. With no tickets an empty list is still posted
                        // as success.
                        if (active.size() > 0) {
                            rewardUITickets.add(new RewardUITicket(listHeaderResources.getString(R.string.active), true));
                            rewardUITickets.addAll(active);
                        }

                        if (archived.size() > 0) {
                            rewardUITickets.add(new RewardUITicket(listHeaderResources.getString(R.string.archived), true));
                            rewardUITickets.addAll(archived);
                        }

                        incentiveResult.postValue(Resource.success(rewardUITickets));
                    }
                }
            }
        }
    }

    @Override
    public final void accept(Object data) throws IOException {
        CommuteRepository commuteRepository = (CommuteRepository) source;
        JsonAdapter responseAdapter = (JsonAdapter) sink;
        MutableLiveData liveData = (MutableLiveData) callback;
        List pendingList = (List) this.data;
        ResponseBody body = (ResponseBody) data;

        liveData.setValue(Resource.success((CommuteBatchRequestResponse)
                responseAdapter.fromJson(body.source())));
        commuteRepository.removePendingCommutes("DataStore.pendingCommuteSummary", pendingList);
        commuteRepository.removePendingCommutes("DataStore.pendingCommuteSummaryWithDate", pendingList);
    }

}
