/*
 * Routes an app launch to its first real screen. A logged-in user goes to MainActivity if the
 * "DataStore.tourCompleted" flag is set, or to TourActivity if it is not. TourActivity writes that
 * flag when its last step finishes. A logged-out user starts location tracking and goes to the
 * connect screen, carrying a token taken from a "connect" deep link if there is one.
 */
package com.melraria.astro.ui.splash;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import util.AppInjector;
import logging.Logger;
import app.navigation.Navigator;
import app.tracking.LocationTracker;
import com.melraria.astro.ui.main.MainActivity;
import com.melraria.astro.ui.tour.TourActivity;

import app.ui.BaseActivity;

public class SplashActivity extends BaseActivity {

    public ViewModelProvider.Factory viewModelFactory;
    public Navigator navigator;

    public LocationTracker viewModel;

    @Override
    public final Navigator getComponent() {
        return navigator;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String test = getIntent().getStringExtra("test");

        // viewModelFactory must be assigned before onCreate runs; the LocationTracker supplies the
        // session manager, data store and location manager used below.
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(LocationTracker.class);
        if (viewModel.sessionManager.isLoggedIn()) {
            // A missing flag reads as false, so the user is sent to the tour.
            if (viewModel.dataStore.getBoolean("DataStore.tourCompleted", false)) {
                AppInjector.startActivity(this, new Intent(this, MainActivity.class), true, true, false);
            } else {
                AppInjector.startActivity(this, new Intent(this, TourActivity.class), true, true, true);
            }
        } else {
            viewModel.locationManager.startTracking();
            // getData is null for a launch without a URI, and then connectToken stays null.
            Uri uri = getIntent().getData();
            String connectToken = null;
            if (uri != null) {
                String host = uri.getHost();
                // A "connect" deep link carries the token in its last path segment
                if ("connect".equalsIgnoreCase(host)) {
                    // For a URI whose host is connect and whose path is /abc123, the token is
                    // abc123; with no path segments it is null.
                    connectToken = uri.getLastPathSegment();
                }
                else {
                    // Other hosts are only logged, and the connect screen still opens with a null
                    // token.
                    Logger.INSTANCE.warn("Unhandled host: %s", host);
                }
            }

            navigator.startConnectActivity(this, connectToken, false, false);
        }
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        String test = intent.getStringExtra("test");
    }

    @Override
    public final void setupViews() {}
}
