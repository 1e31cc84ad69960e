/*
 * Abstract binding for a leaderboard card. It has a title and subtitle, dividers, a RecyclerView
 * of entries, a footer, and a nested header row binding. It holds the actions, empty, hasMore,
 * loading and type variables, whose setters subclasses implement. The constructor passes 1, the
 * view and the root to BindingBase and keeps every view it is given.
 */
package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.melraria.astro.infra.model.reward.Leaderboard;
import app.ui.base.ViewClickListener;

public abstract class LeaderboardBinding extends BindingBase {
    public static final int LAYOUT_VERSION = 0;
    public ViewClickListener actions;
    public final View bottomDivider;
    public boolean empty;
    public final TextView footerView;
    public final View footerDivider;
    /**
     * The header row uses the same entry binding type as the rows, so it is laid out like them.
     */
    public final LeaderboardEntryBinding headerBinding;
    public boolean hasMore;
    public boolean loading;
    public final RecyclerView recyclerView;
    public final TextView subtitleView;
    public final TextView titleView;
    public Leaderboard.Type type;
    public final View titleDivider;

    public abstract void setActions(ViewClickListener viewClickListener);

    public abstract void setEmpty(boolean z);

    public abstract void setHasMore(boolean z);

    public abstract void setLoading(boolean z);

    public abstract void setType(Leaderboard.Type type2);

    public LeaderboardBinding(Object root, View view, LeaderboardEntryBinding headerInclude, TextView textView, View view2, TextView textView2, View view3, RecyclerView recyclerView2, TextView textView3, View view4) {
        super(1, view, root);
        this.headerBinding = headerInclude;
        this.titleView = textView;
        this.titleDivider = view2;
        this.subtitleView = textView2;
        this.bottomDivider = view3;
        this.recyclerView = recyclerView2;
        this.footerView = textView3;
        this.footerDivider = view4;
    }
}
