/*
 * Abstract binding for a card layout with a primary and a secondary click listener, each paired
 * with an action resource, plus a flag; it only holds these values, and a subclass implements the
 * five setters that store them and schedule a rebind.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.remote.Resource;
import app.ui.base.ViewClickListener;

public abstract class CardBinding2 extends BindingBase {
    public boolean flag;
    public ViewClickListener item;
    public ViewClickListener secondaryItem;
    public Resource action;
    public Resource secondaryAction;
    public static final int NO_ID = 0;

    public CardBinding2(final View view, final Object bindingComponent) {
        super(0, view, bindingComponent);
    }

    public abstract void setFlag(final boolean p0);

    public abstract void setItem(final ViewClickListener p0);

    public abstract void setAction(final Resource p0);

    public abstract void setSecondaryItem(final ViewClickListener p0);

    public abstract void setSecondaryAction(final Resource p0);
}
