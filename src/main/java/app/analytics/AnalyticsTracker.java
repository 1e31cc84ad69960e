/*
 * Sends events and screen views to Firebase Analytics, and before each one pushes the current
 * userId and siteId fields as the Firebase user id and a user property, so callers should set
 * those fields first. Each call also writes a debug log line.
 */
package app.analytics;

import android.app.Activity;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import logging.Logger;

public final class AnalyticsTracker {

    public final FirebaseAnalytics analytics;
    public String userId;
    public String siteId;

    public AnalyticsTracker(FirebaseAnalytics analytics) {
        this.analytics = analytics;
    }

    public final void trackEvent(String category, String action) {
        Bundle params = new Bundle();
        params.putString("action", action);
        params.putString("category", category);
        updateUserProperties();
        // The category doubles as the Firebase event name, and it also goes into the bundle beside
        // the action.
        analytics.logEvent(category, params);
        Logger.debug("Tracking Event: Category: %s, Action: %s", category, action);
    }

    public final void trackScreenView(Activity activity, String screen) {
        updateUserProperties();
        analytics.setCurrentScreen(activity, screen, null);
        Logger.debug("Tracking Screen View: %s, Activity: %s", screen, activity.toString());
    }

    public final void updateUserProperties() {
        analytics.setUserId(userId);
        analytics.setUserProperty("siteId", siteId);
    }
}
