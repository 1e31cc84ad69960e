/*
 * Base fragment that shows server and network problems. Errors appear as a long red snackbar, or
 * as a dialog for an API error with status 401. An optional offline view is toggled from
 * connectivity state on resume and on connection events. In onCreate, a Bus lifecycle observer is
 * added, built from this fragment and the event bus. onResume also records a screen view when
 * getScreenName returns text.
 */
package app.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.analytics.AnalyticsTracker;
import app.injection.ConnectivityReceiver;
import logging.Logger;
import app.remote.Resource;
import app.util.DialogUtils;
import app.util.ViewUtils;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarContentLayout;
import com.melraria.astro.R;
import com.melraria.astro.infra.event.ApiErrorEvent;
import com.melraria.astro.infra.event.Bus;
import com.melraria.astro.infra.event.ConnectionChangedEvent;
import com.melraria.astro.infra.exception.ApiException;
import com.melraria.astro.infra.model.ApiError;

import org.greenrobot.eventbus.Subscribe;

import dagger.android.support.DaggerFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.ThreadMode;

/**
 * A Fragment subclass to help fragments display errors returned from the server.
 * 用来帮助Fragment显示服务端返回的错误的
 */
public abstract class BaseFragment extends DaggerFragment {

    public EventBus eventBus;
    public ConnectivityReceiver connectivity;
    public AnalyticsTracker session;

    /**
     * Holds the most recent snackbar, replaced by each showSnackbar call.
     */
    public Snackbar snackbar;
    /**
     * Null when the layout has no R.id.offlineView, so every use checks it first.
     */
    public View offlineView;

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        offlineView = view.findViewById(R.id.offlineView);
    }

    /**
     * Does nothing when the fragment has no view, such as before onCreateView or after the view is
     * destroyed, or when the message is null.
     */
    public final void showSnackbar(String message) {
        View view = getView();
        if (view == null) {
            return;
        }

        if (message == null) {
            return;
        }

        // Host the snackbar in the nearest CoordinatorLayout, else in the content frame
        snackbar = Snackbar.make(view, message, Snackbar.LENGTH_LONG);
        snackbar.getView().setBackgroundResource(R.color.error);
        View snackbarView = snackbar.getView();
        ((TextView) snackbarView.findViewById(R.id.snackbar_text)).setTextColor(snackbarView.getResources().getColor(R.color.white));

        snackbar.show();
    }

    /**
     * Only an ApiException with status 401 opens a dialog. Other ApiException codes show nothing,
     * while any other throwable, or none, shows the default error snackbar.
     */
    public final void showError(Resource resource) {
        // Checking if the error is pertinent to the api
        if (resource.throwable != null && resource.throwable instanceof ApiException) {
            int statusCode = ((ApiException) resource.throwable).getApiError().getStatusCode();
            if (statusCode == 401) {
                Context context = getContext();
                final String prefix = "";
                String message = resource.getErrorMessage();
                String doit = DialogUtils.getStringOrNull(context, R.string.got_it);
                // Dialog with an empty title, the resource's error message and the got_it label.
                // The remaining arguments are passed as null.
                DialogUtils.showDialog(context, prefix, message, true, doit, null, null, null, null, null);
            }

        } else {
            showSnackbar(getString(R.string.error_default));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-synced from connectivity.connected on every resume, not only when a change event
        // arrives.
        if (offlineView != null) {
            ViewUtils.setVisibleOrGone(offlineView, connectivity.connected);
        }

        String screenName = getScreenName();
        // TextUtils.isEmpty treats null as empty, so the default getScreenName skips tracking.
        if (!TextUtils.isEmpty(screenName)) {
            session.trackScreenView(getActivity(), screenName);
        }
    }

    public String getScreenName() {
        return null;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // eventBus is already set here because DaggerFragment injects in onAttach, which runs
        // before onCreate.
        getLifecycle().addObserver(new Bus(this, eventBus));
    }

    @Subscribe
    public void onConnectionChanged(ConnectionChangedEvent event) {
        if (offlineView != null) {
            ViewUtils.setVisibleOrGone(offlineView, event.isConnected());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onApiErrorEvent(ApiErrorEvent event) {
        // While offline, API errors are only logged at debug level and not shown.
        if (connectivity.connected) {
            ApiError apiError = event.getApiError();
            String message = apiError.getMessage();
            Logger.error("On api error: %s", apiError);
            showSnackbar(message);
        } else {
            Logger.debug("No connection, ignore error");
        }
    }
}
