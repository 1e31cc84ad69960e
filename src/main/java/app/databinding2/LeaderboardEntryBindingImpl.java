/*
 * Binds a three-row leaderboard type selector: titleView, subtitleView and footerView each pair
 * with a divider (titleDivider, bottomDivider, footerDivider) and are tied to the Individual,
 * Network and Teams types in that order. The row whose type equals the type field gets
 * R.color.app_primary text and divider. The other rows get a transparent divider, and their text
 * color switches to R.color.text_disabled, together with their enabled, focusable and clickable
 * state, driven by the loading, hasMore and empty fields respectively. All three rows share one
 * ClickHandler that forwards to the actions listener. Setters set dirty bits, and b() recomputes
 * only what those bits reach.
 */
package app.databinding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ui.adapter.ViewBindings;
import app.ui.base.ViewClickListener;

import com.melraria.astro.R;
import com.melraria.astro.infra.model.reward.Challenge;
import com.melraria.astro.infra.model.reward.Leaderboard;

public final class LeaderboardEntryBindingImpl extends LeaderboardBinding {

    /**
     * Declares one include inside the root (slot 0) whose binding is stored at slot 8 and becomes
     * headerBinding; 9 is the total slot count passed to mapBindings.
     */
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0, new String[] {"main_item_leaderboardentry"}, new int[] {8}, new int[] {com.melraria.astro.R.layout.main_item_leaderboardentry});
    }
    /**
     * Kept across passes so b() can reuse one listener object and only swap the ViewClickListener
     * it forwards to.
     */
    public ClickHandler clickHandler;
    /**
     * Input bits: 0x1 header binding changed, 0x4 empty, 0x8 type, 0x10 actions, 0x20 hasMore,
     * 0x40 loading and 0x80 full refresh (what g() sets). Bits from 0x100 up are set only inside
     * b() to record which side of a test was taken, so later steps can test them.
     */
    public long mDirtyFlags = -1L;
    public LeaderboardEntryBindingImpl(View view, androidx.databinding.DataBindingComponent bindingComponent) {
        this(bindingComponent, view, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, view, 9, sIncludes, null));
    }
    private LeaderboardEntryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (LeaderboardEntryBinding) bindings[8],
            (TextView) bindings[1],
            (View) bindings[2],
            (TextView) bindings[5],
            (View) bindings[6],
            (RecyclerView) bindings[7]
            , (TextView) bindings[3]
            , (View) bindings[4]
            );
        // Only a non-null header binding is linked to this one with setContainedBinding.
        if (headerBinding != null) {
            setContainedBinding(headerBinding);
        }
        this.titleView.setTag(null);
        this.titleDivider.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        this.subtitleView.setTag(null);
        this.bottomDivider.setTag(null);
        this.recyclerView.setTag(null);
        this.footerView.setTag(null);
        this.footerDivider.setTag(null);
        // The keyed tag survives the setTag(null) calls above, which clear only plain tags.
        root.setTag(R.id.dataBinding, this);
        g();
    }

    @Override
    public final void b() {
        long dirtyFlags;
        // Snapshots and clears the flags in one locked step, so setters that run during this pass
        // set bits for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        boolean empty = this.empty;
        Leaderboard.Type type = this.type;
        ViewClickListener actions = this.actions;
        boolean hasMore = this.hasMore;
        boolean loading = this.loading;
        boolean teamsRowEnabled;
        // Mask 0x94 is empty, actions or full refresh, because the footer's enabled state and its
        // click wiring both depend on those inputs. The Teams row is enabled exactly when empty is
        // false.
        if ((dirtyFlags & 0x94L) != 0L) {
            if ((dirtyFlags & 0x400000L) != 0L) {
                if (empty) {
                    dirtyFlags |= 0x20000L;
                }
                else {
                    dirtyFlags |= 0x10000L;
                }
            }
            teamsRowEnabled = !empty;
        }
        else {
            teamsRowEnabled = false;
        }
        int appPrimary = R.color.app_primary;
        boolean typeTeams;
        boolean typeNetwork;
        int networkBackgroundColor;
        boolean typeIndividual;
        int teamsBackgroundColor;
        int individualBackgroundColor;
        // Mask 0xec covers every input that reaches a type test (empty, type, hasMore, loading,
        // full refresh), since each row's color depends both on the type and on its own state
        // flag.
        if ((dirtyFlags & 0xecL) != 0L) {
            int transparent = android.R.color.transparent;
            // 0xa8 is type, hasMore or full refresh, the inputs of subtitleView's color. Bit
            // 0x2000 records type Network and 0x1000 any other type; 0x1000 later gates the
            // hasMore-based color.
            long networkTypeFlags = dirtyFlags & 0xa8L;
            if (networkTypeFlags != 0L) {
                typeNetwork = type == Leaderboard.Type.Network;
                if (networkTypeFlags != 0L) {
                    if (typeNetwork) {
                        dirtyFlags |= 0x2000L;
                    }
                    else {
                        dirtyFlags |= 0x1000L;
                    }
                }
                if ((dirtyFlags & 0x88L) != 0L) {
                    if (typeNetwork) {
                        dirtyFlags |= 0x8000L;
                    }
                    else {
                        dirtyFlags |= 0x4000L;
                    }
                }
                // Divider colors are needed only when type or full refresh is dirty (0x88);
                // otherwise the value stays 0 and is never applied.
                if ((dirtyFlags & 0x88L) != 0L) {
                    if (typeNetwork) {
                        networkBackgroundColor = R.color.app_primary;
                    }
                    else {
                        networkBackgroundColor = android.R.color.transparent;
                    }
                }
                else {
                    networkBackgroundColor = 0;
                }
            }
            else {
                typeNetwork = false;
                networkBackgroundColor = 0;
            }
            if ((dirtyFlags & 0xc8L) != 0L) {
                // 0xc8 (type, loading, full refresh) feeds titleView's color. Bit 0x100000 records
                // a non-Individual type and later gates the loading-based color.
                typeIndividual = type == Leaderboard.Type.Individual;
                if ((dirtyFlags & 0x88L) != 0L) {
                    if (typeIndividual) {
                        dirtyFlags |= 0x800L;
                    }
                    else {
                        dirtyFlags |= 0x400L;
                    }
                }
                if ((dirtyFlags & 0xc8L) != 0L) {
                    if (typeIndividual) {
                        dirtyFlags |= 0x200000L;
                    }
                    else {
                        dirtyFlags |= 0x100000L;
                    }
                }
                if ((dirtyFlags & 0x88L) != 0L) {
                    if (typeIndividual) {
                        individualBackgroundColor = R.color.app_primary;
                    }
                    else {
                        individualBackgroundColor = android.R.color.transparent;
                    }
                }
                else {
                    individualBackgroundColor = 0;
                }
            }
            else {
                typeIndividual = false;
                individualBackgroundColor = 0;
            }
            long teamsTypeFlags = dirtyFlags & 0x8cL;
            if (teamsTypeFlags != 0L) {
                // 0x8c (type, empty, full refresh) feeds footerView's color. Bit 0x400000 records
                // a non-Teams type and later gates the empty-based color.
                typeTeams = type == Leaderboard.Type.Teams;
                if (teamsTypeFlags != 0L) {
                    if (typeTeams) {
                        dirtyFlags |= 0x800000L;
                    }
                    else {
                        dirtyFlags |= 0x400000L;
                    }
                }
                if ((dirtyFlags & 0x88L) != 0L) {
                    if (typeTeams) {
                        dirtyFlags |= 0x2000000L;
                    }
                    else {
                        dirtyFlags |= 0x1000000L;
                    }
                }
                if ((dirtyFlags & 0x88L) != 0L) {
                    if (typeTeams) {
                        teamsBackgroundColor = R.color.app_primary;
                    }
                    else {
                        teamsBackgroundColor = transparent;
                    }
                }
                else {
                    teamsBackgroundColor = 0;
                }
            }
            else {
                teamsBackgroundColor = 0;
                typeTeams = false;
            }
        }
        else {
            typeIndividual = false;
            typeNetwork = false;
            networkBackgroundColor = 0;
            individualBackgroundColor = 0;
            teamsBackgroundColor = 0;
            typeTeams = false;
        }
        ClickHandler individualRowAndroidViewViewOnClickListener;
        // Mask 0xf4 covers every input of the three rows' click wiring. With non-null actions, one
        // shared ClickHandler is created once, stored, and pointed at the current actions; with
        // null actions, every row is given a null listener below.
        if ((dirtyFlags & 0xf4L) != 0L && actions != null) {
            individualRowAndroidViewViewOnClickListener = clickHandler;
            if (individualRowAndroidViewViewOnClickListener == null) {
                individualRowAndroidViewViewOnClickListener = new ClickHandler();
                clickHandler = individualRowAndroidViewViewOnClickListener;
            }
            individualRowAndroidViewViewOnClickListener.value = actions;
        }
        else {
            individualRowAndroidViewViewOnClickListener = null;
        }
        boolean networkRowEnabled;
        // The Network row counts as enabled only while hasMore is false; for example, hasMore true
        // leaves subtitleView disabled, unfocusable and unclickable.
        if ((dirtyFlags & 0xb0L) != 0L) {
            if ((dirtyFlags & 0x1000L) != 0L) {
                if (hasMore) {
                    dirtyFlags |= 0x200L;
                }
                else {
                    dirtyFlags |= 0x100L;
                }
            }
            networkRowEnabled = !hasMore;
        }
        else {
            networkRowEnabled = false;
        }
        boolean individualRowEnabled;
        // titleView's enabled state is the negation of loading, recomputed when loading, actions
        // or full refresh is dirty.
        if ((dirtyFlags & 0xd0L) != 0L) {
            if ((dirtyFlags & 0x100000L) != 0L) {
                if (loading) {
                    dirtyFlags |= 0x80000L;
                }
                else {
                    dirtyFlags |= 0x40000L;
                }
            }
            individualRowEnabled = !loading;
        }
        else {
            individualRowEnabled = false;
        }
        // Starts as R.color.text and switches to text_disabled when loading is true, but only for
        // a non-Individual type (bit 0x100000). Without that bit it becomes 0, and the Individual
        // branch further down supplies app_primary instead.
        int individualStateColor = R.color.text;
        long teamsStateFlags = dirtyFlags & 0x400000L;
        int teamsStateColor;
        if (teamsStateFlags != 0L) {
            if (teamsStateFlags != 0L) {
                if (empty) {
                    dirtyFlags |= 0x20000L;
                }
                else {
                    dirtyFlags |= 0x10000L;
                }
            }
            // Example: type Network with empty true gives text_disabled here, which then becomes
            // footerView's text color.
            teamsStateColor = empty ? R.color.text_disabled : R.color.text;
        }
        else {
            teamsStateColor = 0;
        }
        long networkStateFlags = dirtyFlags & 0x1000L;
        int networkTextColor;
        if (networkStateFlags != 0L) {
            if (networkStateFlags != 0L) {
                if (hasMore) {
                    dirtyFlags |= 0x200L;
                }
                else {
                    dirtyFlags |= 0x100L;
                }
            }
            // Reached only for a non-Network type (bit 0x1000); hasMore true greys subtitleView's
            // text.
            networkTextColor = hasMore ? R.color.text_disabled : R.color.text;
        }
        else {
            networkTextColor = 0;
        }
        long individualStateFlags = dirtyFlags & 0x100000L;
        if (individualStateFlags != 0L) {
            if (individualStateFlags != 0L) {
                if (loading) {
                    dirtyFlags |= 0x80000L;
                }
                else {
                    dirtyFlags |= 0x40000L;
                }
            }
            if (loading) {
                individualStateColor = R.color.text_disabled;
            }
        }
        else {
            individualStateColor = 0;
        }
        long networkColorFlags = dirtyFlags & 0xa8L;
        if (networkColorFlags != 0L) {
            // A Network type overrides the state color with app_primary; for example, type Network
            // with hasMore true still shows app_primary.
            if (typeNetwork) {
                networkTextColor = R.color.app_primary;
            }
        }
        else {
            networkTextColor = 0;
        }
        long individualColorFlags = dirtyFlags & 0xc8L;
        // Applies the same rule to titleView: Individual gives app_primary, and any other type
        // gives the loading-based color. The value is 0 when none of its inputs changed, and in
        // that case it is not applied.
        int individualTextColor = individualColorFlags != 0L ? typeIndividual ? R.color.app_primary : individualStateColor : 0;
        long teamsColorFlags = dirtyFlags & 0x8cL;
        // Teams gives app_primary, and any other type gives the empty-based color.
        int teamsTextColor = teamsColorFlags != 0L ? !typeTeams ? teamsStateColor : appPrimary : 0;
        // Focusable and enabled follow loading alone (0xc0), while the listener and clickable
        // state below also follow actions (0xd0).
        if ((dirtyFlags & 0xc0L) != 0L) {
            this.titleView.setFocusable(individualRowEnabled);
            this.titleView.setEnabled(individualRowEnabled);
        }
        if (individualColorFlags != 0L) {
            ViewBindings.setTextColor(this.titleView, individualTextColor);
        }
        if ((dirtyFlags & 0xd0L) != 0L) {
            this.titleView.setOnClickListener(individualRowAndroidViewViewOnClickListener);
            this.titleView.setClickable(individualRowEnabled);
        }
        // Each divider shows app_primary only under its own row's type and transparent otherwise,
        // so exactly one divider is highlighted when type is Individual, Network or Teams.
        if ((dirtyFlags & 0x88L) != 0L) {
            this.titleDivider.setBackgroundResource(individualBackgroundColor);
            this.bottomDivider.setBackgroundResource(networkBackgroundColor);
            this.footerDivider.setBackgroundResource(teamsBackgroundColor);
        }
        if ((dirtyFlags & 0xa0L) != 0L) {
            this.subtitleView.setFocusable(networkRowEnabled);
            this.subtitleView.setEnabled(networkRowEnabled);
        }
        if (networkColorFlags != 0L) {
            ViewBindings.setTextColor(this.subtitleView, networkTextColor);
        }
        if ((dirtyFlags & 0xb0L) != 0L) {
            this.subtitleView.setOnClickListener(individualRowAndroidViewViewOnClickListener);
            this.subtitleView.setClickable(networkRowEnabled);
        }
        // Depends on no variable, so it runs only on a full refresh, and only when the platform
        // level is 21 or higher.
        if ((dirtyFlags & 0x80L) != 0L) {
            if (androidx.databinding.ViewDataBinding.getBuildSdkInt() >= 21) {
                this.recyclerView.setNestedScrollingEnabled(false);
            }
        }
        if ((dirtyFlags & 0x84L) != 0L) {
            this.footerView.setFocusable(teamsRowEnabled);
            this.footerView.setEnabled(teamsRowEnabled);
        }
        if (teamsColorFlags != 0L) {
            ViewBindings.setTextColor(this.footerView, teamsTextColor);
        }
        if ((dirtyFlags & 0x94L) != 0L) {
            this.footerView.setOnClickListener(individualRowAndroidViewViewOnClickListener);
            this.footerView.setClickable(teamsRowEnabled);
        }
        headerBinding.c();
    }
    @Override
    public final boolean e() {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        if (headerBinding.e()) {
            return true;
        }
        return false;
    }
    @Override
    public final void g() {
        synchronized(this) {
            mDirtyFlags = 128L;
        }
        headerBinding.g();
        k();
    }
    @Override
    public final boolean l(int variableId, Object variable)  {
        boolean variableSet = true;
            if (8 == variableId) {
                // the item variable is not bound to any view
                Challenge item = (Challenge) variable;
            }
            else if (63 == variableId) {
                setLoading((Boolean) variable);
            }
            else if (103 == variableId) {
                setType((Leaderboard.Type) variable);
            }
            else if (9 == variableId) {
                setActions((ViewClickListener) variable);
            }
            else if (62 == variableId) {
                setEmpty((Boolean) variable);
            }
            else if (61 == variableId) {
                setHasMore((Boolean) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public final void setLoading(boolean Loading) {
        this.empty = Loading;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(63);
        k();
    }
    @Override
    public final void setHasMore(boolean HasMore) {
        this.loading = HasMore;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(61);
        k();
    }
    @Override
    public final void setActions(ViewClickListener Actions) {
        // Stores the listener before setting bit 0x10, so the next b() wires the new listener; the
        // notified id matches the one l() routes here.
        this.actions = Actions;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(9);
        k();
    }
    @Override
    public final void setEmpty(boolean Empty) {
        this.hasMore = Empty;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(62);
        k();
    }
    @Override
    public final void setType(Leaderboard.Type Type) {
        // Type is stored before bit 0x8 is set, so every color and divider rule sees the new value
        // on the next pass.
        this.type = Type;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(103);
        k();
    }
    @Override
    public final boolean j(int localFieldId, int fieldId, Object object) {
        // Only local field 0, the header binding, is observed.
        switch (localFieldId) {
            case 0 :
            {
                return onChangeHeaderBinding((LeaderboardEntryBinding) object, fieldId);
            }
        }
        return false;
    }
    private boolean onChangeHeaderBinding(LeaderboardEntryBinding HeaderBinding, int fieldId) {
        // Field id 0 marks bit 0x1 and returns true. No mask in b() contains 0x1, so this only
        // makes e() report pending work.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * A single listener shared by all three rows, which forwards each click, with the clicked
     * view, to value. b() attaches it only after setting value to a non-null actions.
     */
    public static final class ClickHandler implements View.OnClickListener {
        public ViewClickListener value;
        @Override
        public final void onClick(android.view.View arg0) {
            this.value.onViewClick(arg0);
        }
    }
}
