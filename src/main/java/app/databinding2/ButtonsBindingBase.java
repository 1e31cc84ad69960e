/*
 * Declares the variables and views of a layout with cancel and confirm buttons and an icon. The
 * constructor stores the views a concrete subclass passes in, and that subclass implements the two
 * setters that store a variable and react to it.
 */
package app.databinding2;

import app.ui.base.ViewClickListener;

public abstract class ButtonsBindingBase extends BindingBase {
    public static final int NO_HINT = 0;

    // variables
    public ViewClickListener rideSummary;
    public String label;

    // views
    public final android.widget.Button cancelButton;
    public final android.widget.Button confirmButton;
    public final android.widget.ImageView iconView;
public ButtonsBindingBase(Object bindingComponent, android.view.View root,android.widget.Button cancelButton ,android.widget.Button confirmButton ,android.widget.ImageView iconView ) {
        super(0, root, bindingComponent);
this.cancelButton = cancelButton;
this.confirmButton = confirmButton;
this.iconView = iconView;
    }
    public abstract void setRideSummary(ViewClickListener rideSummary);
    public abstract void setLabel(String label);
}
