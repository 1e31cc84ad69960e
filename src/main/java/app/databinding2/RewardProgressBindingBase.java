/*
 * Declares a binding that pairs an incentive and a unit system with a progress bar and title,
 * value and unit text views. The constructor stores the views a subclass supplies, and the
 * subclass implements both setters. Unlike the other bases shown, it declares no NO_HINT constant.
 */
package app.databinding2;

public abstract class RewardProgressBindingBase extends BindingBase {

    // variables
    public com.melraria.astro.infra.model.reward.Incentive incentive;
    public com.melraria.astro.infra.model.Config.UnitSystem unitSystem;

    // views
    public final android.widget.ProgressBar progressBar;
    public final android.widget.TextView titleView;
    public final android.widget.TextView valueView;
    public final android.widget.TextView unitView;
public RewardProgressBindingBase(Object bindingComponent, android.view.View root,android.widget.ProgressBar progressBar ,android.widget.TextView titleView ,android.widget.TextView valueView ,android.widget.TextView unitView ) {
        super(0, root, bindingComponent);
this.progressBar = progressBar;
this.titleView = titleView;
this.valueView = valueView;
this.unitView = unitView;
    }
    public abstract void setIncentive(com.melraria.astro.infra.model.reward.Incentive incentive);
    public abstract void setUnitSystem(com.melraria.astro.infra.model.Config.UnitSystem unitSystem);
}
