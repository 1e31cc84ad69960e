/*
 * Holds an action button, its enclosing ConstraintLayout and a ViewClickListener; a subclass
 * implements setHandler to store the handler and attach it to actionButton.
 */
package app.databinding2;

import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui.base.ViewClickListener;

public abstract class ActionButtonBinding extends BindingBase {

    public static final int CLASS_INIT;

    public final Button actionButton;

    public final ConstraintLayout contentLayout;

    /**
     * Assigning this field directly sets no dirty bit, so nothing is rebound; setHandler is the
     * path that schedules the update.
     */
    public ViewClickListener handler;

    static {
        CLASS_INIT = 0;
    }

    public ActionButtonBinding(Object bindingComponent, View root, Button actionButton, ConstraintLayout contentLayout) {
        super(0, root, bindingComponent);
        this.actionButton = actionButton;
        this.contentLayout = contentLayout;
    }

    public abstract void setHandler(ViewClickListener handler);
}
