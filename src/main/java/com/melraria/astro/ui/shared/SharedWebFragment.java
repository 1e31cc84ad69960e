/*
 * Hosts a WebView for an address taken from its arguments and exposes native functions to the page
 * as the JavaScript object "Android". Arguments are read in onCreate, the view with its client and
 * script settings is set up in onCreateView, and onActivityCreated builds the view models,
 * installs JSInterface and loads the page, so this order is required. Calls from the page go
 * through JSInterface to open other pages, finish the activity, pick or capture a photo, report
 * the location or refresh the user. Answers go back by evaluating global page functions such as
 * userLocationOnSuccess or userCameraOnError. Photo results arrive in onActivityResult and are
 * uploaded through the profile view model.
 */
package com.melraria.astro.ui.shared;

import util.AppInjector;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.FragmentActivity;

import app.callbacks.ResultDispatcher;
import app.databinding2.WebViewBinding;
import app.navigation.Navigator;
import app.remote.Resource;
import app.remote.SessionManager;
import app.ui.BaseActivity;
import app.ui.BaseFragment;
import app.ui.profile.LocationViewModel;
import app.ui.profile.UserProfileViewModel;

import com.melraria.astro.R;
import com.melraria.astro.infra.event.TripPlanningBackButtonEvent;
import com.melraria.astro.infra.model.location.Geometry;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import logging.Logger;

/**
 * Fragment encapsulating a WebView for loading URLs in-line rather than relying on an external browser.
 * @see JSInterface
 */
public class SharedWebFragment extends BaseFragment {
    public static final int defaultValue = 0;
    @Inject
    public ViewModelProvider.Factory viewModelFactory;
    /**
     * Turns relative paths into absolute authorized addresses; when it returns null, the internal
     * open methods do nothing.
     */
    @Inject
    public SessionManager urlResolver;

    /**
     * Back presses re-posted by SharedWebActivity arrive here on the main thread and call the
     * page's global onBackPressed function, which the page must define.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTripPlanningBackButtonEvent(TripPlanningBackButtonEvent event) {
        // Activate JS for this functionality
        binding.webView.evaluateJavascript("onBackPressed();", null);
    }

    /**
     * Injection to expose native functions to JavaScript, through the "Android" object.
     * <p/>
     * Pattern is: "Android.methodName()".  These methods are automagically available.
     */
    public class JSInterface {

        /**
         * Used to finish the host activity, to reach the main thread and as the lifecycle owner
         * for location updates.
         */
        public final FragmentActivity activity;
        public final LocationViewModel locationViewModel;

        public JSInterface(FragmentActivity activity, LocationViewModel locationViewModel) {
            this.activity = activity;
            this.locationViewModel = locationViewModel;
        }

        /**
         * Opens the url in an external browser.
         */
        @JavascriptInterface
        public void launchBrowser(String url) {
            // startActivity and startActivityForResult below belong to the outer fragment and are
            // reached through the inner-class instance.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            startActivity(intent);
        }

        @JavascriptInterface
        public void openExternalUrlFullscreen(String url) {
            ((BaseActivity) activity).getComponent();
            // Opens the address in a new SharedWebActivity instead of replacing the current page,
            // unlike openExternalUrl.
            Navigator.startSharedWebActivity(activity, -1, url, false);
        }

        @JavascriptInterface
        public void openExternalUrl(String url) {
            ((BaseActivity) activity).getComponent().showWebFragment(url);
        }

        @JavascriptInterface
        public void openInternalUrlFullscreen(String relativeUrl) {
            // The relative path is resolved first, and a null result opens nothing.
            String absoluteUrl = urlResolver.buildAuthorizedUrl(relativeUrl);
            if (absoluteUrl != null) {
                ((BaseActivity) activity).getComponent();
                Navigator.startSharedWebActivity(activity, -1, absoluteUrl, false);
            }
        }

        @JavascriptInterface
        public void openInternalUrl(String relativeUrl) {
            // Same resolution as openInternalUrlFullscreen, but the page opens through the host
            // activity's navigator instead of a new activity.
            String absoluteUrl = urlResolver.buildAuthorizedUrl(relativeUrl);
            if (absoluteUrl != null) {
                ((BaseActivity) activity).getComponent().showWebFragment(absoluteUrl);
            }
        }

        @JavascriptInterface
        public void close() {
            // close and closeApp both only finish the host activity.
            activity.finish();
        }

        @JavascriptInterface
        public void closeApp() {
            activity.finish();
        }

        @JavascriptInterface
        public void error() {
            Logger.info("webview received error callback");
        }

        @JavascriptInterface
        public void info() {
            Logger.info("webview received info callback");
        }

        @JavascriptInterface
        public void getUserPhotoSelect() {
            Logger.info("webview received camera callback");
            // Picks from the internal images store; the result comes back to onActivityResult as
            // REQUEST_SELECT_PHOTO.
            Intent pickImage = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.INTERNAL_CONTENT_URI);

            try {
                startActivityForResult(pickImage, REQUEST_SELECT_PHOTO);
            } catch (ActivityNotFoundException e) {
                Logger.error("camera activity not found");
                // When no app can pick images, the page is told through userCameraOnError, the
                // same function used for camera failures.
                binding.webView.evaluateJavascript("userCameraOnError();", null);
            }
        }

        @JavascriptInterface
        public void getUserCamera() {
            Logger.info("webview received camera callback");
            Intent takePhoto = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

            try {
                // Without an output location, the camera app returns a thumbnail bitmap in the
                // "data" extra, which onActivityResult uploads.
                startActivityForResult(takePhoto, REQUEST_IMAGE_CAPTURE);
            } catch (ActivityNotFoundException e) {
                Logger.error("camera activity not found");
                binding.webView.evaluateJavascript("userCameraOnError();", null);
            }
        }

        @JavascriptInterface
        public void getUserLocation() {
            Logger.info("webview user location callback");
            // JavaScript calls arrive on the JavaBridge thread; LiveData and the WebView need the main one.
            activity.runOnUiThread(() -> {
                LiveData liveData = locationViewModel.locationManager.getCurrentGeometry();
                // Observed with the activity as owner, so each later location update calls
                // handleUserLocation again until the activity is destroyed, and each call to
                // getUserLocation adds one more observer.
                liveData.observe(activity, geometry -> handleUserLocation((Geometry) geometry));
            });
        }

        @JavascriptInterface
        public void success() {
            Logger.info("webview received success callback");
        }

        @JavascriptInterface
        public void restart(String url) {
            // A null address falls back to the user's trip-planning dashboard address, read here
            // before the user is refreshed.
            String redirectUrl = url != null ? url : tripPlanningViewModel.getUser().getTripPlanningDashboardUrl();

            activity.runOnUiThread(() -> {
                // handleRestart runs for every value the update emits, whatever its status, and
                // the observation lasts as long as this fragment's lifecycle.
                LiveData liveData = tripPlanningViewModel.updateUser();
                liveData.observe(SharedWebFragment.this, resource -> handleRestart(redirectUrl, (Resource) resource));
            });
        }

        public void handleRestart(String url, Resource resource) {
            // The address is resolved again at reload time, so a relative path passed from the
            // page also works.
            String authorizedUrl = urlResolver.buildAuthorizedUrl(url);
            binding.webView.loadUrl(authorizedUrl);
        }

        public void handleUserLocation(Geometry geometry) {
            Logger.info("webview received getUserLocation callback");

            if (geometry != null) {
                // Example: latitude 51.5 and longitude -0.12 give "userLocationOnSuccess(51.5,
                // -0.12);", built by string concatenation.
                String command = "userLocationOnSuccess(" + geometry.getLatitude() + ", " + geometry.getLongitude() + ");";
                binding.webView.evaluateJavascript(command, null);
            } else {
                // With no geometry the page is told through userLocationOnError.
                binding.webView.evaluateJavascript("userLocationOnError();", null);
            }
        }
    }

    // use a webView client to detect changes

    public WebViewBinding binding;
    /**
     * Set in onActivityCreated and passed into JSInterface at construction time.
     */
    public LocationViewModel locationViewModel;
    /**
     * JSInterface reads this outer field when a call arrives, so it must be set before the page
     * calls restart.
     */
    public UserProfileViewModel tripPlanningViewModel;

    /**
     * Read from the arguments and loaded unchanged in onActivityCreated.
     */
    public String url;
    public boolean enableJavaScript;
    /**
     * When true, the page gets webViewClient, which keeps link navigation in this view; otherwise
     * no client is set and WebView hands link navigation to another app.
     */
    public boolean openExternalLinksInApp;

    /**
     * The two request codes tell the camera and the picker apart in onActivityResult.
     */
    private static final int REQUEST_IMAGE_CAPTURE = 1;
    private static final int REQUEST_SELECT_PHOTO = 2;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        if (AppInjector.isNull(bundle)) {
            // Without arguments the fields keep their defaults: no address, scripts off and no
            // in-app client.
            showSnackbar(getString(R.string.error_default));
            return;
        }

        url = bundle.getString("SharedWebFragment.url");
        // Both flags default to false when absent.
        enableJavaScript = bundle.getBoolean("SharedWebFragment.enableJavaScript");
        openExternalLinksInApp = bundle.getBoolean("SharedWebFragment.openExternalLinksInApp");
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Scoped to this fragment, so each instance gets its own pair of view models.
        locationViewModel = ViewModelProviders.of(this, viewModelFactory).get(LocationViewModel.class);
        tripPlanningViewModel = ViewModelProviders.of(this, viewModelFactory).get(UserProfileViewModel.class);

        Logger.info("setupJavascriptInterface");
        // Installed before loadUrl because an added interface becomes visible to the page only on
        // the next page load.
        binding.webView.addJavascriptInterface(
                new JSInterface(getActivity(), locationViewModel),
                "Android");

        binding.webView.loadUrl(url);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any result other than RESULT_OK with data, including a cancelled picker, tells the page
        // userCameraOnError.
        if (Activity.RESULT_OK == resultCode && null != data) {
            // An OK result with any other request code is ignored.
            if (requestCode == REQUEST_IMAGE_CAPTURE || requestCode == REQUEST_SELECT_PHOTO) {
                try {
                    // The picker returns the image's content URI; its bitmap goes where the camera
                    // puts its thumbnail.
                    if (requestCode == REQUEST_SELECT_PHOTO) {
                        data.putExtra("data", MediaStore.Images.Media.getBitmap(requireContext().getContentResolver(), data.getData()));
                    }
                    // For the camera this is the returned thumbnail; for the picker it is the
                    // bitmap placed in the extra just above.
                    Bitmap bitmapImage = (Bitmap) data.getExtras().get("data");
                    LiveData liveData = tripPlanningViewModel.uploadReceiptImage(bitmapImage);
                    // The upload result goes to a ResultDispatcher that observes for this
                    // fragment's lifecycle.
                    ResultDispatcher dispatcher = new ResultDispatcher(13, this);
                    liveData.observe(this, dispatcher);
                } catch (Exception exception) {
                    // Any failure here, such as decoding the picked image, missing extras or the
                    // upload call, is logged and reported through userCameraOnError.
                    Logger.error("image encoding failed: %s", exception.getMessage());
                    binding.webView.evaluateJavascript("userCameraOnError();", null);
                }
            }
        } else {
            Logger.info("image capture failed: %s", resultCode);
            binding.webView.evaluateJavascript("userCameraOnError();", null);
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        binding = WebViewBinding.inflate(inflater, container, false);

        // Only with this flag does the page get webViewClient, which also drives the loading state
        // in the binding.
        if (openExternalLinksInApp) {
            Logger.info("Open external links in app");

            binding.webView.setWebViewClient(webViewClient);
            // Needed because onDestroy pauses timers for every WebView in the process, including
            // this new one.
            binding.webView.resumeTimers();
        }

        if (enableJavaScript) {
            Logger.info("Enable JavaScript");

            WebSettings settings = binding.webView.getSettings();
            // Scripts, DOM storage and the web database are all controlled by the same argument
            // flag.
            settings.setJavaScriptEnabled(true);
            settings.setDomStorageEnabled(true);
            settings.setDatabaseEnabled(true);

            // This is static and process-wide: it turns off remote content debugging for every
            // WebView in the app.
            WebView.setWebContentsDebuggingEnabled(false);
        }

        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        if (binding != null) {
            WebView webView = binding.webView;

            // The view is detached from its parent before teardown; destroy comes last, after
            // which the view must not be used.
            binding.container.removeView(webView);

            // Loading a blank page stops the current page's scripts and media before the rest of
            // the teardown.
            webView.loadUrl("about:blank");
            webView.clearHistory();
            webView.onPause();
            webView.removeAllViews();
            webView.destroyDrawingCache();

            // NOTE: This pauses JavaScript execution for ALL WebViews,
            // do not use if you have other WebViews still alive.
            // If you create another WebView after calling this method,
            // make sure to call resumeTimers().
            webView.pauseTimers();

            webView.destroy();
        }

        super.onDestroy();
    }

    @Override
    public void onPause() {
        // The WebView is paused and resumed together with the fragment.
        binding.webView.onPause();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        binding.webView.onResume();
    }

    public final WebViewClient webViewClient = new WebViewClient() {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap bitmap) {
            Logger.info("Start loading web page");
            // Loading and success Resources with no data switch the layout's loading state while
            // the page loads.
            binding.setViewModel(Resource.loading(null));
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            Logger.info("Finish loading web page");
            binding.setViewModel(Resource.success(null));
        }
    };
}
