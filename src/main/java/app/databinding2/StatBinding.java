/*
 * Holds the four views of one statistic entry, value, icon, label and unit, as final fields, plus
 * a Stat and an item-listener variable; no setters or update logic are declared here.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.melraria.astro.infra.model.stat.Stat;

import app.ui.base.ViewItemListener;

public abstract class StatBinding extends BindingBase {

    public final TextView valueText;

    public final ImageView iconView;

    public final TextView labelText;

    public final TextView unitText;

    public Stat stat;

    public ViewItemListener statViewModel;

    public StatBinding(Object component, View root, TextView valueText, ImageView iconView,
                       TextView labelText, TextView unitText) {
        super(0, root, component);
        this.valueText = valueText;
        this.iconView = iconView;
        this.labelText = labelText;
        this.unitText = unitText;
    }
}
