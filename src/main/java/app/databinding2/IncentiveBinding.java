/*
 * Abstract binding for a reward incentive card. It holds references to about a dozen text views
 * and three nested bindings (a button, an action button and a reward progress bar). It also
 * declares six mutable variables: a label string, previous and current Resource stats, a click
 * handler, the Incentive and a unit system. Every setter is abstract, so a concrete subclass
 * decides how a new value is stored and shown. The constructor only stores what it is given. It
 * passes the root view and component to the shared base.
 */
package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.ui.base.ViewClickListener;
import app.remote.Resource;

import com.melraria.astro.infra.model.Config;
import com.melraria.astro.infra.model.reward.Incentive;

public abstract class IncentiveBinding extends BindingBase {

    public static final int DEFAULT_FLAGS = 0;

    /**
     * button, actionButton and rewardProgress hold nested bindings rather than plain views. They
     * are stored exactly as the caller passes them.
     */
    public final ButtonBindingBase button;
    public final TextView titleView;
    public final TextView valueView;
    public final TextView unitView;
    public final TextView distanceView;
    public final TextView deltaView;
    public final TextView timeView;
    public final TextView paceView;
    public final ActionButtonBinding2 actionButton;
    public final TextView rankView;
    public final TextView labelView;
    public final RewardProgressBindingBase rewardProgress;
    public final TextView bonusView;
    public final TextView detailView;
    public final TextView summaryView;
    public final TextView footerView;
    /**
     * These six non-final fields are the binding's variables. Each one has a matching abstract
     * setter below.
     */
    public String unitLabel;
    public Resource previousStat;
    public Resource currentStat;
    public ViewClickListener actionHandler;
    public Incentive incentive;
    public Config.UnitSystem unitSystem;

    /**
     * Watch the parameter names: valueView is the root view and goes to super, while valueView2 is
     * the TextView stored in the valueView field.
     */
    public IncentiveBinding(
            final Object component, final View valueView, final ButtonBindingBase button
            , final android.widget.TextView titleView, final android.widget.TextView valueView2, final android.widget.TextView unitView
            , final android.widget.TextView distanceView, final android.widget.TextView deltaView
            , final android.widget.TextView timeView
            , final android.widget.TextView paceView, final ActionButtonBinding2 actionButton
            , final TextView rankView
            , final TextView labelView, final RewardProgressBindingBase rewardProgress
            , final TextView bonusView, final TextView detailView
            , final TextView summaryView
            , final TextView footerView) {
        // The first argument to the base constructor differs between bindings: 3 here, 1 for
        // NumericFieldBinding, 0 for the others shown.
        super(3, valueView, component);
        this.button = button;
        this.titleView = titleView;
        this.valueView = valueView2;
        this.unitView = unitView;
        this.distanceView = distanceView;
        this.deltaView = deltaView;
        this.timeView = timeView;
        this.paceView = paceView;
        this.actionButton = actionButton;
        this.rankView = rankView;
        this.labelView = labelView;
        this.rewardProgress = rewardProgress;
        this.bonusView = bonusView;
        this.detailView = detailView;
        this.summaryView = summaryView;
        this.footerView = footerView;
    }

    /**
     * No setter has a body here, so updating the fields above and refreshing the views is left
     * entirely to the implementing class.
     */
    public abstract void setDistanceLabel(String dist);
    public abstract void setPreviousStat(Resource resource);
    public abstract void setCurrentStat(Resource resource);
    public abstract void setActionHandler(ViewClickListener action);
    public abstract void setIncentive(Incentive incentive);
    public abstract void setUnitSystem(Config.UnitSystem unitSystem);
}
