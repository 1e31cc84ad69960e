/*
 * Handles taps on a commute card in CommuteListAdapter. In selection mode a tap flips the card's
 * checkbox; otherwise it forwards the row's ModelWrapper to the adapter's commuteCache listener.
 */
package app.commutes.listeners;

import android.view.View;

import app.ui.base.ModelWrapper;
import app.ui.base.ViewItemListener;
import app.databinding2.CommuteCardBinding;
import app.viewholder.BindingViewHolder;

public final class CommuteItemClickHandler
        implements ViewItemListener {

    public final CommuteListAdapter owner;

    public final BindingViewHolder holder;

    public CommuteItemClickHandler(CommuteListAdapter owner, BindingViewHolder holder) {
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public final void onItemClick(View view, Object item) {
        CommuteListAdapter commuteListAdapter = owner;
        commuteListAdapter.getClass();
        BindingViewHolder bindingViewHolder = holder;
        // The item argument is ignored: the wrapper is looked up again from the holder's current
        // position, and a null result makes the tap do nothing.
        ModelWrapper modelWrapper = commuteListAdapter.getItem2(bindingViewHolder.c());
        if (modelWrapper != null) {
            // In selection mode a click toggles the item's checkbox
            if (commuteListAdapter.selectionMode) {
                ((CommuteCardBinding) bindingViewHolder.binding).checkBox.setChecked(!modelWrapper.consumed);
                return;
            }
            ViewItemListener viewItemListener = commuteListAdapter.commuteCache;
            // Without a commuteCache listener, a tap outside selection mode does nothing.
            if (viewItemListener != null) {
                viewItemListener.onItemClick(view, modelWrapper);
            }
        }
    }
}
