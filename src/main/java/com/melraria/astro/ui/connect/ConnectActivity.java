/*
 * Activity that hosts the connect flow in its fragment container. On creation it registers with
 * the event bus and shows either the get-started screen or, when the launching intent carries a
 * connect pin, the account screen for that pin. An offline banner follows connectivity, both from
 * ConnectionChangedEvent posts and from the receiver's current state on each resume. The back key
 * is intercepted on the account screen so that it returns to site selection.
 */
package com.melraria.astro.ui.connect;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.melraria.astro.R;
import com.melraria.astro.infra.event.Bus;
import com.melraria.astro.infra.event.ConnectionChangedEvent;
import com.melraria.astro.infra.event.EventBusRegistry;
import com.melraria.astro.ui.connect.site.ConnectChooseSiteFragment;

import app.ui.BaseActivity;
import app.connect.account.ConnectAccountFragment;
import app.navigation.ConnectNavigator;
import app.navigation.Navigator;
import app.injection.ConnectivityReceiver;
import app.util.ViewUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import logging.Logger;

public class ConnectActivity extends BaseActivity {
    public EventBus eventBus2;
    public ConnectNavigator presenter;
    public ConnectivityReceiver connectionState;

    public View offlineView;

    @Override
    public final Navigator getComponent() {
        return presenter;
    }

    @Override
    public final void onBackPressed() {
        // Checks whichever fragment is in the container now. From the account screen, back pops to
        // the site chooser instead of the previous entry; any other screen uses the default
        // handling.
        Fragment fragment = presenter.fragmentManager.findFragmentById(R.id.fragmentContainer);
        if (fragment instanceof ConnectAccountFragment) { // go back to choose program
            Logger.d("Pop back to connect choose site");
            presenter.popBackStack(ConnectChooseSiteFragment.class);
        } else {
            super.onBackPressed();
        }
    }

    @Subscribe public void onConnectionChanged(ConnectionChangedEvent event) {
        // The bus is registered before offlineView is looked up in onCreate, so an event can
        // arrive while the view is still null.
        if (offlineView != null) {
            ViewUtils.setVisibleOrGone(offlineView, event.isConnected());
        }
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.connect_activity);

        Bus bus = new Bus(this, eventBus2);
        EventBusRegistry.register(bus);

        offlineView = findViewById(R.id.offlineView);

        String connectPin = getIntent().getStringExtra("ConnectActivity.connectPin");
        // A missing or empty pin both lead to get started. showLoggedOutDialog defaults to false
        // when that extra is absent.
        if (TextUtils.isEmpty(connectPin)) {
            // Show get started fragment
            Logger.i("Show get started fragment");
            boolean showLoggedOutDialog = getIntent().getBooleanExtra("ConnectActivity.showLoggedOutDialog", false);
            presenter.showConnectGetStarted(showLoggedOutDialog);
        } else {
            // Show connect fragment with the pin
            Logger.i("Show connect fragment for pin: %s", connectPin);
            presenter.showConnectAccount(connectPin, true);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();

        // Clear the stored server values
        session.userId = null;
        session.siteId = null;

        if (offlineView != null) {
            // Sets the banner from the receiver's current flag, so the state at resume shows
            // without waiting for an event.
            ViewUtils.setVisibleOrGone(offlineView, connectionState.connected);
        }
    }
}
