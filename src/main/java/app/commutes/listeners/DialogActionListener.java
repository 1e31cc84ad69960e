/*
 * Handles dialog positive clicks from four screens through one listener, casting first and second
 * by type and then acting. The actions are: open the override-mode ConfirmTripsDialog for selected
 * commutes, open the profile URL, leave an incentive, or open the address page of settings. The
 * leave branch builds its request chain by hand. The API call is wrapped in ensureValidSession,
 * subscribed on the io scheduler and observed on the main thread. Its success and error consumers
 * write into a MediatorLiveData, which the fragment observes through ResultDispatcher.
 */
package app.commutes.listeners;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;

import app.callbacks.ResultDispatcher;
import com.melraria.astro.infra.model.reward.Incentive;
import com.melraria.astro.infra.model.reward.RewardBase;
import com.melraria.astro.ui.main.MainActivity;
import com.melraria.astro.ui.main.commutes.MainCommutesFragment;
import com.melraria.astro.ui.main.settings.SettingsActivity;
import app.incentive.IncentiveDetailFragment;
import app.loader2.ErrorConsumer;
import app.loader2.IncentivesLoader;
import app.loader2.ResultConsumer;
import logging.Logger;
import app.ui.profile.BackgroundLocationViewModel;
import app.remote.Resource;
import app.ui.rewards.RewardsPresenter;
import app.profile2.ProfileStatsFragment;
import app.util.DeviceUtils;

import androidx.lifecycle.MediatorLiveData;

import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.observers.ConsumerSingleObserver;
import io.reactivex.internal.operators.single.SingleObserveOn;
import io.reactivex.internal.operators.single.SingleSubscribeOn;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * type fixes what first and second hold: 0 MainCommutesFragment and the selected commute list, 1
 * ProfileStatsFragment and a Context, 2 IncentiveDetailFragment and an Incentive, and any other
 * value BackgroundLocationViewModel and MainActivity.
 */
public final class DialogActionListener
        implements android.content.DialogInterface.OnClickListener {

    /**
     * Chooses the branch; the class comment lists what first and second must hold for each value.
     */
    public final int type;

    public final Object first;

    public final Object second;

    public DialogActionListener(int type, Object first, Object second) {
        this.type = type;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        ProfileStatsFragment baseFragment;
        MainCommutesFragment mainCommutesFragment;
        IncentiveDetailFragment incentiveFragment;
        RewardBase reward;
        BackgroundLocationViewModel bgViewModel;
        MainActivity mainActivity;
        Context context;
        switch (type) {
            case 0:
                mainCommutesFragment = (MainCommutesFragment) first;
                // Its size becomes the dialog's count, and the same list goes to
                // OverrideModeConfirmHandler, which later sets each commute's mode.
                List list = (List) second;
                mainCommutesFragment.session.trackEvent("commutes", "batch show override mode");
                StatFactory viewModel = mainCommutesFragment.viewModel;
                // The modes offered in the dialog's dropdown come from distanceRepository.
                ArrayList commuteSourceList = viewModel.distanceRepository.getVisibleCommuteModes();
                String mode = viewModel.settings.loadUserFromStore().getCommuteMode();
                // A null or empty stored mode falls back to "walk", as in
                // CommuteConfirmClickListener.
                if (TextUtils.isEmpty(mode)) {
                    mode = "walk";
                }
                // For example, with three selected commutes the dialog is given 3, and confirming
                // sets all three to the chosen mode.
                new ConfirmTripsDialog(mainCommutesFragment.getContext(), commuteSourceList,
                        mode, list.size(), new OverrideModeConfirmHandler
                        (mainCommutesFragment, list)).show();
                mainCommutesFragment.session.trackScreenView(mainCommutesFragment.getActivity(),
                        "batch confirm override mode");
                return;
            case 1:
                baseFragment = (ProfileStatsFragment) first;
                context = (Context) second;
                // The Context comes from second, not from the fragment, and the URL from the
                // fragment's siteViewModel.
                DeviceUtils.openUrl(context, baseFragment.siteViewModel.getProfileUrl());
                return;
            case 2:
                incentiveFragment = (IncentiveDetailFragment) first;
                reward = (Incentive) second;
                int modeIndex = IncentiveDetailFragment.DEFAULT_MODE;
                RewardsPresenter rewardsPresenter = incentiveFragment.rewardsPresenter;
                // uuid is the incentive's id and uuid2 below is the stored user's; deleteIncentive
                // takes the user's first.
                String uuid = reward.getUuid();
                rewardsPresenter.getClass();
                Logger.info("Leave incentive with id %s", uuid);
                String uuid2 = rewardsPresenter.sessionRepository.loadUserFromStore().getUuid();
                IncentivesLoader incentivesLoader = rewardsPresenter.incentiveRepository;
                incentivesLoader.getClass();
                // Publish a loading state, then the result of the leave request
                MediatorLiveData result = new MediatorLiveData<>();
                // The loading value is in place before the request starts, and an observer added
                // later receives the latest value set.
                result.setValue(Resource.loading(null));
                Single<Incentive> observableSingle = incentivesLoader.api.deleteIncentive(uuid2, uuid);
                // Subscribing on Schedulers.io runs the call off the main thread; SingleObserveOn
                // then delivers the outcome to the consumers on the main thread.
                SingleSubscribeOn subscribed = new SingleSubscribeOn<>(incentivesLoader.wrapper.ensureValidSession(observableSingle), Schedulers.io());
                Scheduler mainScheduler = AndroidSchedulers.mainThread();
                Single single = new SingleObserveOn<>(subscribed, mainScheduler);
                ResultConsumer onSuccess = new ResultConsumer(result, 5);
                ErrorConsumer onError = new ErrorConsumer(result, 3);
                // Subscribing here is what starts the request; until this line the chain only
                // describes it.
                single.subscribe(new ConsumerSingleObserver<>(onSuccess, onError));
                // With the fragment as lifecycle owner, ResultDispatcher gets values only while
                // the fragment is started.
                result.observe(incentiveFragment, new ResultDispatcher(10, incentiveFragment));
                incentiveFragment.session.trackEvent("rewards", "incentive leave");
                return;
            default:
                bgViewModel = (BackgroundLocationViewModel) first;
                mainActivity = (MainActivity) second;
                // bgViewModel and the navigator are only touched by getClass, which throws if
                // either is null; the settings intent is built here directly.
                bgViewModel.getClass();
                mainActivity.navigator.getClass();
                Intent intent = new Intent(mainActivity, SettingsActivity.class);
                intent.putExtra("SettingsActivity.startFragment", SettingsActivity.StartFragment.Address);
                mainActivity.startActivity(intent);
        }
    }
}
