/*
 * Makes the fragment's error label clickable; a tap asks its connectController to show PIN
 * information for the fragment's current activity.
 */
package app.connect.account;

import android.text.style.ClickableSpan;
import android.view.View;

public final class LinkSpan extends ClickableSpan {
    public final ConnectAccountFragment fragment;

    public LinkSpan(ConnectAccountFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View widget) {
        this.fragment.connectController.showConnectPinInfo(this.fragment.getActivity());
    }
}
