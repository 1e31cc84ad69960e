/*
 * Abstract binding for seven toggle buttons that share one click handler and one checked flag. The
 * views are fixed at construction, and the two values are set through abstract setters that a
 * subclass implements.
 */
package app.databinding2;

import android.view.View;

import com.melraria.astro.infra.ui.button.ToggleButton;

import app.ui.base.ViewClickListener;

public abstract class ToggleGroupBinding extends BindingBase {
    public static final int NONE;
    public boolean checked;
    public ViewClickListener handler;
    public final ToggleButton firstToggle;
    public final ToggleButton secondToggle;
    public final ToggleButton thirdToggle;
    public final ToggleButton fourthToggle;
    public final ToggleButton fifthToggle;
    public final ToggleButton sixthToggle;
    public final ToggleButton seventhToggle;

    static {
        NONE = 0;
    }

    /**
     * Stores the seven toggles in the order given; a null argument is kept as null, since nothing
     * here checks it.
     */
    public ToggleGroupBinding(Object bindingComponent, View view, ToggleButton firstToggle,
            ToggleButton secondToggle, ToggleButton thirdToggle, ToggleButton fourthToggle,
            ToggleButton fifthToggle, ToggleButton sixthToggle, ToggleButton seventhToggle) {
        super(0, view, bindingComponent);
        this.firstToggle = firstToggle;
        this.secondToggle = secondToggle;
        this.thirdToggle = thirdToggle;
        this.fourthToggle = fourthToggle;
        this.fifthToggle = fifthToggle;
        this.sixthToggle = sixthToggle;
        this.seventhToggle = seventhToggle;
    }

    public abstract void setHandler(ViewClickListener handler);

    public abstract void setChecked(boolean checked);
}
