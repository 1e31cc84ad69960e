/*
 * Holds typed references to every view of a challenge detail layout, plus three bound variables
 * (challenge, label, handler) that a concrete subclass fills in. The constructor only stores the
 * view arguments in final fields and hands root and impl to BindingBase. How the variables reach
 * the views is left to subclasses through the abstract setters.
 */
package app.databinding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import app.ui.base.ViewClickListener;
import com.google.android.material.tabs.TabLayout;
import com.melraria.astro.infra.model.reward.Challenge;
import com.melraria.astro.infra.ui.text.LinkTextView;

public abstract class ChallengeDetailBinding extends BindingBase {
    public static final int DEFAULT_FLAGS;
    /**
     * The bound variables are public, mutable and start as null; nothing here writes them, so
     * their values come from subclasses or callers after construction.
     */
    public Challenge challenge;
    public String label;
    public ViewClickListener handler;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView pointsText;
    public final TextView dateText;
    public final TextView statusText;
    public final TextView descriptionText;
    public final TextView progressText;
    public final ConstraintLayout contentLayout;
    public final TextView rewardText;
    public final TextView countText;
    public final View separatorView;
    public final View hintView;
    public final TextView detailsText;
    public final LinearLayout detailsLayout;
    public final TextView labelText;
    public final ViewPager pager;
    public final TextView valueText;
    public final TextView durationText;
    public final TextView footerText;
    public final View bottomDivider;
    public final LinkTextView linkText;
    public final TabLayout tabs;

    static {
        DEFAULT_FLAGS = 0;
    }

    /**
     * Each view argument is stored as given in its matching final field, so these references
     * cannot change for the life of the binding, and a null argument just leaves that field null.
     * The 0 passed to the base constructor is forwarded unchanged.
     */
    public ChallengeDetailBinding(Object impl, View root, TextView titleText, TextView subtitleText, TextView pointsText, TextView dateText, TextView statusText, TextView descriptionText, TextView progressText, ConstraintLayout contentLayout, TextView rewardText, TextView countText, View separatorView, View hintView, TextView detailsText, LinearLayout detailsLayout, TextView labelText, ViewPager pager, TextView valueText, TextView durationText, TextView footerText, View bottomDivider, LinkTextView linkText, TabLayout tabs) {
        super(0, root, impl);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.pointsText = pointsText;
        this.dateText = dateText;
        this.statusText = statusText;
        this.descriptionText = descriptionText;
        this.progressText = progressText;
        this.contentLayout = contentLayout;
        this.rewardText = rewardText;
        this.countText = countText;
        this.separatorView = separatorView;
        this.hintView = hintView;
        this.detailsText = detailsText;
        this.detailsLayout = detailsLayout;
        this.labelText = labelText;
        this.pager = pager;
        this.valueText = valueText;
        this.durationText = durationText;
        this.footerText = footerText;
        this.bottomDivider = bottomDivider;
        this.linkText = linkText;
        this.tabs = tabs;
    }

    /**
     * Concrete subclasses decide how a new challenge is stored and when the views are refreshed;
     * label has no setter declared here.
     */
    public abstract void setChallenge(Challenge obj);

    public abstract void setHandler(ViewClickListener obj);
}
