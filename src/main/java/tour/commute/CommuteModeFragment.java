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

import i.i0_2;

import i6.l;

import io.reactivex.internal.observers.ConsumerSingleObserver;
import io.reactivex.internal.operators.single.SingleObserveOn;
import io.reactivex.internal.operators.single.SingleSubscribeOn;

import app.loader2.ErrorConsumer;
import app.loader2.ResultConsumer;
import app.loader2.UserLoader;

import logging.Logger;

import app.profile.TourBaseFragment;

import q0.k_2;
import q0.n_2;
import q0.o_2;

import app.remote.Resource;

import app.commute.ui.CommuteTask;

import app.util.CommuteHelper;

import java.util.ArrayList;

/**
 * Tour screen in which the user sets their commute mode.
 */
public final class CommuteModeFragment extends TourBaseFragment {

    public CommuteViewModel viewModel;
    public n_2.b_2 viewModelFactory;
    public ArrayList<CommuteMode>commuteModes;
    public IconButtonBindingBase binding;
    public static final int defaultValue = 0;
    public i0_2 dialog;

    @Override public final String getScreenName() {
        return "user/commute mode";
    }

    @Override public final void submit() {
        hideKeyboard();
        showProgress(false);
        CommuteMode commuteMode = CommuteHelper.findModeByLabel(binding.getLabel(), commuteModes);
        // When no mode matches the label, the update is sent with a null value.
        String commuteValue = (commuteMode != null) ? commuteMode.getValue() : null;
        UserLoader users = viewModel.userRepository;
        String uuid = users.loadUserFromStore().getUuid();
        Logger.d("Update user '%s' commute mode", uuid);
        Logger.d("Update '%s' commute mode", uuid);
        // The result is created before the branch so that the handler attached at the end receives
        // either outcome.
        k_2 result = new k_2<>();
        /* Without a connection the request is not sent */
        if (!users.network.connected) {
            // No request is sent, and the noNetwork resource is the only value the handler gets.
            result.h(Resource.noNetwork());
        } else {
            result.h(Resource.loading(null));
            CommuteModeUpdateData data = new CommuteModeUpdateData(commuteValue);
            l<User> request = users.api.updateCommuteMode(uuid, data);
            // The request passes through requestTransformer before the subscribe and observe
            // schedulers are applied.
            SingleSubscribeOn subscribed = users.requestTransformer.apply(request).e(q6.a_2.b);
            j6.c_2 mainThread = j6.a_2.a();
            l observed = new SingleObserveOn<>(subscribed, mainThread);
            // Success and error both write into the same result that the handler observes.
            ResultConsumer onSuccess = new ResultConsumer(result, 8);
            ErrorConsumer onError = new ErrorConsumer(result, 6);
            observed.a(new ConsumerSingleObserver<>(onSuccess, onError));
        }
        result.d(this, new ResultHandler(this, 6));
    }

    @Override public final void onUserSaved(User user) {
        viewModel.saveUser(user);
    }

    @Override public final void showProgress(boolean show) {
        binding.setSelected(show);
    }

    @Override public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        CommuteViewModel model = o_2.b(getActivity(), viewModelFactory)
                .a(CommuteViewModel.class);
        viewModel = model;
        // This defaults to an empty list when there is no stored user or no visible modes, so
        // commuteModes is never null after this method.
        ArrayList<CommuteMode> modes = new ArrayList<>();
        if (model.userRepository.loadUserFromStore() != null) {
            ArrayList<CommuteMode> visibleModes = model.requestHelper.getVisibleCommuteModes();
            if (visibleModes != null) {
                modes = visibleModes;
            }
        }
        commuteModes = modes;
        // CommuteTask is posted to the button's queue, so it runs after this method returns and
        // after commuteModes is set.
        binding.iconButton.post(new CommuteTask(this, 2));
    }

    @Override public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        int toolbarMenuRes = (inTour) ? R.menu.tour_fragment_next : R.menu.tour_fragment_save;
        inflater.inflate(toolbarMenuRes, menu);
    }

    @Override public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        binding = DataBindingUtil.inflate(inflater, R.layout.tour_fragment_commute_mode, container,
                false, null);
        showProgress(true);
        binding.iconButton.setIcon(R.drawable.icv_dropdown);
        binding.setHandler(new ClickHandler(this, 10));
        return binding.getRoot();
    }

    @Override public final void onStop() {
        // The dialog is null until one is shown. It is dismissed here so it does not outlast the
        // visible screen.
        if (dialog != null) {
            dialog.dismiss();
        }
        super.onStop();
    }
}
