/*
 * Packs many unrelated callbacks into one class. The type code picks the branch, and primary and
 * secondary hold that branch's two captured values, which differ in class per branch and are cast
 * on use. onChanged reacts to LiveData emissions: commute confirmation results, web restarts, and
 * a geometry that starts a site load. accept handles RxJava results: confirmed commutes, first
 * success publication, site load errors and app version checks. apply chains a chosen site into
 * connect-code redemption, onSuccess turns a location into a Geometry, and run fetches the
 * Firebase instance id; a type paired with the wrong objects fails with ClassCastException at the
 * first cast.
 */
package app.callbacks;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.text.TextUtils;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.iid.FirebaseInstanceId;
import com.melraria.astro.infra.locationtracking.LocationManager;
import com.melraria.astro.infra.model.AppVersionInfo;
import com.melraria.astro.infra.model.commute.CommuteStatus;
import com.melraria.astro.infra.model.connect.ConnectData;
import com.melraria.astro.infra.model.location.Geometry;
import com.melraria.astro.infra.model.site.Site;
import com.melraria.astro.ui.main.commutes.MainCommutesFragment;
import com.melraria.astro.ui.shared.SharedWebFragment;
import com.melraria.astro.ui.splash.ForceUpgradeActivity;

import app.injection.PreferencesStore;
import app.lifecycle.AppForegroundObserver;
import app.loader2.CommuteRepository;
import app.loader2.LoginResponseLoader;
import app.loader2.SiteLoader;
import logging.Logger;
import app.profile.ProfileViewModel;
import app.remote.Resource;
import app.remote.ResponseHandler;
import app.remote.ServiceConfig;
import sites.SitesViewModel;
import app.util.DeviceUtils;

import io.reactivex.Single;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.internal.operators.single.SingleFlatMap;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.io.IOException;
import java.util.List;

public final class ActionDispatcher implements OnSuccessListener, Consumer, Function, Observer, Action {
    /**
     * Picks the branch only in onChanged and accept; apply, onSuccess and run never read it and
     * always assume their own fixed classes for primary and secondary.
     */
    public final int type;
    public final Object primary;
    public final Object secondary;

    public ActionDispatcher(int type, Object primary, Object secondary) {
        this.type = type;
        this.primary = primary;
        this.secondary = secondary;
    }

    @Override
    public void onChanged(Object o) {
        switch (type) {
            case 6: {
                MainCommutesFragment fragment = (MainCommutesFragment) primary;
                List list = (List) secondary;
                Resource resource = (Resource) o;
                // A null resource is skipped. Status 0 is the success path, status 1 is only
                // logged as a failure, and any other status does nothing.
                if (resource != null) {
                    int status = resource.status;
                    if (status != 0) {
                        if (status == 1) {
                            Logger.error("Confirm commutes failed: %s", resource.getErrorMessage());
                        }
                    } else {
                        Logger.debug("On confirm commutes success");
                        // For the ToReview list, endless loading is reset and commutes reload from
                        // 0; for any other status the selected items are confirmed locally without
                        // a reload.
                        if (CommuteStatus.ToReview.equals(fragment.status)) {
                            fragment.resetEndlessLoading();
                            fragment.loadCommutes(0);
                        } else {
                            fragment.confirmSelectedLocally(null, list);
                        }
                        // Runs after either success path.
                        fragment.refreshOtherStatus();
                    }
                }
                break;
            }
            case 7: {
                ((SharedWebFragment.JSInterface) primary).handleRestart((String) secondary, (Resource) o);
                break;
            }
            default: {
                SitesViewModel viewModel = (SitesViewModel) primary;
                LiveData source = (LiveData) secondary;
                Geometry geometry = (Geometry) o;
                MediatorLiveData<Resource<List<Site>>> sites = viewModel.sites;
                // Detaching the geometry source first makes this branch run once per geometry;
                // left attached, each later emission would start another site load.
                sites.removeSource(source);
                if (geometry != null) {
                    SiteLoader siteLoader = viewModel.siteLoader;
                    Logger.debug("Get sites for longitude '%f' latitude '%f'", siteLoader.longitude,
                            siteLoader.latitude);
                    // The new coordinates are narrowed to float before the loader result is merged
                    // into sites.
                    siteLoader.longitude = (float) geometry.getLongitude();
                    siteLoader.latitude = (float) geometry.getLatitude();
                    sites.addSource(siteLoader.load(), new ResultDispatcher(15, sites));
                } else {
                    // A null geometry, such as the null that onSuccess posts when no location is
                    // found, ends in an error resource instead of a load.
                    sites.setValue(Resource.error(new IOException("Failed to get geoJson")));
                }
                break;
            }
        }
    }

    @Override
    public void accept(Object o) {
        switch (type) {
            case 1: {
                CommuteRepository repository = (CommuteRepository) primary;
                MutableLiveData liveData = (MutableLiveData) secondary;
                List list = (List) o;
                Logger.debug("Confirm commutes success");
                // postValue allows this to run off the main thread; the confirmed list is then
                // removed from both pending-commute stores so neither still holds it.
                liveData.postValue(Resource.success(list));
                repository.removePendingCommutes("DataStore.pendingCommuteSummary", list);
                repository.removePendingCommutes("DataStore.pendingCommuteSummaryWithDate", list);
                break;
            }
            case 2: {
                MutableLiveData liveData = (MutableLiveData) secondary;
                // setValue requires the main thread. Example: if the current value is a status-0
                // resource, the new one is dropped; if it is null or any other status, it is
                // replaced.
                Resource resource = Resource.success(o);
                Object current = liveData.getValue();
                Resource currentResource = (Resource) current;
                // Only publish when no successful result is held yet.
                if (currentResource == null || currentResource.status != 0) {
                    liveData.setValue(resource);
                }
                break;
            }
            case 4: {
                SiteLoader siteLoader = (SiteLoader) primary;
                MutableLiveData liveData = (MutableLiveData) secondary;
                Throwable throwable = (Throwable) o;
                Logger.exception(throwable);
                // After the error is published, the service base URL is set back to the default,
                // so later requests no longer go to the site URL.
                liveData.setValue(Resource.error(throwable));
                Logger.debug("Reset service");
                ServiceConfig serviceConfig = siteLoader.svi;
                Logger.info("Reset service");
                Logger.debug("Reset base url");
                serviceConfig.setBaseUrl(ServiceConfig.defaultUrl());
                break;
            }
            default: {
                AppForegroundObserver observer = (AppForegroundObserver) primary;
                Integer buildNumber = (Integer) secondary;
                AppVersionInfo info = (AppVersionInfo) o;
                AppVersionInfo.Status status = info.getStatus();
                // A null status or Ok only logs; UpdateOptional may be skipped below; every other
                // status opens the upgrade screen.
                if (AppVersionInfo.Status.Ok != status && status != null) {
                    PreferencesStore store = observer.settings;
                    if (AppVersionInfo.Status.UpdateOptional == status) {
                        boolean upgradeIgnored = store.getBoolean("PersistentDataStore.appUpgradeIgnored", false);
                        Integer ignoredBuildNumber = (Integer) store.getObject(
                                "PersistentDataStore.appVersionInfoBuildNumber", Integer.class);
                        // Skips only when an upgrade was ignored and the stored build number
                        // equals this one; with no stored number, equals is false and the screen
                        // is shown.
                        if (upgradeIgnored && buildNumber.equals(ignoredBuildNumber)) {
                            Logger.debug("Ignore optional app upgrade: %d", buildNumber);
                            return;
                        }
                    }
                    Context context = observer.context;
                    Intent intent = new Intent(context, ForceUpgradeActivity.class);
                    intent.putExtra("ForceUpgradeActivity.appVersionInfo", info);
                    // NEW_TASK is needed because the observer's context is not known to be an
                    // Activity.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                    // Stored after the screen opens; this is the number the ignore check above
                    // compares against on the next version check.
                    store.putObject(buildNumber, "PersistentDataStore.appVersionInfoBuildNumber");
                } else {
                    Logger.debug("App version is valid");
                }
                break;
            }
        }
    }

    @Override
    public Object apply(Object o) throws Exception {
        SiteLoader siteLoader = (SiteLoader) primary;
        ConnectData connectData = (ConnectData) secondary;
        Site site = (Site) o;
        String url;
        if (site != null) {
            url = site.getUrl();
        } else {
            url = null;
        }
        // A thrown exception becomes the error of the returned chain. The base URL is switched and
        // the site saved before code and email are checked, so both changes remain even when that
        // check throws.
        if (TextUtils.isEmpty(url)) {
            throw new Exception("Site & url is null/empty");
        }
        siteLoader.svi.setBaseUrl(url);
        Logger.debug("Save site");
        siteLoader.store.putObject(site, "DataStore.site");
        LoginResponseLoader loginResponseLoader = siteLoader.loginLoader;
        String code = connectData.getCode();
        String email = connectData.getEmail();
        if (TextUtils.isEmpty(code) || TextUtils.isEmpty(email)) {
            throw new Exception("Connect code & email is empty");
        }
        Logger.debug("Redeem connect code for email '%s'", email);
        // Returns a Single that flat-maps the redemption response through a ResultDispatcher bound
        // to the login loader.
        Single single = loginResponseLoader.api.redeemConnectCode(code, email);
        ResultDispatcher mapper = new ResultDispatcher(1, loginResponseLoader);
        return new SingleFlatMap<>(single, mapper);
    }

    @Override
    public void onSuccess(Object o) {
        MutableLiveData liveData = (MutableLiveData) secondary;
        Location location = (Location) o;
        // A null location posts null rather than nothing, so observers still receive a value they
        // can turn into an error.
        if (location != null) {
            Geometry geometry = new Geometry(location.getLongitude(), location.getLatitude());
            Logger.debug("Got current location: '%s'", geometry);
            liveData.postValue(geometry);
        } else {
            Logger.error("Failed to get current location: location is null");
            liveData.postValue(null);
        }
    }

    @Override
    public void run() {
        ProfileViewModel viewModel = (ProfileViewModel) primary;
        Context context = (Context) secondary;
        // The hashed device id is computed first, and the instance-id completion handler receives
        // it together with the view model.
        String deviceId = DeviceUtils.getDeviceIdHash(context);
        FirebaseInstanceId instanceId = FirebaseInstanceId.getInstance();
        instanceId.getInstanceId().addOnCompleteListener(new ResponseHandler(5, viewModel, deviceId));
    }
}
