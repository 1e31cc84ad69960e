package app.databinding2;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.melraria.astro.infra.model.stat.StatsGroup;

import app.ui.base.ViewItemListener;

/**
 * Abstract binding for a group of stats under one root ConstraintLayout. It declares a StatsGroup
 * variable and a per-item ViewItemListener, and leaves both setters to a subclass.
 */
public abstract class StatsGroupBinding extends BindingBase {

    public static final int DEFAULT_FLAGS = 0;

    public final ConstraintLayout rootLayout;

    public StatsGroup statsGroup;
    /**
     * The type is ViewItemListener, the same item-click interface that StatTileBinding hands each
     * clicked Stat to.
     */
    public ViewItemListener statHandler;

    public StatsGroupBinding(
            final Object component,
            final View valueView, final ConstraintLayout rootLayout) {
        super(0, valueView, component);
        this.rootLayout = rootLayout;
    }

    public abstract void setStatsGroup(StatsGroup statsGroup);
    public abstract void setStatHandler(ViewItemListener itemListener);

}
