/*
 * Shows RewardUITicket items as cards through a diffing list adapter. setItems passes a new list
 * on. Rows match by reward id and are redrawn when the tickets differ by equals. Each bound card
 * gets its ticket and the shared click listener.
 */
package rewardlist;

import android.content.Context;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.melraria.astro.R;
import com.melraria.astro.infra.model.RewardUITicket;

import java.util.List;
import java.util.Objects;

import app.databinding2.RewardTicketBinding;
import app.ui.base.ViewItemListener;
import app.viewholder.BindingViewHolder;
import ui.adapter.DiffListAdapter;

/**
 * Reward and challenge tickets as cards. Header tickets show only their title; a tap on a card
 * goes to the listener with its ticket.
 */
public final class RewardListAdapter extends DiffListAdapter<RewardUITicket, RewardTicketBinding> {

    /**
     * One instance serves every card and is set on each binding when it is bound.
     */
    public final ViewItemListener listener;

    public RewardListAdapter(Context context, boolean compact, ViewItemListener listener) {
        super(context);
        this.listener = listener;
    }

    public void setItems(List<RewardUITicket> items, boolean force) {
        // force goes unchanged to submitList.
        submitList(items, force);
    }

    @Override
    public boolean areItemsTheSame(RewardUITicket oldItem, RewardUITicket newItem) {
        // Tickets with equal reward ids are one row; Objects.equals also matches two null ids.
        return Objects.equals(oldItem.getRewardId(), newItem.getRewardId());
    }

    @Override
    public boolean areContentsTheSame(RewardUITicket oldItem, RewardUITicket newItem) {
        // Any difference that equals detects makes a matched card rebind, not only a changed id.
        return oldItem.equals(newItem);
    }

    @Override
    public ViewDataBinding createBinding(RecyclerView parent) {
        return DataBindingUtil.inflate(inflater, R.layout.main_include_reward_card, parent, false);
    }

    @Override
    public void onBindViewHolder(BindingViewHolder<RewardTicketBinding> holder, int position) {
        RewardTicketBinding binding = holder.binding;
        binding.setTicket(getItem(position));
        binding.setClickHandler(listener);
        // Applies ticket and listener at once so the card is measured with them.
        binding.executePendingBindings();
    }
}
