/*
 * Abstract binding base for a layout with a primary and a secondary IconButton. It holds their
 * texts, a shared enabled flag and one ViewClickListener, which a concrete subclass receives
 * through the four abstract setters.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.ui.base.ViewClickListener;

import com.melraria.astro.infra.ui.button.IconButton;

public abstract class IconButtonsBinding extends BindingBase {
    public static final int ZERO;
    public final IconButton primaryButton;
    public final IconButton secondaryButton;
    /**
     * These start as null or false, because the constructor sets only the two buttons.
     */
    public String primaryText;
    public boolean buttonsEnabled;
    public String secondaryText;
    public ViewClickListener handler;

    static {
        ZERO = 0;
    }

    public IconButtonsBinding(Object bindingComponent, View view, IconButton primaryButton,
            IconButton secondaryButton) {
        super(0, view, bindingComponent);
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
    }

    public abstract void setHandler(ViewClickListener listener);

    public abstract void setButtonsEnabled(boolean enabled);

    public abstract void setPrimaryText(String text);

    public abstract void setSecondaryText(String text);
}
