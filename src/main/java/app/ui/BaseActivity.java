/*
 * Base activity for injected screens. It locks the screen to portrait on create, registers
 * fragment lifecycle callbacks and a connectivity receiver in onStart, and unregisters the
 * receiver in onStop. It also offers helpers for session ids, up navigation and required intent
 * extras. Subclasses supply getComponent and may override setupViews.
 */
package app.ui;

import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import app.analytics.AnalyticsTracker;
import util.AppInjector;
import app.injection.ConnectivityReceiver;
import app.injection.FragmentActivityCallbacks;
import app.injection.PreferencesStore;
import logging.Logger;
import app.messages.EmptyMessages;
import app.navigation.Navigator;

import com.melraria.astro.infra.model.User;
import com.melraria.astro.infra.model.site.Site;

import org.greenrobot.eventbus.EventBus;

import dagger.android.support.DaggerAppCompatActivity;

/**
 * A base class encapsulating common behavior for activities.
 */
public abstract class BaseActivity extends DaggerAppCompatActivity {
    /**
     * Receives the user and site ids from loadSessionIds.
     */
    public AnalyticsTracker session;
    public PreferencesStore dataStore;
    public EventBus eventBus;
    public ConnectivityReceiver connectivityReceiver;


    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // lockPortrait can be overridden, so a subclass can change or drop the portrait lock.
        lockPortrait();
    }

    @Override
    public void onStart() {
        super.onStart();

        FragmentManager fragmentManager = getSupportFragmentManager();
        // With false, only this manager's own fragments get the callbacks, not nested child
        // fragments.
        fragmentManager.registerFragmentLifecycleCallbacks(new FragmentActivityCallbacks(), false);
        // Registered in onStart and removed in onStop, so connectivity broadcasts reach the
        // receiver only between those two calls.
        registerReceiver(connectivityReceiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
    }

    @Override
    public final void onStop() {
        // This method is final, so subclasses cannot skip the unregister that pairs with the
        // register in onStart.
        unregisterReceiver(connectivityReceiver);
        super.onStop();
    }


    public void lockPortrait() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /**
     * Copies the stored user and site uuids into the tracker. A missing entry leaves the earlier
     * id in place instead of clearing it.
     */
    public final void loadSessionIds() {
        User user = (User) dataStore.getObject("DataStore.user", User.class);
        Site site = (Site) dataStore.getObject("DataStore.site", Site.class);

        if (user != null) {
            session.userId = user.getUuid();
        }

        if (site != null) {
            session.siteId = site.getUuid();
        }
    }


    public abstract Navigator getComponent();

    public void setupViews() {}

    @Override
    public final boolean onSupportNavigateUp() {
        Logger.debug("Toolbar up button pressed");
        onBackPressed();
        return true;
    }


    /**
     * Throws with EmptyMessages.argumentsLabel when AppInjector.isNullOrEmpty reports the intent
     * extras null or empty.
     */
    public final Bundle getExtrasOrThrow() {
        Bundle extras = getIntent().getExtras();
        if (AppInjector.isNullOrEmpty(extras)) {
            throw new RuntimeException(EmptyMessages.argumentsLabel);
        }
        return extras;
    }
}
