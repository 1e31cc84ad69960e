/*
 * Implements the dashboard variables by giving each setter its own dirty bit and recomputing, in
 * b(), only the views tied to the pending bits. Each setter stores its value, ORs its bit into
 * __dirtyFlags under the object lock, announces the change by variable id and calls k(). b() swaps
 * the flags out in one locked step. For each mask it then derives strings, visibilities and a
 * click listener before applying them. Bit 0x100 marks a full rebind and is part of every mask
 * that gates a view update, so the first pass after the constructor's g() call touches every bound
 * view.
 */
package app.databinding2;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.melraria.astro.R;
import com.melraria.astro.infra.ui.CardStack;
import com.melraria.astro.ui.main.dashboard.TrackingIndicator;

import ui.adapter.ViewBindings;
import app.ui.base.ViewClickListener;
import text.TextBindingAdapter;

public final class DashboardContentBinding extends DashboardBinding {

    /**
     * Assigns binding-array slots 12 to 28 to these view ids; the constructor reads several of
     * them by index, such as 15 for the card stack and 24 to 28 for the markdown regions and
     * separators.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.scrollview, 12);
        viewIdMap.put(R.id.dashboardContainer, 13);
        viewIdMap.put(R.id.trackingToggle, 14);
        viewIdMap.put(R.id.cardsStack, 15);
        viewIdMap.put(R.id.markdownRegion1, 16);
        viewIdMap.put(R.id.statsViewPager, 17);
        viewIdMap.put(R.id.viewPagerIndicator, 18);
        viewIdMap.put(R.id.rewardsSeparator, 19);
        viewIdMap.put(R.id.rewardsTitleText, 20);
        viewIdMap.put(R.id.challengesSeparator, 21);
        viewIdMap.put(R.id.challengesTitleText, 22);
        viewIdMap.put(R.id.programSeparator, 23);
        viewIdMap.put(R.id.markdownRegion2, 24);
        viewIdMap.put(R.id.markdownRegion2Separator, 25);
        viewIdMap.put(R.id.programTitleText, 26);
        viewIdMap.put(R.id.markdownRegion3Separator, 27);
        viewIdMap.put(R.id.markdownRegion3, 28);
    }

    /**
     * Created on the first pass that has a non-null viewModel, then reused.
     */
    public DashboardClickListener clickListener;
    // Dirty bits: 0x1 statsName, 0x2 statsLoading, 0x4 markdownVisible, 0x8 viewModel,
    // 0x10 rewardsVisible, 0x20 challengesVisible, 0x40 programVisible, 0x80 userName, 0x100 all
    public long __dirtyFlags = -1L;

    public DashboardContentBinding(View root, androidx.databinding.DataBindingComponent bindingComponent) {
        this(root, bindingComponent,
                androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 29, null, viewIdMap));
    }

    private DashboardContentBinding(View root, androidx.databinding.DataBindingComponent bindingComponent, Object[] bindings) {
        // Slot indexes must match the layout: slot 0 is the SwipeRefreshLayout and slot 2 the
        // WebView, for example, and a mismatched type fails here with ClassCastException.
        super(bindingComponent, root, (ImageView) bindings[1], (CardStack) bindings[15],
                (TextView) bindings[9], (RecyclerView) bindings[10], (LinearLayout) bindings[16],
                (LinearLayout) bindings[24], (View) bindings[25], (LinearLayout) bindings[28],
                (View) bindings[27], (LinearLayout) bindings[3], (ImageView) bindings[11],
                (TextView) bindings[7], (RecyclerView) bindings[8], (TextView) bindings[6],
                (TextView) bindings[5], (ViewPager) bindings[17], (SwipeRefreshLayout) bindings[0],
                (TextView) bindings[4], (TrackingIndicator) bindings[14], (TabLayout) bindings[18],
                (WebView) bindings[2]);
        // Tags are cleared on the views in slots 0 to 11, the ones not listed in viewIdMap.
        this.logoImage.setTag(null);
        this.rewardsTitle.setTag(null);
        this.rewardsList.setTag(null);
        this.programContainer.setTag(null);
        this.trackingImage.setTag(null);
        this.challengesTitle.setTag(null);
        this.challengesList.setTag(null);
        this.programTitle.setTag(null);
        this.statsTitle.setTag(null);
        this.swipeRefresh.setTag(null);
        this.welcomeText.setTag(null);
        this.markdownView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // g() leaves only 0x100 set, so the first b() fills every bound view from the fields'
        // default values.
        g();
    }

    /**
     * Each setter follows the same order: store the value, set its bit under the lock, announce
     * its variable id, then call k().
     */
    @Override
    public void setViewModel(ViewClickListener viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            __dirtyFlags |= 8;
        }
        notifyPropertyChanged(9);
        k();
    }

    @Override
    public void setUserName(String userName) {
        this.userName = userName;
        synchronized (this) {
            __dirtyFlags |= 128;
        }
        notifyPropertyChanged(42);
        k();
    }

    @Override
    public void setStatsLoading(boolean statsLoading) {
        this.statsLoading = statsLoading;
        synchronized (this) {
            __dirtyFlags |= 2;
        }
        notifyPropertyChanged(58);
        k();
    }

    @Override
    public void setMarkdownVisible(boolean markdownVisible) {
        this.markdownVisible = markdownVisible;
        synchronized (this) {
            __dirtyFlags |= 4;
        }
        notifyPropertyChanged(66);
        k();
    }

    @Override
    public void setChallengesVisible(boolean challengesVisible) {
        this.challengesVisible = challengesVisible;
        synchronized (this) {
            __dirtyFlags |= 32;
        }
        notifyPropertyChanged(67);
        k();
    }

    @Override
    public void setProgramVisible(boolean programVisible) {
        this.programVisible = programVisible;
        synchronized (this) {
            __dirtyFlags |= 64;
        }
        notifyPropertyChanged(69);
        k();
    }

    @Override
    public void setRewardsVisible(boolean rewardsVisible) {
        this.rewardsVisible = rewardsVisible;
        synchronized (this) {
            __dirtyFlags |= 16;
        }
        notifyPropertyChanged(72);
        k();
    }

    @Override
    public void setStatsName(String statsName) {
        this.statsName = statsName;
        synchronized (this) {
            __dirtyFlags |= 1;
        }
        notifyPropertyChanged(84);
        k();
    }

    @Override
    public final void b() {
        long dirtyFlags;
        // A setter that runs after this locked swap keeps its bit for the next pass.
        synchronized (this) {
            dirtyFlags = __dirtyFlags;
            __dirtyFlags = 0;
        }
        // The variables are copied to locals once, so every derivation in this pass sees the same
        // values.
        String statsName = this.statsName;
        boolean statsLoading = this.statsLoading;
        boolean markdownVisible = this.markdownVisible;
        ViewClickListener viewModel = this.viewModel;
        boolean rewardsVisible = this.rewardsVisible;
        boolean challengesVisible = this.challengesVisible;
        boolean programVisible = this.programVisible;
        String userName = this.userName;
        String welcomeTextUserNameResources2 = null;

        String statsTitleStatsNameResources1;
        // The string is formatted only when statsName or a full rebind is pending; otherwise it
        // stays null and the text update below is skipped.
        if ((dirtyFlags & 0x101L) != 0) {
            statsTitleStatsNameResources1 = statsTitle.getResources().getString(R.string.your_stats_for_X, statsName);
        } else {
            statsTitleStatsNameResources1 = null;
        }

        // rewardsListVisible is the inverse of statsLoading: with statsLoading true, rewardsTitle
        // becomes visible and rewardsList hidden.
        boolean rewardsListVisible = (dirtyFlags & 0x102L) != 0 ? !statsLoading : false;

        DashboardClickListener rideSummaryClick1;
        // A null viewModel yields a null listener, which clears trackingImage's click listener.
        if ((dirtyFlags & 0x108L) != 0 && viewModel != null) {
            rideSummaryClick1 = this.clickListener;
            if (rideSummaryClick1 == null) {
                rideSummaryClick1 = new DashboardClickListener();
                this.clickListener = rideSummaryClick1;
            }
            rideSummaryClick1.viewClickListener = viewModel;
        } else {
            rideSummaryClick1 = null;
        }

        // Mask 0x114 joins rewardsVisible, markdownVisible and the full-rebind bit, because
        // logoImage, programContainer and markdownView depend on both flags. The local bit 0x4000
        // records rewardsVisible true and 0x400 records rewardsHidden true, and exactly one of the
        // two is set here. That is what makes the 0x4400 test below pass whenever this mask was
        // dirty.
        long rewardsVisibleDirty = dirtyFlags & 0x114L;
        boolean rewardsHidden;
        if (rewardsVisibleDirty != 0) {
            if (rewardsVisibleDirty != 0) {
                dirtyFlags |= rewardsVisible ? 0x4000L : 0x2000L;
            }
            rewardsHidden = !rewardsVisible;
            if ((dirtyFlags & 0x114L) != 0) {
                dirtyFlags |= rewardsHidden ? 0x400L : 0x200L;
            }
        } else {
            rewardsHidden = false;
        }

        // challengesList shows only when challengesVisible is false, the opposite of
        // challengesTitle.
        boolean challengesListVisible = (dirtyFlags & 0x120L) != 0 ? !challengesVisible : false;

        long userNameDirty = dirtyFlags & 0x180L;
        boolean hasUserName;
        if (userNameDirty != 0) {
            // TextUtils.isEmpty treats null and the empty string alike.
            hasUserName = !TextUtils.isEmpty(userName);
            if (userNameDirty != 0) {
                dirtyFlags |= hasUserName ? 0x1000L : 0x800L;
            }
        } else {
            hasUserName = false;
        }

        long welcomeTextDirty = dirtyFlags & 0x180L;
        if (welcomeTextDirty != 0) {
            // Substituting for a missing name means getString never formats a null.
            String welcomeName = !hasUserName ? "" : userName;
            welcomeTextUserNameResources2 = welcomeText.getResources().getString(R.string.welcome_X, welcomeName);
        }

        boolean markdownViewVisible;
        // markdownViewVisible starts as the inverse of markdownVisible whenever mask 0x114 was
        // dirty.
        if ((dirtyFlags & 0x4400L) != 0) {
            markdownViewVisible = !markdownVisible;
        } else {
            markdownViewVisible = false;
        }

        long visibilityDirty = dirtyFlags & 0x114L;
        boolean logoImageVisible;
        // Worked cases. rewardsVisible false with markdownVisible false shows the logo and program
        // container and hides markdownView. rewardsVisible true with markdownVisible false gives
        // the reverse. markdownVisible true hides all three.
        if (visibilityDirty != 0) {
            logoImageVisible = rewardsHidden ? markdownViewVisible : false;
            if (!rewardsVisible) {
                markdownViewVisible = false;
            }
        } else {
            logoImageVisible = false;
            markdownViewVisible = false;
        }

        if (visibilityDirty != 0) {
            ViewBindings.setVisible(this.logoImage, logoImageVisible);
            ViewBindings.setVisible(this.programContainer, logoImageVisible);
            ViewBindings.setVisible(this.markdownView, markdownViewVisible);
        }
        if ((dirtyFlags & 0x102L) != 0) {
            ViewBindings.setVisible(this.rewardsTitle, statsLoading);
            ViewBindings.setVisible(this.rewardsList, rewardsListVisible);
        }
        // Runs only on a full rebind. setNestedScrollingEnabled exists on View from API 21, hence
        // the SDK check; turning it off on both lists leaves scrolling to their parent.
        if ((dirtyFlags & 0x100L) != 0 && androidx.databinding.ViewDataBinding.getBuildSdkInt() >= 21) {
            rewardsList.setNestedScrollingEnabled(false);
            challengesList.setNestedScrollingEnabled(false);
        }
        if ((dirtyFlags & 0x108L) != 0) {
            this.trackingImage.setOnClickListener(rideSummaryClick1);
        }
        if ((dirtyFlags & 0x120L) != 0) {
            ViewBindings.setVisible(this.challengesTitle, challengesVisible);
            ViewBindings.setVisible(this.challengesList, challengesListVisible);
        }
        if ((dirtyFlags & 0x140L) != 0) {
            ViewBindings.setVisible(this.programTitle, programVisible);
        }
        if ((dirtyFlags & 0x101L) != 0) {
            TextBindingAdapter.setText(this.statsTitle, statsTitleStatsNameResources1);
        }
        if (welcomeTextDirty != 0) {
            TextBindingAdapter.setText(this.welcomeText, welcomeTextUserNameResources2);
        }
    }

    /**
     * Reports whether any bit is pending without clearing it.
     */
    @Override
    public final boolean e() {
        synchronized (this) {
            if (__dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Replaces any pending bits with 0x100, requesting a full rebind.
     */
    @Override
    public final void g() {
        synchronized (this) {
            __dirtyFlags = 256;
        }
        k();
    }

    /**
     * No observable fields are registered, so this never asks for a rebind.
     */
    @Override
    public final boolean j(int localFieldId, int fieldId, Object object) {
        return false;
    }

    /**
     * Routes a variable id to its setter, and an unknown id returns false. The boolean ids 58, 66,
     * 67, 69 and 72 unbox their value, so they need a non-null Boolean.
     */
    @Override
    public final boolean l(int variableId, Object variable) {
        boolean variableSet = true;
        if (84 == variableId) {
            setStatsName((String) variable);
        } else if (58 == variableId) {
            setStatsLoading((boolean) variable);
        } else if (66 == variableId) {
            setMarkdownVisible((boolean) variable);
        } else if (9 == variableId) {
            setViewModel((ViewClickListener) variable);
        } else if (72 == variableId) {
            setRewardsVisible((boolean) variable);
        } else if (67 == variableId) {
            setChallengesVisible((boolean) variable);
        } else if (69 == variableId) {
            setProgramVisible((boolean) variable);
        } else if (42 == variableId) {
            setUserName((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Attached to trackingImage; onClick passes the clicked view to the viewModel's onViewClick.
     */
    public static final class DashboardClickListener implements View.OnClickListener {
        public ViewClickListener viewClickListener;

        @Override
        public void onClick(View view0) {
            this.viewClickListener.onViewClick(view0);
        }
    }
}
