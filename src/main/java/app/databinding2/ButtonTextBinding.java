/*
 * Holds the button and message text of a one-button layout as final views and keeps a mutable
 * click-listener variable, which TermsBinding sets in setRideSummary before wiring it to the
 * button.
 */
package app.databinding2;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.ui.base.ViewClickListener;

public abstract class ButtonTextBinding extends BindingBase {

    public static final int LAYOUT_VERSION = 0;

    public final Button primaryButton;

    public final TextView messageText;

    public ViewClickListener viewModel;

    public ButtonTextBinding(Object component, View root, Button primaryButton,
                             TextView messageText) {
        super(0, root, component);
        this.primaryButton = primaryButton;
        this.messageText = messageText;
    }

    public abstract void setRideSummary(ViewClickListener viewModel);

}
