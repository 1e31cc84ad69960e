/*
 * Handles a view click for one of several screens, picking the branch from the integer actionType
 * fixed at construction and casting listener to the screen class that branch expects, so a
 * mismatched pair throws ClassCastException only when a click arrives. Most branches then switch
 * on the clicked view's id and ignore ids they do not list. Network branches share one shape: a
 * new MediatorLiveData is seeded with an error, idle or loading Resource, a Single from the
 * loader's api is subscribed on the io scheduler and observed on the Android main thread with
 * success and error consumers that are handed that same LiveData, and the screen observes the
 * LiveData with its own lifecycle. The remaining branches push fragments through a Navigator's
 * fragment manager, show confirmation dialogs or popups, or call straight into the screen.
 */
package app.connect.account;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import androidx.appcompat.app.ActionBar;

import app.homework.HomeWorkSelectFragment;

import app.ui.BaseActivity;

import app.callbacks.ActionDispatcher;
import app.callbacks.ResultDispatcher;

import app.commutes.listeners.ActionClickListener;
import app.commutes.listeners.ConfirmTripsDialog;
import app.commutes.listeners.DialogActionListener;

import app.dashboard.DashboardFragment;

import util.AppInjector;

import app.incentive.IncentiveDetailFragment;
import app.incentive.IncentiveRefreshCallback;

import app.ui.base.ViewClickListener;

import app.loader2.ErrorConsumer;
import app.loader2.IncentivesLoader;
import app.loader2.PointProgramLoader;
import app.loader2.ResultConsumer;
import app.loader2.SiteLoader;
import app.loader2.UserLoader;

import app.messages.NullMessages;

import app.navigation.Navigator;

import app.ui.profile.PersonalInfoFragment;

import profile.EditProfileFragment;

import rewards.PointProgramRedeemDialog;

import app.remote.Resource;
import app.remote.ResponseHandler;

import app.ui.rewards.RewardsPresenter;

import tour.commute.CommuteDaysFragment;
import tour.commute.CommuteModeFragment;
import tour.commute.CommuteScheduleFragment;
import tour.commute.CommuteTimesFragment;

import settings.TrackingLogsMapFragment;

import app.util.DeviceUtils;
import app.util.DialogUtils;

import app.ui.welcome.WelcomeFragment;

import com.melraria.astro.R;
import com.melraria.astro.infra.exception.InvalidLoginDataException;
import com.melraria.astro.infra.model.User;
import com.melraria.astro.infra.model.connect.ConnectData;
import com.melraria.astro.infra.model.location.DebugTripRequestData;
import com.melraria.astro.infra.model.location.Trace;
import com.melraria.astro.infra.model.reward.Challenge;
import com.melraria.astro.infra.model.reward.Incentive;
import com.melraria.astro.infra.model.reward.batch.IncentiveBatchRequestData;
import com.melraria.astro.infra.model.reward.batch.InventoryBatchRequestData;
import com.melraria.astro.ui.connect.site.ConnectChooseSiteFragment;
import com.melraria.astro.ui.main.commutes.MainCommutesFragment;
import com.melraria.astro.ui.main.rewards.detail.challenge.LeaderboardFragment;
import com.melraria.astro.ui.main.rewards.detail.challenge.MainChallengeDetailsFragment;
import com.melraria.astro.ui.main.settings.SettingsActivity;
import com.melraria.astro.ui.tour.TourActivity;

import io.reactivex.Single;

import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.observers.ConsumerSingleObserver;
import io.reactivex.internal.operators.single.SingleFlatMap;
import io.reactivex.internal.operators.single.SingleObserveOn;
import io.reactivex.internal.operators.single.SingleSubscribeOn;

import androidx.lifecycle.MediatorLiveData;

import java.util.List;
import logging.Logger;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Scheduler;

public final class ClickHandler implements ViewClickListener {
    /**
     * The screen the click belongs to; whatever its declared type, every branch casts it to a
     * concrete fragment or dialog class before use.
     */
    public final View.OnCreateContextMenuListener listener;
    /**
     * Chooses the branch in onViewClick: 0 to 11 each have their own case, and any other value,
     * negative ones included, goes to the WelcomeFragment branch.
     */
    public final int actionType;

    public ClickHandler(View.OnCreateContextMenuListener listener, int actionType) {
        this.actionType = actionType;
        this.listener = listener;
    }

    @Override
    public void onViewClick(View view) {
        // Each case ends with return or break, so exactly one screen's logic runs per click.
        switch (actionType) {
            case 0: { // ConnectAccountFragment
                ConnectAccountFragment f = (ConnectAccountFragment)listener;

                int id = view.getId();
                switch (id) {
                    // The connect screen's only handled id; the keyboard is hidden first so the
                    // result UI is not covered, and each missing piece (activity, focused view,
                    // input manager) is logged and skipped without stopping the request below.
                    case R.id.progressButton: {
                        // Hide the soft keyboard for the focused view
                        BaseActivity activity = (BaseActivity)f.getActivity();
                        if (activity == null) {
                            Logger.e(NullMessages.activityLabel);
                        } else {
                            View currentFocus = activity.getCurrentFocus();
                            if (currentFocus == null) {
                                Logger.d(NullMessages.focusedViewLabel);
                            } else {
                                InputMethodManager inputManager =
                                        (InputMethodManager)activity.getSystemService("input_method");
                                if (inputManager == null) {
                                    Logger.e(NullMessages.inputMethodManagerLabel);
                                } else {
                                    Logger.d("Hide keyboard for view with id '%s'", currentFocus.getId());
                                    inputManager.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
                                }
                            }
                        }

                        // showPinInput picks the step: true checks the connect code and looks up
                        // its sites, false sends a login link to the typed email.
                        if (f.showPinInput) {
                            ConnectAccountViewModel viewModel = f.viewModel;
                            SiteLoader siteLoader = viewModel.apiClient;
                            // A fresh LiveData per click; the observer added below gets the state
                            // set here at once and then the later result.
                            MediatorLiveData result = new MediatorLiveData<>();
                            ConnectData connectData = viewModel.connectData;
                            String code = connectData.getCode();
                            // TextUtils.isEmpty is true for both null and "", so a missing code
                            // ends as an InvalidLoginDataException error and no request is built.
                            if (TextUtils.isEmpty(code)) {
                                result.setValue(Resource.error(new InvalidLoginDataException()));
                            } else if (!siteLoader.config.connected) {
                                result.setValue(Resource.idle());
                            } else {
                                result.setValue(Resource.loading(null));
                                Logger.d("Get site for connect code '%s'", code);
                                // Building the Single does not start the call; nothing runs until
                                // the subscribe a few lines down.
                                Single request = siteLoader.api.getSites(code);
                                ActionDispatcher mapper = new ActionDispatcher(3, siteLoader, connectData);
                                // The site response is passed through the mapper by flatMap, and
                                // subscribeOn moves both the call and that mapping onto the io
                                // scheduler.
                                Single subscribed = new SingleFlatMap<>(request, mapper).subscribeOn(Schedulers.io());
                                Scheduler scheduler = AndroidSchedulers.mainThread();
                                // observeOn makes the success and error consumers run on the
                                // Android main thread.
                                Single observed = new SingleObserveOn<>(subscribed, scheduler);
                                ResponseHandler onSuccess = new ResponseHandler(3, siteLoader, result);
                                ActionDispatcher onError = new ActionDispatcher(4, siteLoader, result);
                                observed.subscribe(new ConsumerSingleObserver<>(onSuccess, onError));
                            }
                            // Registering after subscribe is still in time: results are posted to
                            // the main thread, which is busy running this click, and LiveData
                            // hands a new observer its latest value anyway.
                            result.observe(f, new ResultDispatcher(5, f));
                        } else {
                            // The email is taken as typed with no check here; an empty field is
                            // still sent when the loader is connected.
                            String email = f.binding.emailField.getText().toString();
                            ConnectAccountViewModel viewModel = f.viewModel;
                            Logger.d("Create user with email: '%s'", email);
                            UserLoader userLoader = viewModel.repository;
                            MediatorLiveData result = new MediatorLiveData<>();
                            // Same connected check as the code path: disconnected means idle and
                            // no call.
                            if (!userLoader.config.connected) {
                                result.setValue(Resource.idle());
                            } else {
                                result.setValue(Resource.loading(null));
                                // UserLoader.subscribe takes the request, the LiveData to update
                                // and a flag; its threading and result handling live in
                                // UserLoader.
                                userLoader.subscribe(userLoader.api.sendEmailLink(email), result, true);
                            }
                            result.observe(f, new ResultHandler(f, 0));
                        }

                        break;
                    }
                    default:
                        Logger.e("Cannot handle click for id '%d'", id);
                        break;
                }
                return;
            }
            case 1: { // ConnectChooseSiteFragment
                // All id handling for this screen is in its own static handleClick.
                ConnectChooseSiteFragment.handleClick((ConnectChooseSiteFragment)listener, view);
                return;
            }
            case 2: {// ConfirmTripsDialog
                ConfirmTripsDialog dialog = (ConfirmTripsDialog)listener;

                int id = view.getId();
                // Only buttonSelectMode is handled; dialog.dialog is the popup that TaskRunner
                // type 1 builds and assigns, so that runnable has to have run before this click
                // can show it.
                if(id == R.id.buttonSelectMode) {
                    Logger.d("Select mode button clicked");
                    dialog.dialog.show();
                }
                return;
            }
            case 3: { // MainCommutesFragment
                MainCommutesFragment f = (MainCommutesFragment)listener;

                // Every view id is passed on, with null as the second argument.
                f.onItemClicked(view, null);
                return;
            }
            case 4: { // DashboardFragment
                DashboardFragment f = (DashboardFragment)listener;

                int id = view.getId();
                switch (id) {
                    // The logo opens the site URL from the view model in a browser via DeviceUtils
                    // and records a "site logo" event; other ids are ignored.
                    case R.id.programImage:
                        String siteUrl = f.siteViewModel.getSiteUrl();
                        DeviceUtils.openUrl(f.getContext(), siteUrl);
                        f.session.trackEvent("site logo", "open dashboard");
                        break;
                    default:
                        break;
                }
                return;
            }
            case 5: { // MainChallengeDetailsFragment
                MainChallengeDetailsFragment f = (MainChallengeDetailsFragment)listener;

                int id = view.getId();
                switch (id) {
                    case R.id.totalTab:
                        // The assignment inside the call stores the chosen tab in statsType before
                        // showStats draws it, so the fragment remembers the tab for later redraws.
                        f.showStats(f.statsType = MainChallengeDetailsFragment.StatsType.Total);
                        break;
                    case R.id.individualTab:
                        f.showStats(f.statsType = MainChallengeDetailsFragment.StatsType.Individual);
                        break;
                    case R.id.viewFullRanking:
                        // With no challenge bound yet the ranking link does nothing.
                        Challenge challenge = f.binding.challenge;
                        if(challenge != null) {
                            Navigator navigator = f.navigator;
                            Logger.i("Show leaderboard for challenge number %s", challenge.getUuid());
                            LeaderboardFragment leaderboard = new LeaderboardFragment();
                            // Fields are set directly on the new fragment before it is shown, with
                            // highlightUser off.
                            leaderboard.challenge = challenge;
                            leaderboard.highlightUser = false;
                            if (leaderboard.getActivity() != null) {
                                leaderboard.updateLeaderboardState();
                                leaderboard.showLeaderboard(leaderboard.selectedType);
                            }
                            // Shown with the tag "leaderboard" through the navigator's fragment
                            // manager.
                            AppInjector.showFragment(navigator.fragmentManager, leaderboard, true, "leaderboard");
                        }
                        break;
                    default:
                        break;
                }
                return;
            }
            case 6: { // IncentiveDetailFragment
                IncentiveDetailFragment f = (IncentiveDetailFragment)listener;

                int id = view.getId();
                // The bound incentive is read once and used by both buttons, including the leave
                // dialog's listener.
                Incentive incentive = f.binding.incentive;
                switch (id) {
                    case R.id.progressButton:
                        // Active incentives are claimed: in the app when canClaimMobile is true,
                        // otherwise by opening the redemption URL; the "incentive claim" event is
                        // tracked in both cases.
                        if(incentive.getState() == Incentive.State.Active) {
                            if(incentive.canClaimMobile()) {
                                // claimRequested is set true only on the in-app claim path; join
                                // and leave set it false.
                                f.claimRequested = true;
                                RewardsPresenter presenter = f.rewardsPresenter;
                                String incentiveUuid = incentive.getUuid();
                                Logger.d("Claim incentive with id %s", incentiveUuid);
                                // The stored user's uuid is used twice, as the path argument and
                                // inside the request body.
                                String userUuid = presenter.sessionRepository.loadUserFromStore().getUuid();
                                IncentivesLoader loader = presenter.incentiveRepository;
                                MediatorLiveData result = new MediatorLiveData<>();
                                result.setValue(Resource.loading(null));
                                IncentiveBatchRequestData data = new IncentiveBatchRequestData(userUuid, incentiveUuid);
                                Single<Incentive> request = loader.api.claimIncentives(userUuid, data);
                                // ensureValidSession wraps the request before scheduling, so the
                                // io and main-thread settings apply to the wrapped Single.
                                Single subscribed = loader.wrapper.ensureValidSession(request).subscribeOn(Schedulers.io());
                                Scheduler scheduler = AndroidSchedulers.mainThread();
                                Single observed = new SingleObserveOn<>(subscribed, scheduler);
                                // Claim passes 4 and 2 to its consumers and 1 to
                                // IncentiveRefreshCallback, while join below passes 3, 1 and 0, so
                                // the two paths stay apart downstream.
                                ResultConsumer onSuccess = new ResultConsumer(result, 4);
                                ErrorConsumer onError = new ErrorConsumer(result, 2);
                                observed.subscribe(new ConsumerSingleObserver<>(onSuccess, onError));
                                result.observe(f, new IncentiveRefreshCallback(f, 1));
                            } else {
                                f.openRedemptionUrl(incentive.getRedemptionUrl(), true);
                            }
                            f.session.trackEvent("rewards", "incentive claim");
                        } else if(incentive.getState() == Incentive.State.Available) {
                            f.claimRequested = false;
                            RewardsPresenter presenter = f.rewardsPresenter;
                            String incentiveUuid = incentive.getUuid();
                            Logger.d("Join incentive with id %s", incentiveUuid);
                            String userUuid = presenter.sessionRepository.loadUserFromStore().getUuid();
                            IncentivesLoader loader = presenter.incentiveRepository;
                            MediatorLiveData result = new MediatorLiveData<>();
                            result.setValue(Resource.loading(null));
                            IncentiveBatchRequestData data = new IncentiveBatchRequestData(userUuid, incentiveUuid);
                            Single<Incentive> request = loader.api.joinIncentives(userUuid, data);
                            Single subscribed = loader.wrapper.ensureValidSession(request).subscribeOn(Schedulers.io());
                            Scheduler scheduler = AndroidSchedulers.mainThread();
                            Single observed = new SingleObserveOn<>(subscribed, scheduler);
                            ResultConsumer onSuccess = new ResultConsumer(result, 3);
                            ErrorConsumer onError = new ErrorConsumer(result, 1);
                            observed.subscribe(new ConsumerSingleObserver<>(onSuccess, onError));
                            result.observe(f, new IncentiveRefreshCallback(f, 0));
                            f.session.trackEvent("rewards", "incentive join");
                        }
                        break;
                    // Leaving is not done here: a confirmation dialog opens, Cancel has no
                    // listener, and only the Leave button's DialogActionListener acts on the
                    // incentive.
                    case R.id.progressButtonDestructive:
                        f.claimRequested = false;
                        Logger.d("Leave program clicked");
                        // The arguments are title, question, a boolean flag, then three button
                        // label and listener pairs, with the middle pair left empty (0 and null).
                        DialogUtils.showThreeButtonDialog(f.getContext(), R.string.leave_program,
                                R.string.question_leave_program, true, R.string.cancel, null, 0,
                                null, R.string.leave, new DialogActionListener(2, f, incentive));
                        break;
                    default:
                        break;
                }
                return;
            }
            case 7: { // PointProgramRedeemDialog
                PointProgramRedeemDialog f = (PointProgramRedeemDialog)listener;

                int id = view.getId();
                if (id == R.id.progressButton) {
                    Logger.d("Redeem button clicked");

                    String inventoryUuid = f.inventory.getUuid();
                    String input = f.binding.inputField.getText().toString();
                    // An empty field redeems 0 points; otherwise parseInt converts the text, e.g.
                    // "25" gives 25, and throws NumberFormatException for text that is not a whole
                    // number or does not fit in an int.
                    int amount = 0;
                    if (!TextUtils.isEmpty(input)) {
                        amount = Integer.parseInt(input);
                    }

                    RewardsPresenter presenter = f.store;
                    Logger.d("Redeem points for inventory with id %s", inventoryUuid);
                    presenter.sessionRepository.loadUserFromStore().getUuid();
                    PointProgramLoader loader = presenter.pointProgramRepository;
                    String programUuid;
                    // programUuid is the dialog's inventoryUuid field and is the path id for
                    // buyPointProgram, while the body carries it together with the inventory's own
                    // uuid and the amount.
                    InventoryBatchRequestData data =
                            new InventoryBatchRequestData(programUuid = f.inventoryUuid, inventoryUuid, amount);
                    MediatorLiveData result = new MediatorLiveData<>();
                    result.setValue(Resource.loading(null));
                    Single<User> request = loader.api.buyPointProgram(programUuid, data);
                    Single subscribed = loader.wrapper.ensureValidSession(request).subscribeOn(Schedulers.io());
                    Scheduler scheduler = AndroidSchedulers.mainThread();
                    Single observed = new SingleObserveOn<>(subscribed, scheduler);
                    ResultConsumer onSuccess = new ResultConsumer(result, 6);
                    ErrorConsumer onError = new ErrorConsumer(result, 4);
                    observed.subscribe(new ConsumerSingleObserver<>(onSuccess, onError));
                    // Observed with the dialog's activity as lifecycle owner, and ResultHandler
                    // type 4 receives the dialog.
                    result.observe(f.activity, new ResultHandler(f, 4));

                    f.analytics.trackEvent("rewards", "use points");
                }

                break;
            }
            case 8: { // TrackingLogsMapFragment
                TrackingLogsMapFragment f = (TrackingLogsMapFragment)listener;

                int id = view.getId();
                if (id == R.id.GenerateTripButton) {
                    User user = f.userLoader.loadUserFromStore();
                    UserLoader userLoader = f.userLoader;
                    String userId = user.getUuid();
                    // The saved traces are read from the store under the key "DataStore.traces"
                    // and sent in a debug trip request with the arguments true and 4.
                    List traces = userLoader.store.getList("DataStore.traces", Trace.class);
                    DebugTripRequestData data = new DebugTripRequestData(traces, true, 4);
                    Single request = userLoader.api.createDebugTrip(userId, data);
                    // No LiveData here: ResultHandler type 5 gets the response directly, and no
                    // scheduler is set on this request.
                    ResultHandler onSuccess = new ResultHandler(f, 5);
                    io.reactivex.functions.Consumer<Throwable> onError = Functions.ON_ERROR_MISSING;
                    request.subscribe(new ConsumerSingleObserver<>(onSuccess, onError));
                }

                break;
            }
            case 9: { // EditProfileFragment
                EditProfileFragment f = (EditProfileFragment)listener;

                int id = view.getId();
                switch (id) {
                    // Home and work buttons lead to the same address screen via
                    // showSettingsAddress(false).
                    case R.id.homeAddressButton:
                    case R.id.workAddressButton:
                        ((SettingsActivity)f.getActivity()).setTitleRes(R.string.addresses);
                        f.navigator.showSettingsAddress(false);
                        break;
                    case R.id.personalInformationButton: {
                        ((SettingsActivity)f.getActivity()).setTitleRes(
                                R.string.personal_information);
                        Navigator navigator = f.navigator;
                        Logger.i("Show settings personal info");
                        PersonalInfoFragment fragment = new PersonalInfoFragment();
                        AppInjector.showFragment(navigator.fragmentManager, fragment, true, null);
                        break;
                    }
                    case R.id.commuteScheduleButton: {
                        ((SettingsActivity)f.getActivity()).setTitleRes(R.string.my_schedule);
                        Navigator navigator = f.navigator;
                        Logger.i("Show settings commute schedule");
                        CommuteScheduleFragment fragment = new CommuteScheduleFragment();
                        AppInjector.showFragment(navigator.fragmentManager, fragment, true, null);
                        break;
                    }
                    case R.id.commuteTimesButton: {
                        ((SettingsActivity)f.getActivity()).setTitleRes(R.string.commute_times);
                        Navigator navigator = f.navigator;
                        Logger.i("Show settings commute times");
                        CommuteTimesFragment fragment = new CommuteTimesFragment();
                        Bundle bundle = new Bundle();
                        // The tour screens are reused in settings; this argument tells them to
                        // leave out their next button.
                        bundle.putBoolean("TourBaseFragment.hasNextButton", false);
                        fragment.setArguments(bundle);
                        AppInjector.showFragment(navigator.fragmentManager, fragment, true, null);
                        break;
                    }
                    case R.id.commuteDaysButton: {
                        ((SettingsActivity)f.getActivity()).setTitleRes(R.string.commute_days);
                        Navigator navigator = f.navigator;
                        Logger.i("Show settings commute days");
                        CommuteDaysFragment fragment = new CommuteDaysFragment();
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("TourBaseFragment.hasNextButton", false);
                        fragment.setArguments(bundle);
                        AppInjector.showFragment(navigator.fragmentManager, fragment, true, null);
                        break;
                    }
                    case R.id.preferredModeButton: {
                        ((SettingsActivity)f.getActivity()).setTitleRes(R.string.commute_mode);
                        Navigator navigator = f.navigator;
                        Logger.i("Show settings commute mode");
                        CommuteModeFragment fragment = new CommuteModeFragment();
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("TourBaseFragment.hasNextButton", false);
                        fragment.setArguments(bundle);
                        AppInjector.showFragment(navigator.fragmentManager, fragment, true, null);
                        break;
                    }
                    default:
                        break;
                }
                return;
            }
            case 10: { // CommuteModeFragment
                CommuteModeFragment f = (CommuteModeFragment)listener;

                int id = view.getId();
                if (id == R.id.buttonSelectMode) {
                    Logger.d("Select mode button clicked");
                    f.dialog.show();
                }
                return;
            }
            case 11: {
                CommuteScheduleFragment f = (CommuteScheduleFragment)listener;

                // Any click, whatever its id, saves the regularity with false.
                f.saveRegularity(false);
                return;
            }
            default: { // WelcomeFragment
                WelcomeFragment f = (WelcomeFragment)listener;

                int id = view.getId();
                Logger.d("On click '%d'", id);
                switch (id) {
                    case R.id.buttonLetsGo:
                        TourActivity tourActivity = f.getTourActivity();
                        // The personal info step comes first only while the tour's view model
                        // lacks a full name.
                        boolean showPersonalInfo = !tourActivity.tourViewModel.hasFullName();

                        Logger.d("Show toolbar");
                        // Toolbar, up button and progress bar are set up before the first tour
                        // screen is pushed.
                        tourActivity.binding.progressInclude.setExpanded(false);
                        ActionBar supportActionBar = tourActivity.getDelegate().getSupportActionBar();
                        if(supportActionBar != null) {
                            supportActionBar.setDisplayHomeAsUpEnabled(true);
                        }
                        // Show the progress bar
                        Logger.d("Show progress bar");
                        tourActivity.binding.setVisible(true);
                        // updateStep receives -1 and the class of the screen about to open, so the
                        // progress bar matches the navigation below.
                        tourActivity.updateStep(-1, showPersonalInfo ? PersonalInfoFragment.class :
                                HomeWorkSelectFragment.class);
                        // With a full name the tour skips to the address step through
                        // showTourAddress.
                        if (showPersonalInfo) {
                            Navigator navigator = tourActivity.navigator;
                            Logger.i("Show personal information");
                            PersonalInfoFragment fragment = new PersonalInfoFragment();
                            Bundle bundle = new Bundle();
                            bundle.putBoolean("SharedPersonalInfoFragment.hasNextButton", true);
                            fragment.setArguments(bundle);
                            AppInjector.showFragment(navigator.fragmentManager, fragment, true, null);
                        } else {
                            tourActivity.navigator.showTourAddress();
                        }

                        break;
                    case R.id.buttonLogout:
                        // Logout only asks for confirmation; the logout itself runs in
                        // ActionClickListener type 3 when the dialog's logout button is pressed.
                        DialogUtils.showThreeButtonDialog(f.getContext(), R.string.logout,
                                R.string.question_logout, true, R.string.cancel, null, 0,
                                null, R.string.logout, new ActionClickListener(f, 3));
                        break;
                    default:
                        break;
                }
                return;
            }
        }
    }
}
