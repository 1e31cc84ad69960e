/*
 * Binds a pending-trips card: a plural trip count, two formatted count strings, a mode icon or
 * two-letter abbreviation for a title and a subtitle, an action button and an included progress
 * button. Setters mark one bit each, from 0x2 for title to 0x80 for subtitle, and 0x100 is a full
 * invalidation that also invalidates the included binding. executeBindings adds derived bits as it
 * goes: one pair for whether the title or subtitle is present, and another for whether each is
 * longer than one character. Later steps test those derived bits.
 */
package app.databinding2;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import text.TextBindingAdapter;
import app.remote.Resource;
import app.ui.base.ViewClickListener;
import app.util.CommuteHelper;
import com.melraria.astro.R;
import ui.adapter.ViewBindings;

public final class PendingTripsBinding extends IncentiveCardBindingBase {

    /**
     * Sixteen view slots; the included progress-button layout is registered in the static block
     * below.
     */
    public static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(16);

    public long dirtyFlags = 0xffffffffffffffffL;

    public ItemClickListener listener;

    static {
        final String[] includes8 = new String[1];
        includes8[0] = "shared_include_progress_button";
        final int[] includeLayouts8 = new int[1];
        includeLayouts8[0] = R.layout.shared_include_progress_button;
        // The include sits inside the layout at slot 1, and its binding goes to slot 11, which the
        // constructor passes to the base class as the progress button.
        INCLUDES.setIncludes(1, includes8, new int[]{11}, includeLayouts8);
    }

    public static final SparseIntArray VIEW_IDS;

    static {
        VIEW_IDS = new SparseIntArray();
        // These ids are located directly into slots 12 to 15 of the sixteen-slot array.
        VIEW_IDS.put(R.id.title, 12);
        VIEW_IDS.put(R.id.modeFirstLayout, 13);
        VIEW_IDS.put(R.id.modeIconFirstLayout, 14);
        VIEW_IDS.put(R.id.modeIconSecondLayout, 15);
    }

    public PendingTripsBinding(View root, DataBindingComponent bindingComponent) {
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 16, INCLUDES, VIEW_IDS));
    }

    private PendingTripsBinding(View view, DataBindingComponent bindingComponent, Object[] objs) {
        // Slot 0 is the card, slot 1 the layout holding the include and slot 11 the included
        // binding; slots 2 to 10 are the icons, texts and button bound below.
        super(bindingComponent, view, (ProgressButtonBinding) objs[11], ((Button) objs[10]), ((TextView) objs[9]), ((TextView) objs[4]), ((ImageView) objs[2]), ((TextView) objs[3]), ((TextView) objs[8]), ((ImageView) objs[6]), ((ConstraintLayout) objs[5]), ((TextView) objs[7]), (CardView) objs[0]);
        ViewDataBinding included = this.progressButton;
        if (included != null) {
            // Registers this binding as the container of the included one, so the included
            // binding's rebind requests go through this binding.
            setContainedBinding(included);
        }
        this.actionButton.setTag(null);
        this.titleView.setTag(null);
        ((ConstraintLayout) objs[1]).setTag(null);
        this.subtitleView.setTag(null);
        this.iconView.setTag(null);
        this.countView.setTag(null);
        this.badgeView.setTag(null);
        this.thumbView.setTag(null);
        this.rootLayout.setTag(null);
        this.footerView.setTag(null);
        this.cardView.setTag(null);
        view.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }

    // Local field 0 is the included progress button binding.
    @Override
    public final boolean j(final int localFieldId, final int fieldId, final Object object) {
        switch(localFieldId) {
            case 0: {
                return this.onChangeProgress((ProgressButtonBinding) object, fieldId);
            }
            default: {
                return false;
            }
        }
    }

    private boolean onChangeProgress(ProgressButtonBinding Progress, int fieldId) {
        switch (fieldId) {
            // Only field id 0 is handled: it sets bit 0x1 and returns true, while any other id
            // returns false and leaves the flags alone.
            case 0: {
                synchronized(this) {
                    this.dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 0x100L;
        }
        // The included binding is invalidated too, so a full refresh also redraws the progress
        // button.
        this.progressButton.invalidateAll();
        this.requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as well, even when this binding's own bits
        // are clear.
        if (this.progressButton.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (41 == variableId) {
            this.setTitle((java.lang.String) variable);
        } else if (40 == variableId) {
            this.setTitleColor((Integer) variable);
        } else if (73 == variableId) {
            this.setCount((Integer) variable);
        } else if (98 == variableId) {
            this.setRewardOffer((Resource) variable);
        } else if (9 == variableId) {
            this.setRideSummary((ViewClickListener) variable);
        } else if (101 == variableId) {
            this.setBadgeCount((Integer) variable);
        } else if (102 == variableId) {
            this.setSubtitle((java.lang.String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setRideSummary(ViewClickListener rideSummary) {
        this.rideSummary = rideSummary;
        synchronized(this) {
            this.dirtyFlags |= 0x20;
        }
        this.notifyPropertyChanged(9);
        this.requestRebind();
    }

    @Override
    public final void setTitleColor(int titleColor) {
        this.titleColor = titleColor;
        synchronized(this) {
            this.dirtyFlags |= 0x4;
        }
        this.notifyPropertyChanged(40);
        this.requestRebind();
    }

    @Override
    public final void setTitle(java.lang.String title) {
        this.title = title;
        synchronized(this) {
            this.dirtyFlags |= 0x2;
        }
        this.notifyPropertyChanged(41);
        this.requestRebind();
    }

    @Override
    public final void setCount(int count) {
        // setCount stores into the badgeCount field and setBadgeCount into count. executeBindings
        // reads badgeCount for the plural title and count for the badge text.
        this.badgeCount = count;
        synchronized(this) {
            this.dirtyFlags |= 0x8;
        }
        this.notifyPropertyChanged(73);
        this.requestRebind();
    }

    @Override
    public final void setRewardOffer(Resource rewardOffer) {
        this.rewardOffer = rewardOffer;
        synchronized(this) {
            this.dirtyFlags |= 0x10;
        }
        this.notifyPropertyChanged(98);
        this.requestRebind();
    }

    @Override
    public final void setBadgeCount(int badgeCount) {
        this.count = badgeCount;
        synchronized(this) {
            this.dirtyFlags |= 0x40;
        }
        this.notifyPropertyChanged(101);
        this.requestRebind();
    }

    @Override
    public final void setSubtitle(java.lang.String subtitle) {
        this.subtitle = subtitle;
        synchronized(this) {
            this.dirtyFlags |= 0x80;
        }
        this.notifyPropertyChanged(102);
        this.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        final java.lang.String title = this.title;
        final int titleColor = this.titleColor;
        final int badgeCount = this.badgeCount;
        final Resource rewardOffer = this.rewardOffer;
        final ViewClickListener rideSummary = this.rideSummary;
        final int count = this.count;
        final java.lang.String subtitle = this.subtitle;

        // 0x102 is the title bit or a full invalidation; the title's icon, its null state and the
        // no-icon flag are derived only then.
        final long titleDirty = dirtyFlags & 0x102;
        int mModeIconRes;
        boolean titleNotNull;
        boolean titleNoIcon;
        if (titleDirty != 0) {
            mModeIconRes = CommuteHelper.getModeIconRes(this.mRoot.getContext(), title, "");
            titleNotNull = title != null;
            if (titleDirty != 0) {
                // Marks whether the title is present (0x4000) or null (0x2000), so the length
                // check below runs only for a non-null title.
                dirtyFlags |= titleNotNull ? 0x4000 : 0x2000;
            }
            // A resource id of 0 sets titleNoIcon, which later makes countView visible with the
            // abbreviation.
            titleNoIcon = mModeIconRes == 0;
        } else {
            mModeIconRes = 0;
            titleNotNull = false;
            titleNoIcon = false;
        }

        // titleColor fills the x_times_X string shown in subtitleView; the string is built only
        // when bit 0x4 or a full invalidation is set.
        java.lang.String i5 = (dirtyFlags & 0x104) != 0 ? this.subtitleView.getResources().getString(R.string.x_times_X, Integer.valueOf(titleColor)) : null;

        java.lang.String quantityString;
        if ((dirtyFlags & 0x108) != 0) {
            this.titleView.getResources().getQuantityString(R.plurals.you_have_X_pending_trips_to_confirm, badgeCount, new Object[] { Integer.valueOf(badgeCount) });
            // badgeCount both selects the plural form and fills its format argument; for example,
            // 3 picks the form the resources give for 3 and inserts 3.
            quantityString = this.titleView.getResources().getQuantityString(R.plurals.you_have_X_pending_trips_to_confirm, badgeCount, new Object[] { Integer.valueOf(badgeCount) });
        } else {
            quantityString = null;
        }

        ItemClickListener i2;
        // The listener object is reused. A null rideSummary leaves i2 null, which clears the
        // action button's click handling below.
        if ((dirtyFlags & 0x120) != 0 && rideSummary != null) {
            i2 = this.listener;
            if (i2 == null) {
                i2 = new ItemClickListener();
                this.listener = i2;
            }
            i2.target = rideSummary;
        } else {
            i2 = null;
        }

        // count fills the same x_times_X string for badgeView when bit 0x40 or a full invalidation
        // is set.
        java.lang.String i7 = (dirtyFlags & 0x140) != 0 ? this.badgeView.getResources().getString(R.string.x_times_X, Integer.valueOf(count)) : null;

        final long subtitleDirty = dirtyFlags & 0x180;
        boolean isEmpty;
        int mModeIconRes2;
        boolean subtitleNotNull;
        boolean subtitleNoIcon;
        if (subtitleDirty != 0) {
            // TextUtils.isEmpty is true for a null or empty subtitle, and that value later sets
            // rootLayout to gone.
            isEmpty = TextUtils.isEmpty(subtitle);
            mModeIconRes2 = CommuteHelper.getModeIconRes(this.mRoot.getContext(), subtitle, "");
            subtitleNotNull = subtitle != null;
            if (subtitleDirty != 0) {
                // As for the title, 0x10000 marks a present subtitle and 0x8000 a null one.
                dirtyFlags |= subtitleNotNull ? 0x10000 : 0x8000;
            }
            subtitleNoIcon = mModeIconRes2 == 0;
        } else {
            isEmpty = false;
            mModeIconRes2 = 0;
            subtitleNotNull = false;
            subtitleNoIcon = false;
        }

        // A two-letter abbreviation is shown in place of a missing mode icon
        boolean titleLongEnough;
        if ((dirtyFlags & 0x4000) != 0) {
            int length;
            if (title != null) {
                length = title.length();
            } else {
                length = 0;
            }
            titleLongEnough = length > 1;
        } else {
            titleLongEnough = false;
        }

        boolean subtitleLongEnough;
        if ((dirtyFlags & 0x10000) != 0) {
            int length3;
            if (subtitle != null) {
                length3 = subtitle.length();
            } else {
                length3 = 0;
            }
            subtitleLongEnough = length3 > 1;
        } else {
            subtitleLongEnough = false;
        }

        // A null title forces titleLongEnough to false, then bit 0x400 or 0x200 records the result
        // for the substring step.
        final long titleDirty2 = dirtyFlags & 0x102;
        if (titleDirty2 != 0) {
            if (!titleNotNull) {
                titleLongEnough = false;
            }
            if (titleDirty2 != 0) {
                dirtyFlags |= titleLongEnough ? 0x400 : 0x200;
            }
        } else {
            titleLongEnough = false;
        }

        final long subtitleDirty2 = dirtyFlags & 0x180;
        if (subtitleDirty2 != 0) {
            if (!subtitleNotNull) {
                subtitleLongEnough = false;
            }
            if (subtitleDirty2 != 0) {
                dirtyFlags |= subtitleLongEnough ? 0x1000 : 0x800;
            }
        } else {
            subtitleLongEnough = false;
        }

        // substring(0, 2) runs only after bit 0x1000 or 0x400 has confirmed more than one
        // character, so it is never given a shorter string.
        java.lang.String i8 = (dirtyFlags & 0x1000) != 0 && subtitle != null ? subtitle.substring(0, 2) : null;
        java.lang.String i3 = (dirtyFlags & 0x400) != 0 && title != null ? title.substring(0, 2) : null;

        final long titleTextDirty = dirtyFlags & 0x102;
        // When the title is dirty but null or too short, the abbreviation falls back to "?". For
        // example, "Bus" gives "Bu", "B" gives "?" and null gives "?".
        if (titleTextDirty != 0) {
            if (!titleLongEnough) {
                i3 = "?";
            }
        } else {
            i3 = null;
        }

        final long subtitleTextDirty = dirtyFlags & 0x180;
        // The subtitle follows the same rule, producing i8 for footerView.
        if (subtitleTextDirty != 0) {
            if (!subtitleLongEnough) {
                i8 = "?";
            }
        } else {
            i8 = null;
        }

        if ((dirtyFlags & 0x120) != 0) {
            // The progress button receives rideSummary directly, even when it is null, while the
            // action button gets the wrapping listener.
            this.progressButton.setHandler(rideSummary);
            this.actionButton.setOnClickListener(i2);
        }

        if ((dirtyFlags & 0x100) != 0) {
            // Visibility and the confirm label depend on no variable, so they are written only on
            // a full invalidation.
            this.progressButton.setVisible(true);
            this.progressButton.setText(this.mRoot.getResources().getString(R.string.confirm));
        }

        if ((dirtyFlags & 0x110) != 0) {
            // 0x110: a change to rewardOffer, or a full invalidation, updates the progress
            // button's state.
            this.progressButton.setState(rewardOffer);
        }

        if ((dirtyFlags & 0x108) != 0) {
            TextBindingAdapter.setText(this.titleView, quantityString);
        }

        if ((dirtyFlags & 0x104) != 0) {
            TextBindingAdapter.setText(this.subtitleView, i5);
        }

        if (titleTextDirty != 0) {
            // countView is visible only when the title's icon resource is 0, so the abbreviation
            // stands in for the icon.
            this.iconView.setImageResource(mModeIconRes);
            ViewBindings.setVisible(this.countView, titleNoIcon);
            TextBindingAdapter.setText(this.countView, i3);
        }

        if ((dirtyFlags & 0x140) != 0) {
            TextBindingAdapter.setText(this.badgeView, i7);
        }

        if (subtitleTextDirty != 0) {
            this.thumbView.setImageResource(mModeIconRes2);
            // A null or empty subtitle hides rootLayout as gone, and footerView is visible only
            // when the subtitle's icon resource is 0.
            ViewBindings.setGone(this.rootLayout, isEmpty);
            ViewBindings.setVisible(this.footerView, subtitleNoIcon);
            TextBindingAdapter.setText(this.footerView, i8);
        }

        // Called at the end of every pass, whichever bits were dirty.
        this.progressButton.c();
    }

    public static final class ItemClickListener implements View.OnClickListener {
        public ViewClickListener target;

        @Override
        public final void onClick(View view) {
            // target is set before the listener is attached to the action button, so it holds the
            // latest rideSummary.
            this.target.onViewClick(view);
        }
    }
}
