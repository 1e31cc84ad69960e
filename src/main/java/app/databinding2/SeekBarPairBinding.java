/*
 * Abstract binding for two labelled seek bars in a linear layout. It keeps the views handed in by
 * a subclass, plus each bar's label, maximum and value, with one abstract setter per value. The
 * views are final and are set only by the constructor.
 */
package app.databinding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

public abstract class SeekBarPairBinding extends BindingBase {
    public static final int NONE;
    public String secondLabel;
    public int firstMax;
    public int firstValue;
    public int secondMax;
    public int secondValue;
    public String firstLabel;
    public final LinearLayout container;
    public final SeekBar firstSeekBar;
    public final TextView firstText;
    public final SeekBar secondSeekBar;
    public final TextView secondText;

    static {
        NONE = 0;
    }

    /**
     * The subclass passes the views it has already located; each is stored as given, with no check
     * for null.
     */
    public SeekBarPairBinding(Object bindingComponent, View view, LinearLayout container, SeekBar firstSeekBar,
            TextView firstText, SeekBar secondSeekBar, TextView secondText) {
        super(0, view, bindingComponent);
        this.container = container;
        this.firstSeekBar = firstSeekBar;
        this.firstText = firstText;
        this.secondSeekBar = secondSeekBar;
        this.secondText = secondText;
    }

    public abstract void setFirstMax(int firstMax);

    public abstract void setFirstValue(int firstValue);

    public abstract void setSecondMax(int secondMax);

    public abstract void setSecondValue(int secondValue);

    public abstract void setFirstLabel(String firstLabel);

    public abstract void setSecondLabel(String secondLabel);
}
