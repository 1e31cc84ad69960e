/*
 * Clickable span for the terms title in the get-started text; a tap asks the fragment's navigator
 * to show the terms of service.
 */
package app.onboarding;

import android.text.style.ClickableSpan;
import android.view.View;

public final class TermsSpan extends ClickableSpan {

    public final GetStartedFragment fragment;

    public TermsSpan(GetStartedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.navigator.showTermsOfService(fragment.getActivity());
    }
}
