/*
 * Declares the dashboard views as final fields fixed at construction, plus eight bindable
 * variables, each with an abstract setter. DashboardContentBinding supplies the setters and turns
 * the variables into text, visibility and one click listener. statsName and userName feed
 * formatted titles, the boolean flags show or hide sections, and viewModel receives clicks on
 * trackingImage. Some views, such as cardStack, statsViewPager, trackingToggle and the markdown
 * regions, are only stored and get no bound values in that subclass.
 */
package app.databinding2;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.melraria.astro.infra.ui.CardStack;
import com.melraria.astro.ui.main.dashboard.TrackingIndicator;

import app.ui.base.ViewClickListener;

public abstract class DashboardBinding extends BindingBase {

    public static final int LAYOUT_VERSION = 0;

    /**
     * In the subclass, shown together with programContainer only when rewardsVisible and
     * markdownVisible are both false.
     */
    public final ImageView logoImage;

    public final CardStack cardStack;

    /**
     * Visible while statsLoading is true; rewardsList takes the opposite state.
     */
    public final TextView rewardsTitle;

    public final RecyclerView rewardsList;

    public final LinearLayout markdownRegion1;

    public final LinearLayout markdownRegion2;

    public final View markdownRegion2Separator;

    public final LinearLayout markdownRegion3;

    public final View markdownRegion3Separator;

    public final LinearLayout programContainer;

    /**
     * Its click listener forwards to viewModel; a null viewModel clears it.
     */
    public final ImageView trackingImage;

    /**
     * Visible when challengesVisible is true, while challengesList is shown only when it is false.
     */
    public final TextView challengesTitle;

    public final RecyclerView challengesList;

    /**
     * The only view driven by programVisible.
     */
    public final TextView programTitle;

    /**
     * Shows the your_stats_for_X string formatted with statsName.
     */
    public final TextView statsTitle;

    public final ViewPager statsViewPager;

    public final SwipeRefreshLayout swipeRefresh;

    /**
     * Shows the welcome_X string formatted with userName; a null or empty userName produces the
     * same text.
     */
    public final TextView welcomeText;

    public final TrackingIndicator trackingToggle;

    public final TabLayout viewPagerIndicator;

    /**
     * Visible only when rewardsVisible is true and markdownVisible is false.
     */
    public final WebView markdownView;

    public boolean statsLoading;

    public String statsName;

    public String userName;

    public boolean markdownVisible;

    public boolean rewardsVisible;

    public ViewClickListener viewModel;

    public boolean challengesVisible;

    public boolean programVisible;

    public DashboardBinding(Object component, View root, ImageView logoImage,
                            CardStack cardStack, TextView rewardsTitle, RecyclerView rewardsList,
                            LinearLayout markdownRegion1, LinearLayout markdownRegion2, View markdownRegion2Separator,
                            LinearLayout markdownRegion3, View markdownRegion3Separator, LinearLayout programContainer,
                            ImageView trackingImage, TextView challengesTitle, RecyclerView challengesList,
                            TextView programTitle, TextView statsTitle, ViewPager statsViewPager,
                            SwipeRefreshLayout swipeRefresh, TextView welcomeText, TrackingIndicator trackingToggle,
                            TabLayout viewPagerIndicator, WebView markdownView) {
        super(0, root, component);
        this.logoImage = logoImage;
        this.cardStack = cardStack;
        this.rewardsTitle = rewardsTitle;
        this.rewardsList = rewardsList;
        this.markdownRegion1 = markdownRegion1;
        this.markdownRegion2 = markdownRegion2;
        this.markdownRegion2Separator = markdownRegion2Separator;
        this.markdownRegion3 = markdownRegion3;
        this.markdownRegion3Separator = markdownRegion3Separator;
        this.programContainer = programContainer;
        this.trackingImage = trackingImage;
        this.challengesTitle = challengesTitle;
        this.challengesList = challengesList;
        this.programTitle = programTitle;
        this.statsTitle = statsTitle;
        this.statsViewPager = statsViewPager;
        this.swipeRefresh = swipeRefresh;
        this.welcomeText = welcomeText;
        this.trackingToggle = trackingToggle;
        this.viewPagerIndicator = viewPagerIndicator;
        this.markdownView = markdownView;
    }


    public abstract void setViewModel(ViewClickListener viewModel);

    public abstract void setUserName(String userName);

    public abstract void setStatsLoading(boolean statsLoading);

    public abstract void setMarkdownVisible(boolean markdownVisible);

    public abstract void setChallengesVisible(boolean challengesVisible);

    public abstract void setProgramVisible(boolean programVisible);

    public abstract void setRewardsVisible(boolean rewardsVisible);

    public abstract void setStatsName(String statsName);

}
