/*
 * One callback object serving four roles, chosen by which interface method the caller invokes and,
 * for accept, by kind. As an RxJava Function, it saves a refreshed login and returns a pending
 * request. As a LiveData Observer, it handles the result of deleting commutes in
 * MainCommutesFragment. As a Consumer, it reports failed trace uploads, pushes errors into a
 * MediatorLiveData or finishes a site login. As a task listener, it forwards a push token. owner
 * and response are raw Objects cast per role, so the wrong types throw ClassCastException.
 */
package app.remote;

import android.content.Context;
import android.text.TextUtils;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.melraria.astro.infra.event.commutes.RefreshCommutesEvent;
import com.melraria.astro.infra.locationtracking.GeofenceBroadcastReceiver;
import com.melraria.astro.infra.model.commute.Commute;
import com.melraria.astro.infra.model.commute.CommuteStatus;
import com.melraria.astro.infra.model.commute.batch.CommuteBatchRequestResponse;
import com.melraria.astro.infra.model.connect.LoginResponseData;
import com.melraria.astro.ui.main.commutes.MainCommutesFragment;
import com.google.firebase.iid.InstanceIdResult;

import app.injection.PreferencesStore;
import app.loader2.SiteLoader;
import app.profile.ProfileViewModel;
import app.util.DialogUtils;

import util.AppInjector;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

import logging.Logger;

/**
 * Callback shared by several request flows; the kind selects what accept does.
 */
public final class ResponseHandler implements Function, Consumer, Observer, OnCompleteListener {
    /**
     * Consulted only by accept; onChanged, apply and onComplete ignore it.
     */
    public final int kind;
    public final Object owner;
    public final Object response;

    public ResponseHandler(int kind, Object owner, Object response) {
        this.kind = kind;
        this.owner = owner;
        this.response = response;
    }

    /**
     * owner must be the MainCommutesFragment and response the list of commutes sent for deletion;
     * resourceObj is the Resource holding the batch delete response.
     */
    @Override
    public final void onChanged(Object resourceObj) {
        MainCommutesFragment fragment = (MainCommutesFragment) owner;
        List commutes = (List) response;
        Resource resource = (Resource) resourceObj;
        if (resource.status == Resource.SUCCESS) {
            CommuteBatchRequestResponse batchResponse = (CommuteBatchRequestResponse) resource.data;
            ArrayList<Commute> deleted = new ArrayList<>();
            for (Commute commute : (List<Commute>) commutes) {
                // A commute counts as deleted unless its uuid is in the response's error list. For
                // example, 3 selected with one uuid in errors leaves 2 deleted, and the size
                // mismatch below shows the could-not-delete dialog.
                if (!batchResponse.getErrors().contains(commute.getUuid())) {
                    deleted.add(commute);
                }
            }
            if (deleted.size() != commutes.size()) {
                Context context = fragment.getContext();
                DialogUtils.showDialog(context,
                        DialogUtils.getStringOrNull(context, com.melraria.astro.R.string.error_default),
                        DialogUtils.getStringOrNull(context, com.melraria.astro.R.string.could_not_delete_one_or_more_commutes),
                        true,
                        DialogUtils.getStringOrNull(context, com.melraria.astro.R.string.got_it),
                        null, null, null, null, null);
            }
            int status = resource.status;
            if (status != Resource.SUCCESS) {
                if (status == Resource.ERROR) {
                    Logger.error("Delete commutes failed: %s", resource.getErrorMessage());
                }
            } else {
                Logger.debug("On delete commutes success");
                fragment.removeSelectedCommutes();
                // When the fragment shows ToReview, this branch is skipped and the All list is
                // refreshed below; the early return keeps other lists from posting that All
                // refresh.
                if (!CommuteStatus.ToReview.equals(fragment.status)) {
                    // Refresh the review list only if a deleted commute was waiting for review
                    boolean needsReview = false;
                    for (Commute commute : deleted) {
                        CommuteStatus commuteStatus = commute.getStatus();
                        if (CommuteStatus.Missing.equals(commuteStatus) || CommuteStatus.Pending.equals(commuteStatus)) {
                            needsReview = true;
                            break;
                        }
                    }
                    if (needsReview) {
                        fragment.eventBus.post(new RefreshCommutesEvent(CommuteStatus.ToReview));
                    }
                    return;
                }
                fragment.eventBus.post(new RefreshCommutesEvent(CommuteStatus.All));
            }
        }
    }

    @Override
    public final void accept(Object value) {
        switch (kind) {
            case 1:
                {
                    // Failure consumer for a trace upload: the error value is ignored, and only
                    // the number of traces in response appears in the notification.
                    GeofenceBroadcastReceiver receiver = (GeofenceBroadcastReceiver) owner;
                    List traces = (List) response;
                    receiver.showNotification("Failed sending traces", "Failed to send " + traces.size() + " traces");
                    return;
                }
            case 2:
                {
                    MediatorLiveData liveData = (MediatorLiveData) response;
                    Throwable error = (Throwable) value;
                    Logger.error(error);
                    Resource errorResource = Resource.error(error);
                    Object current = liveData.getValue();
                    Resource currentResource = (Resource) current;
                    // Do not post a second error over an error that is already shown
                    if (currentResource == null || currentResource.status != Resource.ERROR) {
                        // LiveData.setValue must be called on the main thread, so this consumer
                        // has to run there.
                        liveData.setValue(errorResource);
                    }
                    return;
                }
            default:
                {
                    // Login success consumer for SiteLoader. A non-null response is saved through
                    // AppInjector, the refresh-user-on-start flag is cleared and success is
                    // posted. A null response posts an error and points the service config back at
                    // the default base URL.
                    SiteLoader loader = (SiteLoader) owner;
                    MediatorLiveData liveData = (MediatorLiveData) response;
                    LoginResponseData data = (LoginResponseData) value;
                    Logger.debug("Handle login success");
                    if (data != null) {
                        PreferencesStore store = loader.store;
                        AppInjector.saveLoginResponse(data, store);
                        store.putBoolean("DataStore.refreshUserOnStart", false);
                        liveData.setValue(Resource.success(null));
                    } else {
                        NullPointerException error = new NullPointerException("Login response is null");
                        Logger.error(error);
                        liveData.setValue(Resource.error(error));
                        Logger.debug("Reset service");
                        ServiceConfig config = loader.svi;
                        Logger.info("Reset service");
                        Logger.debug("Reset base url");
                        // Only the base URL is reset here; unlike SessionManager.reset, the stored
                        // preferences stay as they are.
                        config.setBaseUrl(ServiceConfig.defaultUrl());
                    }
                    return;
                }
        }
    }

    @Override
    public final Object apply(Object loginResponse) {
        // Serves as the flatMap step in AuthRefresher.ensureValidSession: the login response is
        // persisted before the held request is returned, so that request runs only after the new
        // credentials are saved.
        AuthRefresher refresher = (AuthRefresher) this.owner;
        LoginResponseData data = (LoginResponseData) loginResponse;
        AppInjector.saveLoginResponse(data, refresher.store);
        return this.response;
    }

    @Override
    public final void onComplete(Task task) {
        // owner is the ProfileViewModel, and response is an extra string passed along with the
        // token to updatePushToken.
        ProfileViewModel viewModel = (ProfileViewModel) owner;
        String extra = (String) response;
        String token = ((InstanceIdResult) task.getResult()).getToken();
        // TextUtils.isEmpty covers both null and zero-length tokens, so neither one reaches the
        // repository.
        if (TextUtils.isEmpty(token)) {
            Logger.error("Token is empty");
        } else {
            viewModel.userRepository.updatePushToken(token, extra);
        }
    }

}
