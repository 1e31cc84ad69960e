/*
 * Abstract binding base with one title TextView and a title string. Subclasses such as
 * TraceBinding implement setTitle and clearTitle.
 */
package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TitleBinding extends BindingBase {
    public static final int ZERO;
    public final TextView titleText;
    /**
     * Starts null, because the constructor sets only the view.
     */
    public String title;

    static {
        ZERO = 0;
    }

    public TitleBinding(Object bindingComponent, View view, TextView titleText) {
        super(0, view, bindingComponent);
        this.titleText = titleText;
    }

    public abstract void setTitle(String text);

    public abstract void clearTitle();
}
