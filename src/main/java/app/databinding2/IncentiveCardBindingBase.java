/*
 * Declares the variables and eleven views of a card layout; one of the views is an included
 * ProgressButtonBinding, held the same way as the plain views. The constructor stores whatever a
 * concrete subclass passes in and gives BindingBase a first argument of 1, as
 * ViewPagerTabsBindingBase does, where the other bases pass 0. The seven abstract setters leave
 * storing values and refreshing views to the subclass.
 */
package app.databinding2;

import app.remote.Resource;
import app.ui.base.ViewClickListener;

public abstract class IncentiveCardBindingBase extends BindingBase {
    public static final int NO_HINT = 0;

    // variables
    public String title;
    /**
     * titleColor, count and badgeCount are ints and stay 0 until their setters run.
     */
    public int titleColor;
    public String subtitle;
    public int count;
    public int badgeCount;
    public ViewClickListener rideSummary;
    public Resource rewardOffer;

    // views
    public final ProgressButtonBinding progressButton;
    public final android.widget.Button actionButton;
    public final android.widget.TextView titleView;
    public final android.widget.TextView subtitleView;
    public final android.widget.ImageView iconView;
    public final android.widget.TextView countView;
    public final android.widget.TextView badgeView;
    public final android.widget.ImageView thumbView;
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    public final android.widget.TextView footerView;
    public final androidx.cardview.widget.CardView cardView;
public IncentiveCardBindingBase(Object bindingComponent, android.view.View root,ProgressButtonBinding progressButton ,android.widget.Button actionButton ,android.widget.TextView titleView ,android.widget.TextView subtitleView ,android.widget.ImageView iconView ,android.widget.TextView countView ,android.widget.TextView badgeView ,android.widget.ImageView thumbView ,androidx.constraintlayout.widget.ConstraintLayout rootLayout ,android.widget.TextView footerView ,androidx.cardview.widget.CardView cardView ) {
        super(1, root, bindingComponent);
this.progressButton = progressButton;
this.actionButton = actionButton;
this.titleView = titleView;
this.subtitleView = subtitleView;
this.iconView = iconView;
this.countView = countView;
this.badgeView = badgeView;
this.thumbView = thumbView;
this.rootLayout = rootLayout;
this.footerView = footerView;
this.cardView = cardView;
    }
    public abstract void setTitleColor(int titleColor);
    public abstract void setTitle(String title);
    public abstract void setRewardOffer(Resource rewardOffer);
    public abstract void setCount(int count);
    public abstract void setRideSummary(ViewClickListener rideSummary);
    public abstract void setSubtitle(String subtitle);
    public abstract void setBadgeCount(int badgeCount);
}
