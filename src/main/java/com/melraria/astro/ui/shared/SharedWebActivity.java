/*
 * Shows one web page in a single-pane activity, taking the address, title and toolbar flag from
 * intent extras. The back key becomes a BackButtonPressedEvent, and this activity's own handler
 * posts a TripPlanningBackButtonEvent in response. A subscriber such as SharedWebFragment can then
 * pass the back press to the page's script instead of the activity closing.
 */
package com.melraria.astro.ui.shared;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;

import app.ui.profile.SinglePaneActivity;

import app.messages.EmptyMessages;

import com.melraria.astro.infra.event.BackButtonPressedEvent;
import com.melraria.astro.infra.event.Bus;
import com.melraria.astro.infra.event.EventBusRegistry;
import com.melraria.astro.infra.event.TripPlanningBackButtonEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import logging.Logger;

/**
 * Activity to show a single fragment.
 * Shows a web fragment for the passed url
 */
public final class SharedWebActivity extends SinglePaneActivity {

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBackButtonPressedEvent(BackButtonPressedEvent event) {
        eventBus.post(new TripPlanningBackButtonEvent());
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        Logger.info("Setup");

        Bundle extras = getExtrasOrThrow();

        String title = extras.getString("SharedWebActivity.title");
        // A missing or empty title becomes "", never null.
        if (TextUtils.isEmpty(title)) {
            title = "";
        }

        String url = extras.getString("SharedWebActivity.url");
        if (TextUtils.isEmpty(url)) {
            // The page address is required; without it the activity fails during creation.
            throw new RuntimeException(EmptyMessages.userLabel);
        }

        // Defaults to true when the extra is absent.
        boolean showToolbar = extras.getBoolean("SharedWebActivity.showToolbar", true);

        setupToolbar(title);
        binding.setExpanded(showToolbar);

        navigator.showWebFragment(url);

        Bus bus = new Bus(this, eventBus);
        EventBusRegistry.register(bus);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            eventBus.post(new BackButtonPressedEvent());
            // Consuming the key stops the default back handling, so any closing is left to event
            // subscribers or the page.
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }
}
