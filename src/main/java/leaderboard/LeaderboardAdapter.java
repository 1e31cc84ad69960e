/*
 * Shows leaderboard entries in a list through a diffing list adapter. setItems hands a new list
 * on, and the two comparison methods decide which rows match and which of them changed.
 * onBindViewHolder then fills each row with its entry, its rank and its value as text.
 */
package leaderboard;

import android.content.Context;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.melraria.astro.R;
import com.melraria.astro.infra.model.reward.LeaderboardEntry;

import java.text.DecimalFormat;
import java.util.List;
import java.util.Objects;

import app.databinding2.LeaderboardEntryBinding;
import app.viewholder.BindingViewHolder;
import ui.adapter.DiffListAdapter;

/**
 * Leaderboard rows in the order given. A row's rank is rankOffset plus its position plus one.
 */
public final class LeaderboardAdapter extends DiffListAdapter<LeaderboardEntry, LeaderboardEntryBinding> {

    /**
     * Added to every row's rank, so a list that starts below the top still shows true ranks; with
     * an offset of 10 the first row shows rank 11.
     */
    public final int rankOffset;

    public LeaderboardAdapter(Context context, int rankOffset) {
        super(context);
        this.rankOffset = rankOffset;
    }

    public void setItems(List<LeaderboardEntry> items, boolean force) {
        // force goes unchanged to submitList.
        submitList(items, force);
    }

    @Override
    public boolean areItemsTheSame(LeaderboardEntry oldItem, LeaderboardEntry newItem) {
        // Rows match by name alone, so two entries with equal names count as one row; with
        // Objects.equals a null name matches only another null name.
        return Objects.equals(oldItem.getName(), newItem.getName());
    }

    @Override
    public boolean areContentsTheSame(LeaderboardEntry oldItem, LeaderboardEntry newItem) {
        // A matched row counts as changed only when its value or its highlight flag differs; other
        // fields are not compared.
        return oldItem.getVal() == newItem.getVal() && oldItem.isHighlight() == newItem.isHighlight();
    }

    @Override
    public ViewDataBinding createBinding(RecyclerView parent) {
        return DataBindingUtil.inflate(inflater, R.layout.main_item_leaderboardentry, parent, false);
    }

    @Override
    public void onBindViewHolder(BindingViewHolder<LeaderboardEntryBinding> holder, int position) {
        LeaderboardEntryBinding binding = holder.binding;
        LeaderboardEntry entry = getItem(position);
        binding.setEntry(entry);
        // Position is zero-based, hence the +1: with offset 0 the row at position 0 shows rank 1.
        binding.setRank(rankOffset + position + 1);
        binding.setHighlighted(false);
        // Keeps at most one decimal and drops a trailing zero, so 12.0 becomes "12" and 12.34
        // becomes "12.3".
        binding.setTitle(new DecimalFormat("#.#").format(entry.getVal()));
        // Applies the new values at once instead of on the next frame, so the row is measured with
        // them.
        binding.executePendingBindings();
    }
}
