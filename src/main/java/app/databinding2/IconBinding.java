/*
 * Holds one ImageView and a ViewClickListener field for an icon layout; subclasses implement
 * setHandler to store the handler and apply it.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;

import app.ui.base.ViewClickListener;

public abstract class IconBinding extends BindingBase {

    public static final int CLASS_INIT;

    public final ImageView iconImage;

    public ViewClickListener handler;

    static {
        CLASS_INIT = 0;
    }

    public IconBinding(Object bindingComponent, View root, ImageView iconImage) {
        super(0, root, bindingComponent);
        this.iconImage = iconImage;
    }

    public abstract void setHandler(ViewClickListener handler);
}
