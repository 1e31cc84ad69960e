/*
 * Abstract binding for a layout with one Button: it holds the button and the bound label, flags,
 * click listener and action resource, while a concrete subclass implements the setters that store
 * those values and schedule a rebind.
 */
package app.databinding2;

import android.view.View;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;

import app.remote.Resource;
import app.ui.base.ViewClickListener;

public abstract class ActionButtonBinding2 extends BindingBase {
    public final Button button;
    public boolean active;
    public boolean flag;
    public String label;
    public ViewClickListener item;
    public Resource action;

    public ActionButtonBinding2(final Object bindingComponent, final View view, final Button button) {
        super(0, view, bindingComponent);
        this.button = button;
    }

    public abstract void setItem(final ViewClickListener p0);

    public abstract void setActive(final boolean p0);

    public abstract void setAction(final Resource p0);

    public abstract void setLabel(final String p0);
}
