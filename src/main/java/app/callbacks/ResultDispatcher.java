/*
 * Holds one multi-purpose callback: the int kind and the Object target from the constructor,
 * together with which interface method is invoked, decide how target and value are cast and what
 * happens. onChanged routes LiveData Resources to a fragment or activity per kind; there, status 0
 * takes the success branch and status 1 the error branch. accept saves a User or logs an action,
 * apply persists login data and starts the login call, onFailure starts a location-settings
 * resolution, and run finishes a broadcast.
 */
package app.callbacks;

import util.AppInjector;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentSender;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.tasks.OnFailureListener;
import com.melraria.astro.infra.locationtracking.ActivityTransitionBroadcastReceiver;
import com.melraria.astro.infra.model.User;
import com.melraria.astro.infra.model.commute.Commute;
import com.melraria.astro.infra.model.commute.CommuteStatus;
import com.melraria.astro.infra.model.connect.LoginData;
import com.melraria.astro.infra.model.location.GeoJson;
import com.melraria.astro.infra.model.location.Geometry;
import com.melraria.astro.infra.model.location.LocationConfig;
import com.melraria.astro.infra.util.PermissionUtils;
import com.melraria.astro.ui.main.MainActivity;
import com.melraria.astro.ui.main.rewards.MainRewardsFragment;
import com.melraria.astro.ui.shared.SharedWebFragment;
import com.melraria.astro.ui.tour.TourActivity;

import app.connect.account.ConnectAccountFragment;
import app.remote.Resource;
import app.commute.ui.AddCommuteFragment;
import app.commute.ui.CommuteDetailFragment;
import app.messages.EmptyMessages;
import app.messages.NullMessages;
import app.incentive.IncentiveDetailFragment;
import app.loader2.LoginResponseLoader;
import app.loader2.UserLoader;
import app.settings.SettingsActivity2;
import app.ui.profile.PersonalInfoFragment;
import app.ui.profile.HomeWorkAddressViewModel;
import app.profile.TourBaseFragment;
import tour.commute.CommuteDaysFragment;
import app.homework.HomeWorkSelectFragment;
import tripplanning.TripPlanningFragment;

import java.io.IOException;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import logging.Logger;

/**
 * A kind paired with the wrong target type or interface method fails with ClassCastException at
 * the first cast.
 */
public final class ResultDispatcher implements Observer, Consumer, Function, OnFailureListener, Action {
    public final int kind;
    public final Object target;

    public ResultDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override // functions.ResultCallback
    public final void onChanged(Object value) {
        int kind = this.kind;
        Object target = this.target;
        // Kinds 5 to 16 have explicit cases; any other kind falls to default and treats the target
        // as a CommuteDaysFragment.
        switch (kind) {
            case 5:
                ConnectAccountFragment fragment = (ConnectAccountFragment) target;
                Resource resource = (Resource) value;
                // The binding receives the resource before the null check, so a null resource also
                // reaches the UI state.
                fragment.binding.setStateModel(resource);
                if (resource != null) {
                    int status = resource.status;
                    // Success opens TourActivity, an error shows the error, and any other status
                    // only leaves the binding updated.
                    if (status == 0) {
                        FragmentActivity activity = fragment.getActivity();
                        AppInjector.startActivity(activity, new Intent(activity, TourActivity.class), true, true, true);
                        return;
                    } else if (status == 1) {
                        fragment.showError(resource);
                        return;
                    } else {
                        return;
                    }
                }
                return;
            case 6:
                MainActivity mainActivity = (MainActivity) target;
                Resource configResource = (Resource) value;
                int defaultCode = MainActivity.DEFAULT_CODE;
                mainActivity.getClass();
                int configStatus = configResource.status;
                // A success that carries no config logs the same failure message as the error
                // status.
                if (configStatus == 0) {
                    LocationConfig locationConfig = (LocationConfig) configResource.data;
                    if (locationConfig != null) {
                        Logger.info("Save location config");
                        Logger.info("Save location config: %s", locationConfig);
                        Logger.info("Save location config: %s", locationConfig);
                        // The config is stored before background location setup starts, so it
                        // stays persisted even if setup then throws.
                        mainActivity.dataStore2.tripPlanningRepository.store.putObject(locationConfig, "DataStore.locationConfig");
                        mainActivity.shellViewModel.setupBackgroundLocation(mainActivity);
                        return;
                    }
                    Logger.error("Get location config failed: '%s'", configResource.getErrorMessage());
                    return;
                } else if (configStatus == 1) {
                    Logger.error("Get location config failed: '%s'", configResource.getErrorMessage());
                    return;
                } else {
                    return;
                }
            case 7:
                AddCommuteFragment addCommuteFragment = (AddCommuteFragment) target;
                Resource commuteResource = (Resource) value;
                // Every state reaches the binding, but only success finishes the fragment, with
                // result 1.
                addCommuteFragment.binding.setState(commuteResource);
                if (commuteResource.isSuccess()) {
                    Logger.info("Add commute success");
                    addCommuteFragment.finishWithResult(1);
                    return;
                }
                return;
            case 8:
                CommuteDetailFragment commuteDetailFragment = (CommuteDetailFragment) target;
                Resource confirmResource = (Resource) value;
                commuteDetailFragment.confirmableBinding.setStat(confirmResource);
                if (confirmResource != null) {
                    int confirmStatus = confirmResource.status;
                    // On success an empty result list leaves the current commute in place and
                    // marks it Confirmed locally; otherwise the first returned commute replaces
                    // it.
                    if (confirmStatus == 0) {
                        List commutes = (List) confirmResource.data;
                        Logger.info("On confirm commute success");
                        if (AppInjector.isNullOrEmpty(commutes)) {
                            Logger.error(EmptyMessages.commutesLabel);
                            commuteDetailFragment.commute.setStatus(CommuteStatus.Confirmed);
                        } else {
                            commuteDetailFragment.commute = (Commute) commutes.get(0);
                        }
                        commuteDetailFragment.binding.setCommute(commuteDetailFragment.commute);
                        Intent intent = new Intent();
                        intent.putExtra("MainActivity.commuteMode", commuteDetailFragment.commute.getMode());
                        // The activity result 2 carries the commute mode under
                        // "MainActivity.commuteMode" for the caller.
                        commuteDetailFragment.getActivity().setResult(2, intent);
                        commuteDetailFragment.loadConfirmedDetails();
                        return;
                    } else if (confirmStatus == 1) {
                        Logger.info("On confirm commute error: %s", confirmResource.getErrorMessage());
                        return;
                    } else {
                        return;
                    }
                }
                return;
            case 9:
                MainRewardsFragment mainRewardsFragment = (MainRewardsFragment) target;
                Resource rewardsResource = (Resource) value;
                // A null resource clears the UI state and stops before any adapter access.
                if (rewardsResource == null) {
                    mainRewardsFragment.binding.setUiState(null);
                    return;
                }
                int defaultIndex = MainRewardsFragment.DEFAULT_INDEX;
                mainRewardsFragment.getClass();
                Object data = rewardsResource.data;
                // A resource without data borrows the adapter's current items, so binding it and a
                // later setItems keep the list that is already shown.
                if (data == null) {
                    rewardsResource.data = mainRewardsFragment.adapter.items;
                }
                // During pull-to-refresh the spinner stops once loading ends; while still loading,
                // a resource for which isEmpty2 is true is swapped for Resource.success(null)
                // before binding.
                if (mainRewardsFragment.binding.swipeRefresh.isRefreshing()) {
                    if (!rewardsResource.isLoading()) {
                        mainRewardsFragment.binding.swipeRefresh.setRefreshing(false);
                    } else if (rewardsResource.isEmpty2()) {
                        rewardsResource = Resource.success(null);
                    }
                }
                mainRewardsFragment.binding.setUiState(rewardsResource);
                if (rewardsResource.isSuccess()) {
                    Logger.info("Refresh succeeded");
                    mainRewardsFragment.adapter.setItems((List) rewardsResource.data, true);
                    return;
                }
                return;
            case 10:
                IncentiveDetailFragment incentiveDetailFragment = (IncentiveDetailFragment) target;
                Resource incentiveResource = (Resource) value;
                int defaultMode = IncentiveDetailFragment.DEFAULT_MODE;
                // The incentive fragment handles every resource itself, with the flag true.
                incentiveDetailFragment.handleResource(incentiveResource, true);
                return;
            case 11:
                TripPlanningFragment tripPlanningWebFragment = (TripPlanningFragment) target;
                Resource tripResource = (Resource) value;
                // The resource value is not read here; its arrival only triggers reloading the
                // dashboard URL of the stored user. The hosting activity must be a
                // SettingsActivity2.
                String tripPlanningDashboardUrl = ((SettingsActivity2) tripPlanningWebFragment.requireActivity()).dataStore2.getUser().getTripPlanningDashboardUrl();
                // The web view loads only when both the stored URL and its authorized form are
                // non-null; otherwise the current page stays.
                if (tripPlanningDashboardUrl != null && (tripPlanningDashboardUrl = tripPlanningWebFragment.urlResolver.buildAuthorizedUrl(tripPlanningDashboardUrl)) != null) {
                    tripPlanningWebFragment.url = tripPlanningDashboardUrl;
                    tripPlanningWebFragment.binding.webView.loadUrl(tripPlanningDashboardUrl);
                    return;
                }
                return;
            case 12:
                PersonalInfoFragment personalInfoFragment = (PersonalInfoFragment) target;
                Resource userResource = (Resource) value;
                int noId = PersonalInfoFragment.NO_ID;
                personalInfoFragment.getClass();
                if (userResource == null) {
                    Logger.error("Resource is null");
                    return;
                }
                // Progress is hidden for every non-loading state before the status branch.
                if (!userResource.isLoading()) {
                    personalInfoFragment.hideProgress();
                }
                int userStatus = userResource.status;
                if (userStatus == 0) {
                    User user = (User) userResource.data;
                    Logger.info("Updated user");
                    personalInfoFragment.binding.setValid(true);
                    personalInfoFragment.viewModel.userStore.saveUser(user);
                    // Inside a flow with a next button and a listener, the listener continues;
                    // otherwise the screen closes through a back press.
                    if (personalInfoFragment.hasNextButton && personalInfoFragment.listener != null) {
                        personalInfoFragment.listener.onRestoreState(null);
                    } else {
                        personalInfoFragment.getActivity().onBackPressed();
                    }
                } else if (userStatus == 1) {
                    Logger.error(userResource.getErrorMessage());
                    // The form is marked valid on error as well, so the user can retry.
                    personalInfoFragment.binding.setValid(true);
                } else {
                    return;
                }
                return;
            case 13:
                SharedWebFragment sharedWebFragment = (SharedWebFragment) target;
                Resource imageResource = (Resource) value;
                int defaultValue = SharedWebFragment.defaultValue;
                sharedWebFragment.getClass();
                // The page gets userCameraOnError() for a null resource, an error status and a
                // parse failure alike.
                if (imageResource == null) {
                    Logger.error("Image has no data.");
                    sharedWebFragment.binding.webView.evaluateJavascript("userCameraOnError();", null);
                    return;
                }
                int imageStatus = imageResource.status;
                if (imageStatus == 0) {
                    // A success with null data sends no callback to the page.
                    if (imageResource.data != null) {
                        try {
                            // The body is read as a JSON object and its "imageURL" field is taken.
                            // string() consumes the OkHttp body, so this data cannot be read a
                            // second time.
                            String imageUrl = (String) new JSONObject(((ResponseBody) imageResource.data).string()).get("imageURL");
                            // Quote the URL as a JavaScript string literal so it cannot break out of the call
                            sharedWebFragment.binding.webView.evaluateJavascript("userCameraOnSuccess(" + JSONObject.quote(imageUrl) + ");", null);
                            return;
                        } catch (IOException | JSONException e) {
                            Logger.error("JSON encoding failed for image transport: %s", e.getMessage());
                            sharedWebFragment.binding.webView.evaluateJavascript("userCameraOnError();", null);
                            return;
                        }
                    }
                    return;
                } else if (imageStatus == 1) {
                    sharedWebFragment.showError(imageResource);
                    Logger.error("image data transport failed");
                    sharedWebFragment.binding.webView.evaluateJavascript("userCameraOnError();", null);
                    return;
                } else {
                    return;
                }
            // The user location Geometry is passed straight to the page's JavaScript interface.
            case 14:
                ((SharedWebFragment.JSInterface) target).handleUserLocation((Geometry) value);
                return;
            // The resource is forwarded unchanged into the mediator.
            case 15:
                ((MediatorLiveData) target).setValue((Resource) value);
                return;
            case 16:
                HomeWorkSelectFragment homeWorkSelectFragment = (HomeWorkSelectFragment) target;
                Resource addressResource = (Resource) value;
                int homeWorkDefault = HomeWorkSelectFragment.DEFAULT_VALUE;
                homeWorkSelectFragment.getClass();
                if (addressResource == null) {
                    Logger.error("Resource is null");
                    return;
                }
                if (!addressResource.isLoading()) {
                    homeWorkSelectFragment.hideProgress();
                }
                int addressStatus = addressResource.status;
                // On success the home address and then the work address are written into the
                // stored user. Each loads the user fresh from the store, so the second save keeps
                // the first change. A missing user is logged and that save is skipped.
                if (addressStatus == 0) {
                    Logger.info("Updated user");
                    homeWorkSelectFragment.showProgress(true);
                    HomeWorkAddressViewModel homeViewModel = homeWorkSelectFragment.homeWorkViewModel;
                    GeoJson home = homeViewModel.homeAddress;
                    Logger.info("Save home '%s'", home);
                    UserLoader homeUserLoader = homeViewModel.userStore;
                    User homeUser = homeUserLoader.loadUserFromStore();
                    if (homeUser == null) {
                        Logger.error(NullMessages.userLabel);
                    } else {
                        homeUser.setHome(home);
                        homeUserLoader.saveUser(homeUser);
                    }
                    HomeWorkAddressViewModel workViewModel = homeWorkSelectFragment.homeWorkViewModel;
                    GeoJson work = workViewModel.workAddress;
                    Logger.info("Save work '%s'", work);
                    UserLoader workUserLoader = workViewModel.userStore;
                    User workUser = workUserLoader.loadUserFromStore();
                    if (workUser == null) {
                        Logger.error(NullMessages.userLabel);
                    } else {
                        workUser.setWork(work);
                        workUserLoader.saveUser(workUser);
                    }
                    // The pending addresses are cleared only after both saves, then the screen
                    // goes back.
                    HomeWorkAddressViewModel resetViewModel = homeWorkSelectFragment.homeWorkViewModel;
                    resetViewModel.homeAddress = null;
                    resetViewModel.workAddress = null;
                    homeWorkSelectFragment.goBack(null);
                    return;
                } else if (addressStatus == 1) {
                    Logger.info("Update addresses failed with message: %s", addressResource.getErrorMessage());
                    homeWorkSelectFragment.showProgress(true);
                    return;
                } else {
                    return;
                }
            // This cast chain requires a target that is a CommuteDaysFragment.
            default:
                ((CommuteDaysFragment) ((TourBaseFragment) target)).onUserUpdated((Resource) value);
                return;
        }
    }

    /**
     * Kind 2 expects a String target naming the action and only logs it; every other kind expects
     * a UserLoader target and a User value, which is saved.
     */
    @Override // functions.ValueConsumer
    public final void accept(Object value) {
        int kind = this.kind;
        Object target = this.target;
        if (kind != 2) {
            UserLoader userLoader = (UserLoader) target;
            User user = (User) value;
            Logger.info("Registered for push notifications");
            userLoader.saveUser(user);
        } else {
            Logger.debug("successfully sent action: %s", (String) target);
        }
    }

    /**
     * The target is cast to LoginResponseLoader whatever the kind.
     */
    @Override // functions.ValueFunction
    public final Object apply(Object value) throws Exception {
        LoginResponseLoader loginResponseLoader = (LoginResponseLoader) this.target;
        LoginData loginData = (LoginData) value;
        String token = null;
        loginResponseLoader.getClass();
        if (loginData != null) {
            token = loginData.getToken();
        }
        // TextUtils.isEmpty is true for both null and "", so a missing LoginData, a null token and
        // an empty token all reach the throw, which errors the Rx stream.
        if (!TextUtils.isEmpty(token)) {
            Logger.info("Save login data");
            // Login data is persisted before the login request is made, so it stays stored even if
            // that request fails.
            loginResponseLoader.store.putObject(loginData, "DataStore.loginData");
            Logger.debug("Login with data token");
            return loginResponseLoader.api.login(token);
        }
        throw new Exception("Login data & token is null/empty");
    }

    /**
     * Only a ResolvableApiException starts the settings resolution, with request code 1, so the
     * result returns to the activity's onActivityResult. Other exceptions are ignored, and a
     * failed intent send is swallowed.
     */
    @Override // com.google.android.gms.tasks.OnFailureListener
    public final void onFailure(Exception exception) {
        Activity activity = (Activity) this.target;
        PermissionUtils.LocationEnableMethod method = PermissionUtils.locationEnableMethod;
        if (exception instanceof ResolvableApiException) {
            try {
                ((ResolvableApiException) exception).startResolutionForResult(activity, 1);
            } catch (IntentSender.SendIntentException ignored) {
            }
        }
    }

    /**
     * Finishes the broadcast with result code 1; the code has to be set before finish().
     */
    @Override // lifecycle.IncentiveCallback
    public final void run() {
        BroadcastReceiver.PendingResult pendingResult = (BroadcastReceiver.PendingResult) this.target;
        int defaultValue = ActivityTransitionBroadcastReceiver.DEFAULT_VALUE;
        pendingResult.setResultCode(1);
        pendingResult.finish();
    }
}
