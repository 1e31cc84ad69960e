/*
 * Concrete binding for a stat tile. The tile shows either an icon or a two-character commute-mode
 * prefix, plus two text views for unit and value. It takes its content from a Stat and forwards
 * clicks to a ViewItemListener through a ClickDelegate that calls back into onViewClicked. Setting
 * the stat marks bit 0x1, setting the handler marks 0x2, and full invalidation marks 0x4.
 * executeBindings refreshes the tile's content when 0x1 or 0x4 is set. It installs the click
 * listener only on full invalidation, because the listener reads the handler and stat at click
 * time.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import text.TextBindingAdapter;
import ui.adapter.ViewBindings;
import app.ui.click.ClickDelegate;
import app.ui.base.ViewItemListener;

import com.melraria.astro.R;
import com.melraria.astro.infra.model.stat.Stat;

public final class StatTileBinding extends StatBinding
    implements ClickDelegate.Callback {

    public static final SparseIntArray viewIdMap;

    static {
        viewIdMap = new SparseIntArray();
        // iconContainer takes slot 5, so mapBindings below is asked for six slots (0 to 5).
        viewIdMap.put(R.id.iconContainer, 5);
    }

    public final ConstraintLayout rootLayout; // [0]
    public final ClickDelegate clickListener;

    public long dirtyFlags = -1L;

    public StatTileBinding(
            final View valueView, final DataBindingComponent component) {
        this(component, valueView,
                mapBindings(component, valueView, 6,
                        null, viewIdMap));
    }

    private StatTileBinding(
            final DataBindingComponent component, final View valueView,
            final Object[] singles) {
        // Slots 1 to 4 go to the superclass as its text and image views. Slot 0 is the root
        // ConstraintLayout, kept locally as rootLayout.
        super(component, valueView, (TextView) singles[2],
                (ImageView) singles[1], (TextView) singles[4],
                (TextView) singles[3]);
        FrameLayout iconContainer = (FrameLayout) singles[5];
        this.valueText.setTag(null);
        this.iconView.setTag(null);
        this.rootLayout = (ConstraintLayout) singles[0];
        this.rootLayout.setTag(null);
        this.labelText.setTag(null);
        this.unitText.setTag(null);
        valueView.setTag(R.id.dataBinding, this);
        // The delegate is given this binding as its Callback, so clicks end up in onViewClicked.
        this.clickListener = new ClickDelegate(this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String commuteModePrefix = null;
        Stat stat = this.stat;
        String statUnit = null;
        String commuteMode = null;
        String statValue = null;
        boolean showCommuteMode = false;
        boolean showIcon = false;
        int iconRes = 0;
        // Mask 0x5 covers a new stat (0x1) or full invalidation (0x4). A handler-only change (0x2)
        // leaves the tile's content alone.
        if ((dirtyFlags & 0x5L) != 0) {
            // When stat is null, every value keeps its default: null texts and iconRes 0. As a
            // result, the commute-mode view is shown with null text and the icon is hidden.
            if (stat != null) {
                // read stat.getUnit()
                statUnit = stat.getUnit();
                // read stat.getCommuteMode()
                commuteMode = stat.getCommuteMode();
                // read stat.getValue()
                statValue = stat.getValue();
                // read stat.getIconRes()
                iconRes = stat.getIconRes();
            }
            // A commute mode needs at least two characters, because substring(0, 2) throws on
            // shorter strings. For example, "Walk" becomes "Wa".
            if (commuteMode != null) {
                // read stat.getCommuteMode().substring(0, 2)
                commuteModePrefix = commuteMode.substring(0, 2);
            }

            // the commute mode text is shown only when there is no icon
            showCommuteMode = iconRes == 0;

            // Exactly one of the icon and the commute-mode text is visible, chosen by whether
            // iconRes is zero.
            showIcon = iconRes != 0;
        }
        if ((dirtyFlags & 0x5L) != 0) {
            ViewBindings.setVisible(this.valueText, showCommuteMode);
            TextBindingAdapter.setText(this.valueText, commuteModePrefix);
            ViewBindings.setVisible(this.iconView, showIcon);
            this.iconView.setImageResource(iconRes);
            // labelText receives the unit and unitText receives the value.
            TextBindingAdapter.setText(this.labelText, statUnit);
            TextBindingAdapter.setText(this.unitText, statValue);
        }
        // The listener is attached only during full invalidation. It reads statViewModel when
        // clicked, so a new handler through bit 0x2 takes effect without reattaching anything.
        if ((dirtyFlags & 0x4) != 0) {
            this.rootLayout.setOnClickListener(this.clickListener);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        // Unlike SearchListBinding, there is no child binding to check, so only this binding's own
        // flags count.
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x4;
        }
        requestRebind();
    }

    @Override
    public final boolean j(int index, int fieldId, Object object) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        switch(variableId) {
            case 115 :
                // Unlike the click handler, the stat is set inline here instead of through a
                // setter method.
                this.stat = (Stat) variable;
                synchronized(this) {
                    dirtyFlags |= 0x1L;
                }
                notifyPropertyChanged(115);
                requestRebind();
            break;
            case 52 :
                setClickHandler((ViewItemListener) variable);
            break;
            default :
                return false;
        }
        return true;
    }

    @Override
    public final void onViewClicked(View sourceView) {
        // Both values are read at click time, so the most recent stat and handler are used. A null
        // stat is still passed through.
        Stat stat = this.stat;
        ViewItemListener clickHandler = this.statViewModel;
        boolean hasClickHandler;

        hasClickHandler = clickHandler != null;
        // With no handler set, the click is ignored.
        if (hasClickHandler) {
            clickHandler.onItemClick(sourceView, stat);
        }
    }

    public final void setClickHandler(ViewItemListener clickHandler) {
        // The handler is stored in statViewModel, which is the field that onViewClicked reads.
        this.statViewModel = clickHandler;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(52);
        requestRebind();
    }



}
