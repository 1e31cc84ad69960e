package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.ui.base.ViewClickListener;

/**
 * Abstract binding around a single TextView. It declares visibility, text, label and click-handler
 * variables, and every setter is abstract.
 */
public abstract class ToggleTextBinding extends BindingBase {

    public final TextView toggleView;
    /**
     * A primitive boolean, so this value can never be null, unlike the String and listener fields.
     */
    public boolean visible;
    public String text;
    public String label;
    public ViewClickListener actionHandler;

    public ToggleTextBinding(
            final Object component, final View valueView, final TextView toggleView) {
        super(0, valueView, component);
        this.toggleView = toggleView;
    }

    public abstract void setVisible(boolean visible);
    public abstract void setText(String text);
    public abstract void setLabel(String label);
    public abstract void setActionHandler(ViewClickListener actionHandler);

}
