/*
 * Handles long presses on a commute card in the same way CommuteItemClickHandler handles taps. In
 * selection mode it toggles the checkbox; otherwise it forwards the row's ModelWrapper to the
 * adapter's commuteFactory listener. It reports whether it consumed the press.
 */
package app.commutes.listeners;

import android.view.View;

import app.ui.base.ModelWrapper;
import app.ui.base.ViewLongClickListener;
import app.databinding2.CommuteCardBinding;
import app.viewholder.BindingViewHolder;

public final class CommuteItemLongClickHandler
        implements ViewLongClickListener {

    public final CommuteListAdapter owner;

    public final BindingViewHolder holder;

    public CommuteItemLongClickHandler(CommuteListAdapter owner, BindingViewHolder holder) {
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public final boolean onItemLongClick(View view, Object item) {
        // True whenever a wrapper exists at the position, even when commuteFactory is null, so the
        // press counts as consumed.
        boolean bool;
        CommuteListAdapter commuteListAdapter = owner;
        commuteListAdapter.getClass();
        BindingViewHolder bindingViewHolder = holder;
        ModelWrapper modelWrapper = commuteListAdapter.getItem2(bindingViewHolder.c());
        if (modelWrapper == null) {
            // With no wrapper the press is left unhandled, so the view can treat it as an ordinary
            // long press.
            bool = false;
        } else {
            if (commuteListAdapter.selectionMode) {
                ((CommuteCardBinding) bindingViewHolder.binding).checkBox.setChecked(!modelWrapper.consumed);
            } else {
                // Outside selection mode the press goes to commuteFactory, which receives the
                // wrapper instead of the raw item.
                ViewLongClickListener viewLongClickListener = commuteListAdapter.commuteFactory;
                if (viewLongClickListener != null) {
                    viewLongClickListener.onItemLongClick(view, modelWrapper);
                }
            }
            bool = true;
        }
        return bool;
    }
}
