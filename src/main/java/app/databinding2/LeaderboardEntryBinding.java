/*
 * Abstract binding holding what a leaderboard row shows, namely an entry, a rank, a highlight flag
 * and a title, with one setter per value for a subclass to implement.
 */
package app.databinding2;

import android.view.View;

import com.melraria.astro.infra.model.reward.LeaderboardEntry;

public abstract class LeaderboardEntryBinding extends BindingBase {
    public static final int NONE;
    public LeaderboardEntry entry;
    public int rank;
    public boolean highlighted;
    public String title;

    static {
        NONE = 0;
    }

    public LeaderboardEntryBinding(View view, Object bindingComponent) {
        super(0, view, bindingComponent);
    }

    public abstract void setHighlighted(boolean highlighted);

    public abstract void setEntry(LeaderboardEntry entry);

    public abstract void setRank(int rank);

    public abstract void setTitle(String title);
}
