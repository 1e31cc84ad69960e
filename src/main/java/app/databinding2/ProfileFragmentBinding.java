/*
 * Binds a profile screen: a title, five views sharing one refresh click listener, and two included
 * stats-group layouts that each receive a StatsGroup and the page listener. Setters mark bits 0x4
 * to 0x40. g() marks 0x80 and invalidates both included bindings. b() applies the dirty groups,
 * then runs executeBindingsOn on both includes so they update in the same pass. e() reports
 * pending work if its own flags or either include has pending bindings. j() handles change
 * notifications for local fields 0 and 1 by setting bits 0x1 and 0x2.
 */
package app.databinding2;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import text.TextBindingAdapter;
import app.ui.base.ViewClickListener;
import app.ui.base.ViewItemListener;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.melraria.astro.R;
import com.melraria.astro.infra.model.stat.StatsGroup;

public final class ProfileFragmentBinding extends StatsFragmentBinding {
    /**
     * Seventeen slots are mapped; the same stats-group layout is included twice, at slots 8 and 9
     * inside layout index 1.
     */
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts = new androidx.databinding.ViewDataBinding.IncludedLayouts(17);
    @androidx.annotation.NonNull
    public static final SparseIntArray viewsWithIds;

    static {
        String[] includes = {
            "shared_fragment_stats_group",
            "shared_fragment_stats_group",
        };
        includedLayouts.setIncludes(1, includes,
            new int[] {8, 9},
            new int[] {
                R.layout.shared_fragment_stats_group,
                R.layout.shared_fragment_stats_group,
            }
            );
        viewsWithIds = new SparseIntArray();
        // Slots 10 to 16 are mapped by id only and receive no bindings here.
        viewsWithIds.put(R.id.swipeRefresh, 10);
        viewsWithIds.put(R.id.profileScrollView, 11);
        viewsWithIds.put(R.id.programCard, 12);
        viewsWithIds.put(R.id.programTitleText, 13);
        viewsWithIds.put(R.id.statsTitleText, 14);
        viewsWithIds.put(R.id.statsSeparator, 15);
        viewsWithIds.put(R.id.distanceTitleText, 16);
    }

    /**
     * Created the first time a non-null refresh listener is bound and reused afterwards, with only
     * its value replaced.
     */
    public ClickListener callback;

    // dirty flags: 0x4 title, 0x8 pageListener, 0x10 refreshListener, 0x20 endStats, 0x40 startStats
    public long mDirtyFlags = -1L;

    public ProfileFragmentBinding(@androidx.annotation.NonNull View root, @androidx.annotation.NonNull androidx.databinding.DataBindingComponent DataBindingComponent) {
        this(root, DataBindingComponent,
                androidx.databinding.ViewDataBinding.mapBindings(DataBindingComponent, root, 17, includedLayouts, viewsWithIds));
    }

    private ProfileFragmentBinding(View root, androidx.databinding.DataBindingComponent DataBindingComponent, Object[] bindings) {
        super(DataBindingComponent, root, (TextView) bindings[6], (StatsGroupBinding) bindings[9],
                (TextView) bindings[2], (ImageView) bindings[3], (FloatingActionButton) bindings[7],
                (SwipeRefreshLayout) bindings[10], (TextView) bindings[5], (TextView) bindings[4],
                (StatsGroupBinding) bindings[8]);
        this.subtitleView.setTag(null);
        // Included bindings are registered as contained only when they were found in the layout.
        if (this.actionButton != null) {
            setContainedBinding(this.actionButton);
        }
        ((CoordinatorLayout) bindings[0]).setTag(null);
        ((ConstraintLayout) bindings[1]).setTag(null);
        this.titleView.setTag(null);
        this.iconView.setTag(null);
        this.fab.setTag(null);
        this.emptyView.setTag(null);
        this.footerView.setTag(null);
        if (this.backButton != null) {
            setContainedBinding(this.backButton);
        }
        root.setTag(R.id.dataBinding, this);
        // Runs after all fields are assigned, because g() calls invalidateAll on both includes.
        g();
    }

    @Override
    public final void g() {
        synchronized(this) {
            // Bit 0x80 is part of every mask b() tests (0x84, 0x88, 0x90, 0xa0, 0xc0), so it alone
            // forces a full pass.
            mDirtyFlags = 0x80L;
        }
        // Both included bindings are invalidated too, so a full rebind also refreshes every value
        // inside them.
        backButton.invalidateAll();
        actionButton.invalidateAll();
        k();
    }

    @Override
    public final boolean e() {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        if (backButton.hasPendingBindings()) {
            return true;
        }
        if (actionButton.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean l(int variableId, @androidx.annotation.Nullable Object variable) {
        // Ids 44, 116, 9, 127 and 30 map to title, page listener, refresh listener, end stats and
        // start stats; any other id returns false.
        if (44 == variableId) {
            setTitle((String) variable);
        }
        else if (116 == variableId) {
            setPageListener((ViewItemListener) variable);
        }
        else if (9 == variableId) {
            setRefreshListener((ViewClickListener) variable);
        }
        else if (127 == variableId) {
            setEndStats((StatsGroup) variable);
        }
        else {
            if (30 != variableId) {
                return false;
            }
            setStartStats((StatsGroup) variable);
        }
        return true;
    }

    @Override
    public final void setTitle(@androidx.annotation.Nullable String Title) {
        this.title = Title;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(44);
        k();
    }

    @Override
    public final void setPageListener(@androidx.annotation.Nullable ViewItemListener PageListener) {
        this.pageListener = PageListener;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(116);
        k();
    }

    @Override
    public final void setRefreshListener(@androidx.annotation.Nullable ViewClickListener RefreshListener) {
        this.refreshListener = RefreshListener;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(9);
        k();
    }

    @Override
    public final void setEndStats(@androidx.annotation.Nullable StatsGroup EndStats) {
        this.endStats = EndStats;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(127);
        k();
    }

    @Override
    public final void setStartStats(@androidx.annotation.Nullable StatsGroup StartStats) {
        this.startStats = StartStats;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(30);
        k();
    }

    @Override
    public final void b() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        String title = this.title;
        ViewItemListener pageListener = this.pageListener;
        ViewClickListener refreshListener = this.refreshListener;
        StatsGroup endStats = this.endStats;
        StatsGroup startStats = this.startStats;
        long titleFlags = dirtyFlags & 0x84L;
        boolean hasTitle;
        if (titleFlags != 0L) {
            // TextUtils.isEmpty treats null and "" alike, so both count as having no title.
            hasTitle = !TextUtils.isEmpty(title);
            if (titleFlags != 0L) {
                dirtyFlags |= hasTitle ? 0x200L : 0x100L;
            }
        }
        else {
            hasTitle = false;
        }
        long pageListenerFlags = dirtyFlags & 0x88L;
        long refreshListenerFlags = dirtyFlags & 0x90L;
        ClickListener refreshClickListener;
        // A null refresh listener leaves the click listener null. When its bit is dirty, all five
        // views then lose their click handlers.
        if (refreshListenerFlags != 0L && refreshListener != null) {
            refreshClickListener = callback;
            if (refreshClickListener == null) {
                refreshClickListener = new ClickListener();
                callback = refreshClickListener;
            }
            refreshClickListener.value = refreshListener;
        }
        else {
            refreshClickListener = null;
        }
        long endStatsFlags = dirtyFlags & 0xa0L;
        long startStatsFlags = dirtyFlags & 0xc0L;
        long titleTextFlags = dirtyFlags & 0x84L;
        if (titleTextFlags != 0L) {
            // Example: setTitle("") gives hasTitle=false, so the my_profile string is bound
            // instead.
            if (!hasTitle) {
                // no title set: show the default profile title
                title = titleView.getResources().getString(R.string.my_profile);
            }
        }
        else {
            // Nulling the title here has no effect on the views, because the title is only set
            // when titleTextFlags is nonzero.
            title = null;
        }

        if (refreshListenerFlags != 0L) {
            this.subtitleView.setOnClickListener(refreshClickListener);
            this.iconView.setOnClickListener(refreshClickListener);
            this.fab.setOnClickListener(refreshClickListener);
            this.emptyView.setOnClickListener(refreshClickListener);
            this.footerView.setOnClickListener(refreshClickListener);
        }
        if (pageListenerFlags != 0L) {
            // Both included layouts share the same page listener.
            this.actionButton.setStatHandler(pageListener);
            this.backButton.setStatHandler(pageListener);
        }
        if (startStatsFlags != 0L) {
            // Start stats go to actionButton, and end stats go to backButton.
            this.actionButton.setStatsGroup(startStats);
        }
        if (titleTextFlags != 0L) {
            TextBindingAdapter.setText(this.titleView, title);
        }
        if (endStatsFlags != 0L) {
            this.backButton.setStatsGroup(endStats);
        }
        // Runs after this binding has pushed the new stats groups and handler, so the includes
        // render them in this same pass.
        executeBindingsOn(this.backButton);
        executeBindingsOn(this.actionButton);
    }

    @Override
    public final boolean j(int localFieldId, int fieldId, @androidx.annotation.Nullable Object object) {
        // Local field 0 marks bit 0x1 and local field 1 marks bit 0x2, each only for fieldId 0.
        // Returning true means the change was recorded.
        switch (localFieldId) {
            case 0:
                boolean changed = false;
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags |= 0x1L;
                        changed = true;
                    }
                }
                return changed;
            case 1:
                return onChangeLayoutStatsGroup(fieldId);
        }
        return false;
    }

    /**
     * Only fieldId 0 counts as a change; any other id returns false without marking anything.
     */
    public final boolean onChangeLayoutStatsGroup(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }

    /**
     * Adapts View.OnClickListener to ViewClickListener by passing the clicked view to value. b()
     * assigns value before the listener is attached to any view.
     */
    public static final class ClickListener implements View.OnClickListener {
        public ViewClickListener value;

        @Override
        public final void onClick(View arg0) {
            this.value.onViewClick(arg0);
        }
    }
}
