package rewardlist;

import androidx.recyclerview.widget.GridLayoutManager;

import com.melraria.astro.infra.model.RewardUITicket;
import com.melraria.astro.ui.main.rewards.MainRewardsFragment;

/**
 * Group headers take the whole row of the rewards grid; every ticket takes one cell.
 */
public final class SpanLookup extends GridLayoutManager.SpanSizeLookup {
    public final MainRewardsFragment fragment;

    public SpanLookup(MainRewardsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getSpanSize(int position) {
        RewardUITicket ticket = fragment.adapter.getItem(position);
        if (ticket == null || !ticket.isHeader())
            return 1;
        return ((GridLayoutManager) fragment.binding.recyclerView.getLayoutManager()).getSpanCount();
    }
}
