package app.ui.click;

import android.view.View;

import com.melraria.astro.infra.model.commute.Commute;

import app.ui.base.ViewLongClickListener;

import app.databinding2.CommuteItemBinding;

/**
 * Turns a long press into a call on the commute item's long-click listener, reading the item and
 * the listener from the binding at the moment of the press, so later changes to the binding take
 * effect.
 */
public final class LongClickDelegate implements View.OnLongClickListener {
    public final LongClickCallback clickCallback;

    public LongClickDelegate(LongClickCallback clickCallback) {
        this.clickCallback = clickCallback;
    }

    @Override
    public boolean onLongClick(View view) {
        // Both casts require the callback to be a CommuteItemBinding, or they throw
        // ClassCastException.
        Commute item = ((CommuteItemBinding)clickCallback).item;
        ViewLongClickListener handler = ((CommuteItemBinding)clickCallback).longClickListener;

        // With no listener set the press is not consumed (false); otherwise the listener's own
        // answer is returned.
        return handler != null && handler.onItemLongClick(view, item);
    }

    /**
     * Marker with no methods; onLongClick only works when the implementation is a
     * CommuteItemBinding.
     */
    public interface LongClickCallback {
    }
}
