/*
 * Shows a single upgrade dialog built from an AppVersionInfo passed in the launching intent's
 * extras. The dialog always has an upgrade button, and also has an ignore button unless the status
 * is UpdateRequired. Title and message come from the info's DialogInfo and fall back to string
 * resources when absent or empty.
 */
package com.melraria.astro.ui.splash;

import android.os.Bundle;
import android.text.TextUtils;

import com.melraria.astro.R;
import com.melraria.astro.infra.model.AppVersionInfo;
import com.melraria.astro.infra.model.DialogInfo;

import app.analytics.AnalyticsTracker;
import app.commutes.listeners.ActionClickListener;
import app.injection.SharedPreferencesStore;
import app.navigation.Navigator;
import app.onboarding.DialogActionListener;
import app.ui.BaseActivity;
import app.util.DialogUtils;

public class ForceUpgradeActivity extends BaseActivity {

    public static final int DEFAULT_CODE =  0;

    public AnalyticsTracker analytics;
    public Navigator navigator;

    public AppVersionInfo appVersionInfo;
    public SharedPreferencesStore appSettings;

    @Override
    public final Navigator getComponent() {
        return navigator;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        analytics.trackScreenView(this, "app upgrade");

        // The value stored under this key must be an AppVersionInfo, or the cast throws
        // ClassCastException.
        appVersionInfo = (AppVersionInfo) getExtrasOrThrow().get("ForceUpgradeActivity.appVersionInfo");
        // Only UpdateRequired hides the ignore option; every other status shows it.
        boolean showIgnore = appVersionInfo.getStatus() != AppVersionInfo.Status.UpdateRequired;
        final DialogActionListener onIgnoreListener = showIgnore ? new DialogActionListener(3, this) : null;
        final DialogInfo dialogInfo = appVersionInfo.getDialogInfo();
        // With no DialogInfo, both title and message are null, and TextUtils.isEmpty treats null
        // like an empty string, so both resource fallbacks are used.
        final String title = dialogInfo != null ? dialogInfo.getTitle() : null;
        final String message = dialogInfo != null ? dialogInfo.getMessage() : null;
        final ActionClickListener onDoneListener = new ActionClickListener(this, 2);
        // When showIgnore is false, the ignore label and its listener are both null, so the second
        // action gets neither text nor handler.
        DialogUtils.showDialog(this,
                TextUtils.isEmpty(title) ? DialogUtils.getStringOrNull(this, R.string.upgrade_app) : title,

                TextUtils.isEmpty(message)
                        ? DialogUtils.getStringOrNull(this, R.string.upgrade_app_message)
                        : message,

                false,
                null,
                null,
                DialogUtils.getStringOrNull(this, R.string.upgrade), onDoneListener,
                showIgnore ? DialogUtils.getStringOrNull(this, R.string.ignore) : null, onIgnoreListener);
    }

    @Override
    public final void setupViews() {}
}
