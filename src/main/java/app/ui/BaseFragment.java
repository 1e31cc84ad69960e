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
import app.logging.Logger;
import app.remote.Resource;
import app.util.DialogUtils;
import app.util.ViewUtils;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarContentLayout;
import com.google.android.material.snackbar.SnackbarManager;
import com.melraria.astro.R;
import com.melraria.astro.infra.event.ApiErrorEvent;
import com.melraria.astro.infra.event.Bus;
import com.melraria.astro.infra.event.ConnectionChangedEvent;
import com.melraria.astro.infra.exception.ApiException;
import com.melraria.astro.infra.model.ApiError;

import m7.j_2;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.ThreadMode;

/**
 * A Fragment subclass to help fragments display errors returned from the server.
 * 用来帮助Fragment显示服务端返回的错误的
 */
public abstract class BaseFragment extends t5.b_2 {

    public EventBus eventBus;
    public ConnectivityReceiver connectivity;
    public AnalyticsTracker session;

    public Snackbar snackbar;
    public View offlineView;

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Null when the layout has no R.id.offlineView; every later use checks for that.
        offlineView = view.findViewById(R.id.offlineView);
    }

    /**
     * Returns quietly without a view or a message. Otherwise it builds an error-styled snackbar
     * and queues it through SnackbarManager.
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
        ViewGroup parent = null;
        // The android content frame or a CoordinatorLayout ends the walk. Any other FrameLayout is
        // only kept as a fallback, so the outermost one seen wins.
        do {
            if (view instanceof CoordinatorLayout) {
                parent = (ViewGroup) view;
                break;
            }
            if (view instanceof FrameLayout) {
                if (view.getId() == android.R.id.content) {
                    parent = (ViewGroup) view;
                    break;
                }
                parent = (ViewGroup) view;
            }
            ViewParent viewParent = view.getParent();
            if (viewParent instanceof View) {
                view = (View) viewParent;
            } else {
                view = null;
            }
        } while (view != null);
        if (parent == null) {
            // Reached only when no ancestor is a CoordinatorLayout or FrameLayout.
            throw new IllegalArgumentException("No suitable parent found from the given view. Please provide a valid view.");
        }

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        TypedArray attributes = parent.getContext().obtainStyledAttributes(Snackbar.SNACKBAR_BUTTON_STYLE_ATTR);
        // The value is -1 when the theme lacks the button style, and that selects the design
        // layout over the material one.
        int buttonStyle = attributes.getResourceId(0, -1);
        attributes.recycle();
        SnackbarContentLayout content = (SnackbarContentLayout) inflater.inflate(buttonStyle != -1
                ? R.layout.mtrl_layout_snackbar_include : R.layout.design_layout_snackbar_include, parent, false);
        Snackbar created = new Snackbar(parent, content, content);
        ((SnackbarContentLayout) created.view.getChildAt(0)).getMessageView().setText(message);
        // 0 equals Snackbar.LENGTH_LONG.
        created.duration = 0;
        snackbar = created;
        snackbar.view.setBackgroundResource(R.color.error);
        View snackbarView = snackbar.view;
        ((TextView) snackbarView.findViewById(R.id.snackbar_text)).setTextColor(snackbarView.getResources().getColor(R.color.white));

        BaseTransientBottomBar shown = snackbar;
        SnackbarManager manager = SnackbarManager.getInstance();
        int duration = shown.duration;
        SnackbarManager.Callback callback = shown.managerCallback;
        Object lock = manager.lock;
        // Done under the manager's lock. If this snackbar is already current, only its duration
        // and timeout are refreshed.
        synchronized (lock) {
            if (manager.isCurrentSnackbarLocked(callback)) {
                SnackbarManager.SnackbarRecord current = manager.currentSnackbar;
                current.duration = duration;
                manager.handler.removeCallbacksAndMessages(current);
                manager.scheduleTimeoutLocked(manager.currentSnackbar);
            } else {
                SnackbarManager.SnackbarRecord next = manager.nextSnackbar;
                // When the same callback is already queued next, its record is reused with the new
                // duration instead of adding a second one.
                if (next != null && callback != null && next.callback.get() == callback) {
                    manager.nextSnackbar.duration = duration;
                } else {
                    manager.nextSnackbar = new SnackbarManager.SnackbarRecord(duration, callback);
                }
                SnackbarManager.SnackbarRecord current = manager.currentSnackbar;
                // 4 dismisses the current snackbar as a consecutive one
                if (current == null || !manager.cancelSnackbarLocked(current, 4)) {
                    // With nothing current, or when cancelling does not go ahead, the next record
                    // is shown immediately. Otherwise it waits until the current one is dismissed.
                    manager.currentSnackbar = null;
                    SnackbarManager.SnackbarRecord upcoming = manager.nextSnackbar;
                    if (upcoming != null) {
                        manager.currentSnackbar = upcoming;
                        manager.nextSnackbar = null;
                        SnackbarManager.Callback upcomingCallback = upcoming.callback.get();
                        if (upcomingCallback != null) {
                            upcomingCallback.show();
                        } else {
                            // A record whose callback has been collected is dropped rather than
                            // shown.
                            manager.currentSnackbar = null;
                        }
                    }
                }
            }
        }
    }

    /**
     * An API error with status 401 shows a dialog, and any other API status shows nothing. A
     * non-API error, including a null throwable, shows the default snackbar.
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
                DialogUtils.showDialog(context, prefix, message, true, doit, null, null, null, null, null);
            }

        } else {
            showSnackbar(getString(R.string.error_default));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (offlineView != null) {
            // Reapplied on resume as well as on each ConnectionChangedEvent.
            ViewUtils.setVisibleOrGone(offlineView, connectivity.connected);
        }

        String screenName = getScreenName();
        // Nothing is tracked unless a subclass returns a non-empty name.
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
        // eventBus must be set before super.onCreate returns, since its value is read here.
        getLifecycle().a(new Bus(this, eventBus));
    }

    @j_2
    public void onConnectionChanged(ConnectionChangedEvent event) {
        if (offlineView != null) {
            ViewUtils.setVisibleOrGone(offlineView, event.isConnected());
        }
    }

    @j_2(threadMode = ThreadMode.MAIN)
    public void onApiErrorEvent(ApiErrorEvent event) {
        // Errors that arrive while offline are logged and dropped without a snackbar.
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
