/*
 * Abstract data-binding base for a commute card layout. It keeps thirteen view references for the
 * card, plus public fields for the bound values: selection, expansion and enabled flags, the
 * Commute item, its CommuteSource list, and click and long-click listeners. A concrete subclass
 * supplies the views through the constructor and implements the seven abstract setters that take
 * those values.
 */
package app.databinding2;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

import app.ui.base.ViewItemListener;
import app.ui.base.ViewLongClickListener;

import com.melraria.astro.infra.model.commute.Commute;
import com.melraria.astro.infra.model.commute.CommuteSource;

import java.util.List;

public abstract class CommuteCardBinding extends BindingBase {
    public static final int ZERO;
    public final TextView nameText;
    public final TextView badgeText;
    public final Group group;
    public final CheckBox checkBox;
    public final TextView footerText;
    public final TextView valueText;
    public final TextView subtitleText;
    public final View divider;
    public final ImageView iconImage;
    public final ImageView chevronImage;
    public final TextView labelText;
    public final CardView cardView;
    public final TextView titleText;
    /**
     * The constructor does not set these bound-value fields, so they hold Java defaults (false or
     * null) until a subclass assigns them.
     */
    public boolean selected;
    public Commute item;
    public boolean enabled;
    public boolean expanded;
    public List<CommuteSource> sources;
    public ViewItemListener itemListener;
    public ViewLongClickListener longClickListener;

    static {
        ZERO = 0;
    }

    /**
     * The view arguments arrive in a different order from the field list and each is assigned by
     * name. A subclass must pass them in exactly this parameter order, with the root view second.
     */
    public CommuteCardBinding(Object bindingComponent, View view, CardView cardView,
            CheckBox checkBox, TextView nameText, Group group, TextView titleText,
            TextView subtitleText, ImageView iconImage, TextView valueText, TextView footerText,
            ImageView chevronImage, TextView labelText, View divider, TextView badgeText) {
        super(0, view, bindingComponent);
        this.cardView = cardView;
        this.checkBox = checkBox;
        this.nameText = nameText;
        this.group = group;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.iconImage = iconImage;
        this.valueText = valueText;
        this.footerText = footerText;
        this.chevronImage = chevronImage;
        this.labelText = labelText;
        this.divider = divider;
        this.badgeText = badgeText;
    }

    public abstract void setState(boolean selected);

    public abstract void setCommute(Commute commute);

    public abstract void setEnabled(boolean enabled);

    public abstract void setExpanded(boolean expanded);

    public abstract void setListener(ViewItemListener listener);

    public abstract void setSources(List<CommuteSource> list);

    public abstract void setLongListener(ViewLongClickListener listener);
}
