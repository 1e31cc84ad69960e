/*
 * Abstract binding for a layout built around one Button: it keeps that button and a click-handler
 * field, and each subclass implements setActionHandler.
 */
package app.databinding2;

import android.view.View;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;

import app.ui.base.ViewClickListener;

public abstract class ButtonBinding extends BindingBase {

    public static final int DEFAULT_FLAGS = 0;

    /**
     * Set once in the constructor and never reassigned.
     */
    public final Button button;

    public ViewClickListener actionHandler;

    public ButtonBinding(
            final Object component, final View valueView, final Button button) {
        super(0, valueView, component);
        this.button = button;
    }

    public abstract void setActionHandler(ViewClickListener clickHandler);

}
