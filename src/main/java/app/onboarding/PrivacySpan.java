/*
 * Clickable span for the privacy policy title in the get-started text: a tap opens the privacy
 * policy URL in a shared web activity and records a web screen view through the navigator's
 * analytics tracker.
 */
package app.onboarding;

import android.text.style.ClickableSpan;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.navigation.Navigator;

import com.melraria.astro.R;
import logging.Logger;

public final class PrivacySpan extends ClickableSpan {

    public final GetStartedFragment fragment;

    public PrivacySpan(GetStartedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        Navigator navigator = fragment.navigator;
        FragmentActivity activity = fragment.getActivity();
        Logger.i("Show privacy policy");
        Navigator.startSharedWebActivity(activity, R.string.privacy_policy,
                activity.getString(R.string.url_privacy_policy), true);
        navigator.analytics.trackScreenView(activity, "web/privacy policy");
    }
}
