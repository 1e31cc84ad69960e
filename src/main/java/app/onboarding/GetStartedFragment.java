/*
 * Shows the onboarding get-started screen, where the message holds a terms-and-privacy sentence
 * whose two titles are clickable spans, and the button handler dispatches clicks back to this
 * fragment. On each start it decides whether to show an app-upgrade notice by comparing install
 * and update times, and records the outcome in the appUpgradeDone flag. It also shows a logged-out
 * notice when the arguments ask for it, then removes that argument.
 */
package app.onboarding;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.connect.account.ViewClickDispatcher;
import app.injection.SharedPreferencesStore;
import app.navigation.ConnectNavigator;
import app.ui.BaseFragment;
import app.util.DialogUtils;

import com.melraria.astro.R;

import util.AppInjector;

import app.databinding2.ButtonTextBinding;
import androidx.databinding.DataBindingUtil;
import logging.Logger;

public final class GetStartedFragment extends BaseFragment {

    public ButtonTextBinding binding;
    /**
     * Store holding the appUpgradeDone flag; DialogActionListener with code 0 also writes it.
     */
    public SharedPreferencesStore preferences;
    /**
     * Used by the terms and privacy spans to open those pages.
     */
    public ConnectNavigator navigator;

    @Override
    public final String getScreenName() {
        return "onboarding/get started";
    }

    @Override
    public final View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.connect_fragment_get_started, container, false);

        // The titles are formatted into the hint and then found again by their text, so each span
        // covers exactly the title wording inside the message.
        final String termsTitle = getString(R.string.terms_and_conditions);
        final String privacyTitle = getString(R.string.privacy_policy);
        final String hintTermsPrivacy = getString(R.string.hint_terms_X_privacy_X,
                termsTitle, privacyTitle);
        SpannableStringBuilder spannable = new SpannableStringBuilder(hintTermsPrivacy);
        AppInjector.setClickableSpan(spannable, termsTitle, new TermsSpan(this));
        AppInjector.setClickableSpan(spannable, privacyTitle, new PrivacySpan(this));
        binding.messageText.setText(spannable, TextView.BufferType.SPANNABLE);
        // Without LinkMovementMethod the clickable spans would not receive taps.
        binding.messageText.setMovementMethod(LinkMovementMethod.getInstance());

        binding.setRideSummary(new ViewClickDispatcher(this, 2));
        return binding.getRoot();
    }

    @Override
    public final void onStart() {
        super.onStart();

        Context context = getContext();
        boolean isUpgrade = false;

        // Without a context the package info cannot be read, so the check is skipped and counted
        // as done.
        if (context == null) {
            preferences.putBoolean("PersistentDataStore.appUpgradeDone", true);
        } else if (!preferences.getBoolean("PersistentDataStore.appUpgradeDone", false)) {
            try {
                PackageInfo info = context.getPackageManager().getPackageInfo(
                        context.getPackageName(), 0);
                // A fresh install has equal first-install and last-update times; any later update
                // makes them differ, which marks this start as an upgrade.
                if (info.firstInstallTime != info.lastUpdateTime) {
                    isUpgrade = true;
                }
            } catch (PackageManager.NameNotFoundException e) {
                Logger.e(e);
            }

            // On an upgrade the flag stays unset until OK is tapped, via DialogActionListener code
            // 0, so the notice appears again on a later start if OK is never pressed.
            if (isUpgrade) {
                DialogUtils.showThreeButtonDialog(getContext(),
                        R.string.app_upgrade_title, R.string.app_upgrade_message,
                        false, R.string.ok, new DialogActionListener(0, this),
                        0, null, 0, null);
            } else {
                preferences.putBoolean("PersistentDataStore.appUpgradeDone", true);
            }
        } else {
            preferences.putBoolean("PersistentDataStore.appUpgradeDone", true);
        }

        Context fragCtx = getContext();
        if (fragCtx != null) {
            Bundle args = getArguments();
            boolean show = false;

            // Missing arguments or an absent key both read as false.
            if (args != null && args.getBoolean("ConnectGetStartedFragment.showLoggedOutDialog")) {
                show = true;
            }
            if (show) {
                DialogUtils.showThreeButtonDialog(fragCtx, R.string.logged_out_title,
                        R.string.logged_out_message, false, R.string.ok,
                        null, 0, null, 0, null);
                // Removing the argument keeps the dialog from showing again when the fragment
                // restarts.
                args.remove("ConnectGetStartedFragment.showLoggedOutDialog");
            }
        }
    }
}
