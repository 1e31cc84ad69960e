/*
 * Abstract binding for a stats summary layout. It holds the views, two ViewStubProxy tiles and
 * three nested bindings (locationPair, statsGroupBinding and stateBinding), together with the
 * bound values: a commute, a stats group, tap and long-tap resources, busy and enabled flags, and
 * two listeners. A subclass implements the eight setters, which store each value and schedule a
 * rebind.
 */
package app.databinding2;

import android.view.View;
import android.widget.Space;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.remote.Resource;
import app.ui.base.ViewClickListener;
import app.ui.base.ViewItemListener;
import com.melraria.astro.infra.model.commute.Commute;
import com.melraria.astro.infra.model.stat.StatsGroup;

public abstract class StatsSummaryBinding extends BindingBase {
    /**
     * The tiles are ViewStubProxy wrappers, so their real views exist only after the stub has been
     * inflated; go through the proxy rather than assuming a view is there.
     */
    public final androidx.databinding.ViewStubProxy leftTile;
    public final androidx.databinding.ViewStubProxy rightTile;
    public final LocationPairBaseBinding locationPair;
    public final TextView titleView;
    public final StatsGroupBinding statsGroupBinding;
    public final StatefulBinding stateBinding;
    public final View divider;
    public final TextView footerText;
    public final Space spacer;
    /**
     * These are the values the subclass binds; the abstract setters below are the entry points for
     * changing them.
     */
    public Commute commute;
    public StatsGroup stats;
    public Resource onTap;
    public Resource onLongTap;
    public boolean busy;
    public boolean enabledState;
    public ViewClickListener item;
    public ViewItemListener status;
    public static final int NO_ID = 0;

    public StatsSummaryBinding(final Object bindingComponent, final View view, final androidx.databinding.ViewStubProxy leftTile, final androidx.databinding.ViewStubProxy rightTile, final Space spacer, final LocationPairBaseBinding locationPair, final TextView titleView, final StatsGroupBinding statsGroupBinding, final StatefulBinding stateBinding, final View divider, final TextView footerText) {
        super(3, view, bindingComponent);
        this.leftTile = leftTile;
        this.rightTile = rightTile;
        this.spacer = spacer;
        this.locationPair = locationPair;
        this.titleView = titleView;
        this.statsGroupBinding = statsGroupBinding;
        this.stateBinding = stateBinding;
        this.divider = divider;
        this.footerText = footerText;
    }

    public abstract void setItem(final ViewClickListener p0);

    public abstract void setCommute(final Commute p0);

    public abstract void setOnTap(final Resource p0);

    public abstract void setOnLongTap(final Resource p0);

    public abstract void setBusy(final boolean p0);

    public abstract void setEnabledState(final boolean p0);

    public abstract void setStatus(final ViewItemListener p0);

    public abstract void setStats(final StatsGroup p0);
}
