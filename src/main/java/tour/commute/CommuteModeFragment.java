/*
 * Tour screen where the user chooses a commute mode from a dropdown. onActivityCreated loads the
 * visible modes through the activity-scoped view model, then posts CommuteTask on the icon button.
 * submit looks up the mode that matches the binding's label and sends its value to the server for
 * the stored user. Each request state goes into a MediatorLiveData that ResultHandler observes,
 * and onUserSaved stores the user through the view model. onStop dismisses the popup if one is
 * open.
 */
package tour.commute;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.melraria.astro.R;
import com.melraria.astro.infra.model.User;
import com.melraria.astro.infra.model.commute.CommuteMode;
import com.melraria.astro.infra.model.commute.CommuteModeUpdateData;

import app.databinding2.IconButtonBindingBase;

import app.connect.account.ClickHandler;
import app.connect.account.ResultHandler;

import app.popup.CommutePopup;

import io.reactivex.Single;

import io.reactivex.internal.observers.ConsumerSingleObserver;
import io.reactivex.internal.operators.single.SingleObserveOn;
import io.reactivex.internal.operators.single.SingleSubscribeOn;

import app.loader2.ErrorConsumer;
import app.loader2.ResultConsumer;
import app.loader2.UserLoader;

import logging.Logger;

import app.profile.TourBaseFragment;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import app.remote.Resource;

import app.commute.ui.CommuteTask;

import app.util.CommuteHelper;

import java.util.ArrayList;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Scheduler;

/**
 * Tour screen in which the user sets their commute mode.
 */
public final class CommuteModeFragment extends TourBaseFragment {

    public CommuteViewModel viewModel;
    public ViewModelProvider.Factory viewModelFactory;
    /**
     * Assigned in onActivityCreated. It is an empty list, never null, when there is no stored user
     * or no visible modes.
     */
    public ArrayList<CommuteMode>commuteModes;
    public IconButtonBindingBase binding;
    public static final int defaultValue = 0;
    /**
     * Stays null until a popup is shown, which is why onStop checks it.
     */
    public CommutePopup dialog;

    @Override public final String getScreenName() {
        return "user/commute mode";
    }

    @Override public final void submit() {
        hideKeyboard();
        showProgress(false);
        // When no mode matches the label, commuteValue is null and the request is still sent with
        // that null value.
        CommuteMode commuteMode = CommuteHelper.findModeByLabel(binding.label, commuteModes);
        String commuteValue = (commuteMode != null) ? commuteMode.getValue() : null;
        UserLoader users = viewModel.userRepository;
        // Requires a stored user, because the result of loadUserFromStore is dereferenced
        // directly.
        String uuid = users.loadUserFromStore().getUuid();
        Logger.d("Update user '%s' commute mode", uuid);
        Logger.d("Update '%s' commute mode", uuid);
        // Values are set before observe is called. LiveData hands its latest value to an observer
        // once that observer is active, so ResultHandler still gets the idle or loading state.
        MediatorLiveData result = new MediatorLiveData<>();
        /* Without a connection the request is not sent */
        if (!users.config.connected) {
            // No request is sent, and the idle resource is the only value the handler gets.
            result.setValue(Resource.idle());
        } else {
            // Loading is set before subscribing, so the handler sees loading first and then the
            // success or error written by the consumers.
            result.setValue(Resource.loading(null));
            CommuteModeUpdateData data = new CommuteModeUpdateData(commuteValue);
            Single<User> request = users.api.updateCommuteMode(uuid, data);
            // The request is wrapped by ensureValidSession and subscribed on the io scheduler, so
            // the network call runs off the main thread.
            Single subscribed = users.wrapper.ensureValidSession(request).subscribeOn(Schedulers.io());
            Scheduler mainThread = AndroidSchedulers.mainThread();
            // Building SingleObserveOn directly does the same as calling observeOn(mainThread).
            // The consumers therefore call setValue on the main thread, which LiveData requires.
            Single observed = new SingleObserveOn<>(subscribed, mainThread);
            ResultConsumer onSuccess = new ResultConsumer(result, 8);
            ErrorConsumer onError = new ErrorConsumer(result, 6);
            observed.subscribe(new ConsumerSingleObserver<>(onSuccess, onError));
        }
        // The fragment is the lifecycle owner, so the handler gets values only while the fragment
        // is active.
        result.observe(this, new ResultHandler(this, 6));
    }

    @Override public final void onUserSaved(User user) {
        viewModel.saveUser(user);
    }

    @Override public final void showProgress(boolean show) {
        binding.setSelected(show);
    }

    @Override public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        CommuteViewModel model = ViewModelProviders.of(getActivity(), viewModelFactory)
                .get(CommuteViewModel.class);
        viewModel = model;
        ArrayList<CommuteMode> modes = new ArrayList<>();
        // With no stored user the visible modes are not requested and the list stays empty.
        if (model.userRepository.loadUserFromStore() != null) {
            ArrayList<CommuteMode> visibleModes = model.requestHelper.getVisibleCommuteModes();
            if (visibleModes != null) {
                modes = visibleModes;
            }
        }
        commuteModes = modes;
        // View.post queues the task on the UI thread, so it runs after onActivityCreated has
        // returned and commuteModes is set.
        binding.iconButton.post(new CommuteTask(this, 2));
    }

    @Override public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        int toolbarMenuRes = (hasNextButton) ? R.menu.tour_fragment_next : R.menu.tour_fragment_save;
        inflater.inflate(toolbarMenuRes, menu);
    }

    @Override public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        binding = DataBindingUtil.inflate(inflater, R.layout.tour_fragment_commute_mode, container,
                false, null);
        showProgress(true);
        // Adds the dropdown arrow at the end of the button.
        binding.iconButton.setEndIcon(R.drawable.icv_dropdown);
        binding.setHandler(new ClickHandler(this, 10));
        return binding.getRoot();
    }

    @Override public final void onStop() {
        // The popup is dismissed before super.onStop.
        if (dialog != null) {
            dialog.dismiss();
        }
        super.onStop();
    }
}
