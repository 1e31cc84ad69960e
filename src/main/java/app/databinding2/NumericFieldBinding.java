/*
 * Abstract binding for a numeric field with a label and unit. It wraps one included
 * TripSummaryBinding and declares five variables (label, value, unit, Resource stat, click
 * handler), each with an abstract setter.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.ui.base.ViewClickListener;
import app.remote.Resource;

public abstract class NumericFieldBinding extends BindingBase {

    public final TripSummaryBinding tripSummary;
    public String label;
    /**
     * A boxed Double, so the field can hold null as well as a number.
     */
    public Double numericValue;
    public String unitText;
    public Resource stat;
    public ViewClickListener actionHandler;

    public NumericFieldBinding(
            final Object component, final View valueView, final TripSummaryBinding tripSummary) {
        // Passes 1 as the first argument to the base, where the plain single-view bindings pass 0.
        super(1, valueView, component);
        this.tripSummary = tripSummary;
    }

    public abstract void setLabel(String label);
    public abstract void setUnitText(String unit);
    public abstract void setNumericValue(Double value);
    public abstract void setStat(Resource stat);
    public abstract void setActionHandler(ViewClickListener listener);

}
