/*
 * Abstract binding base for a detail screen with a toggle. It holds three LinearLayout rows, four
 * row labels, a fourth-row value, a Switch with its label, status, detail, hint and action texts,
 * and five nested ToggleTextBinding items. A subclass passes every view through the constructor
 * and implements setEnabled, setTitle and setListener for the bound enabled flag, title and
 * ViewClickListener.
 */
package app.databinding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.ui.base.ViewClickListener;

public abstract class ToggleDetailBinding extends BindingBase {
    public static final int ZERO;
    public final TextView actionText;
    public final ToggleTextBinding actionItem;
    public final TextView detailText;
    public final TextView fourthRowLabel;
    public final TextView fourthRowValue;
    public final TextView hintText;
    public final LinearLayout firstRow;
    public final TextView firstRowLabel;
    public final TextView statusText;
    public final TextView secondRowLabel;
    public final LinearLayout secondRow;
    public final TextView thirdRowLabel;
    public final LinearLayout thirdRow;
    public final TextView toggleLabel;
    public final Switch toggle;
    public final ToggleTextBinding firstRowItem;
    public final ToggleTextBinding fourthRowItem;
    public final ToggleTextBinding secondRowItem;
    public final ToggleTextBinding thirdRowItem;
    /**
     * These start as false or null, because the constructor assigns only views and nested
     * bindings.
     */
    public boolean enabled;
    public ViewClickListener handler;
    /**
     * subtitle and title are plain fields, and only title has an abstract setter here.
     */
    public String subtitle;
    public String title;

    static {
        ZERO = 0;
    }

    /**
     * Parameters are assigned by name, not in field order, and the previewItem argument is stored
     * in actionItem. A subclass must match this parameter order exactly when calling.
     */
    public ToggleDetailBinding(Object bindingComponent, View view, LinearLayout firstRow,
            LinearLayout secondRow, LinearLayout thirdRow, ToggleTextBinding firstRowItem,
            TextView firstRowLabel, ToggleTextBinding secondRowItem, TextView secondRowLabel,
            ToggleTextBinding thirdRowItem, TextView thirdRowLabel, ToggleTextBinding fourthRowItem,
            TextView fourthRowLabel, TextView fourthRowValue, Switch toggle, TextView toggleLabel,
            TextView statusText, TextView detailText, TextView hintText,
            ToggleTextBinding previewItem, TextView actionText) {
        super(5, view, bindingComponent);
        this.firstRow = firstRow;
        this.secondRow = secondRow;
        this.thirdRow = thirdRow;
        this.firstRowItem = firstRowItem;
        this.firstRowLabel = firstRowLabel;
        this.secondRowItem = secondRowItem;
        this.secondRowLabel = secondRowLabel;
        this.thirdRowItem = thirdRowItem;
        this.thirdRowLabel = thirdRowLabel;
        this.fourthRowItem = fourthRowItem;
        this.fourthRowLabel = fourthRowLabel;
        this.fourthRowValue = fourthRowValue;
        this.toggle = toggle;
        this.toggleLabel = toggleLabel;
        this.statusText = statusText;
        this.detailText = detailText;
        this.hintText = hintText;
        this.actionItem = previewItem;
        this.actionText = actionText;
    }

    public abstract void setEnabled(boolean enabled);

    public abstract void setTitle(String title);

    public abstract void setListener(ViewClickListener listener);
}
