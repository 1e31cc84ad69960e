/*
 * Fixes a button and the card around it as final views and keeps one click-listener variable;
 * CardTextBinding implements setRideSummary to store that listener and attach it to the button on
 * the next rebind.
 */
package app.databinding2;

import android.view.View;
import android.widget.Button;

import androidx.cardview.widget.CardView;

import app.ui.base.ViewClickListener;

public abstract class CardButtonBinding extends BindingBase {

    public static final int LAYOUT_VERSION = 0;

    public final Button actionButton2;

    public final CardView actionCard;

    public ViewClickListener viewModel;

    public CardButtonBinding(Object component, View root, Button actionButton,
                             CardView actionCard) {
        super(0, root, component);
        this.actionButton2 = actionButton;
        this.actionCard = actionCard;
    }

    public abstract void setRideSummary(ViewClickListener viewModel);

}
