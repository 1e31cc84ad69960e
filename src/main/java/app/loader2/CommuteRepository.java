/*
 * Loads commutes from the api and submits or deletes batches of them, reporting each batch
 * operation through a new MutableLiveData of Resource that the caller observes. The nullable query
 * fields are read when the list or single request is built, so they act as parameters set
 * beforehand. Batch calls check input and connectivity first, post loading, then run the request
 * on the io scheduler and deliver results on the main thread. A successful delete also prunes the
 * deleted uuids from the cached pending-commute summaries.
 */
package app.loader2;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;

import app.callbacks.ActionDispatcher;
import app.injection.ConnectivityReceiver;
import app.injection.PreferencesStore;
import logging.Logger;
import app.messages.EmptyMessages;
import app.remote.AstroApi;
import app.remote.AuthRefresher;
import app.remote.Resource;
import util.AppInjector;
import com.melraria.astro.infra.model.commute.Commute;
import com.melraria.astro.infra.model.commute.CommuteStatus;
import com.melraria.astro.infra.model.commute.PendingCommuteSummary;
import com.melraria.astro.infra.model.commute.batch.CommuteBatchRequestData;
import com.melraria.astro.infra.model.commute.batch.CommuteBatchRequestResponse;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Date;
import java.util.List;

public final class CommuteRepository extends BaseLoader<Commute> {

    public final PreferencesStore store;
    public final AstroApi api;
    public final  AuthRefresher transformer;

    @Nullable
    public String sourceId;
    @Nullable
    public Integer page;
    @Nullable
    public Integer pageSize;
    @Nullable
    public Date date;
    @Nullable
    public String commuteUuid;
    @Nullable
    public CommuteStatus status;

    public CommuteRepository(
            ConnectivityReceiver config,
            PreferencesStore store,
            AstroApi api,
            AuthRefresher transformer
    ) {
        super(config);
        this.store = store;
        this.api = api;
        this.transformer = transformer;
    }

    @NonNull
    @Override
    public Single<List<Commute>> createListSingle() {
        // Status and date are turned into strings, with null staying null; page and pageSize pass
        // through unchanged.
        final CommuteStatus status = this.status;
        final String statusStr = status != null ? status.toString() : null;
        final Date date = this.date;
        final String formattedDate = date != null ? AppInjector.formatDate(date) : null;
        final Single<List<Commute>> single =
                api.getCommutes(commuteUuid, statusStr, page, pageSize, formattedDate);

        return transformer.ensureValidSession(single);
    }

    @NonNull
    @Override
    public Single<Commute> createSingle() {
        final Single<Commute> single = api.getCommute(commuteUuid, sourceId);

        return transformer.ensureValidSession(single);
    }

    /**
     * An empty list posts an error and no connection posts idle; neither case sends a request. The
     * LiveData is new on every call, so the caller must observe the returned instance.
     */
    @SuppressLint("CheckResult")
    public MutableLiveData submitCommuteBatch(
            @NonNull String userUuid, @NonNull List<Commute> commutes) {
        final MutableLiveData<Resource<CommuteBatchRequestResponse>> liveData = new MutableLiveData<>();

        if (commutes.isEmpty()) {
            Logger.warn(EmptyMessages.commutesLabel);

            liveData.postValue(Resource.error(new IllegalArgumentException(EmptyMessages.commutesLabel)));
        } else if (!config.connected) {
            liveData.postValue(Resource.idle());
        } else {
            final CommuteBatchRequestData commuteBatchRequestData =
                    new CommuteBatchRequestData(userUuid, commutes);

            // Posted before subscribing so observers see loading first; the error handler,
            // ResultConsumer case 0, uses setValue, which is allowed because it runs after
            // observeOn on the main thread.
            liveData.postValue(Resource.loading(null));

            transformer.ensureValidSession(api.bulkConfirmCommutes(userUuid, commuteBatchRequestData))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ActionDispatcher(1, this, liveData), new ResultConsumer(liveData, 0));
        }

        return liveData;
    }

    @SuppressLint("CheckResult")
    public MutableLiveData deleteCommutes(
            @NonNull String userUuid,
            @NonNull final List<Commute> commutes
    ) {
        final MutableLiveData<Resource<CommuteBatchRequestResponse>> liveData = new MutableLiveData<>();

        if (commutes.isEmpty()) {
            final String errorMessage = EmptyMessages.commutesLabel;

            Logger.warn(errorMessage);

            liveData.postValue(Resource.error(new IllegalArgumentException(errorMessage)));
        } else if (!config.connected) {
            liveData.postValue(Resource.idle());
        } else {
            liveData.postValue(Resource.loading(null));

            final CommuteBatchRequestData commuteBatchRequestData =
                    new CommuteBatchRequestData(userUuid, commutes);

            // A Moshi adapter is built on each call to parse the raw delete response body inside
            // ChallengeResultHandler.accept.
            JsonAdapter<CommuteBatchRequestResponse> responseAdapter = new Moshi.Builder().build().adapter(CommuteBatchRequestResponse.class);

            // On success ChallengeResultHandler.accept parses the body, sets success and prunes
            // both pending keys with the deleted commutes; on failure ResultConsumer case 2 logs
            // the throwable and sets an error.
            transformer.ensureValidSession(api.bulkDeleteCommutes(userUuid, commuteBatchRequestData))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            new ChallengeResultHandler(this, responseAdapter, liveData, commutes, 0),
                            new ResultConsumer(liveData, 2));
        }

        return liveData;
    }

    /**
     * Only the first PendingCommuteSummary in the stored list is inspected. Example: stored ids a,
     * b, c and deleted commutes b and x leave a and c and rewrite the key, while deleting a, b and
     * c removes the key entirely.
     */
    public void removePendingCommutes(
            @NonNull String key, @NonNull List<Commute> deletedCommutes) {
        final List<PendingCommuteSummary> pendingList = store.getList(key, PendingCommuteSummary.class);

        if (AppInjector.isNullOrEmpty(pendingList)) {
            // If there are no pending commutes, there is nothing to remove.

            return;
        }

        PendingCommuteSummary pendingCommuteSummary = pendingList.get(0);
        List<String> ids = pendingCommuteSummary.getIds();
        boolean removed = false;

        for (final Commute commute : deletedCommutes) {
            // The or-assignment keeps removed true once any uuid has matched; List.remove drops
            // only the first occurrence of each uuid.
            removed |= ids.remove(commute.getUuid());
        }

        if (!removed) {
            // If none of the deleted commutes were contained in the pending list, this  method
            // shouldn't do anything.

            return;
        }

        if (ids.isEmpty()) {
            // If this deletion removed all the pending commutes, the pending commutes should be removed
            // from the store.

            store.preferences.edit().remove(key).apply();
        } else {
            // If this deletion hasn't removed all the pending commutes, the store's pending commutes
            // should be updated without the deleted commutes.

            store.putList(key, pendingList);
        }
    }
}
