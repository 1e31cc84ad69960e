/*
 * Reacts to a commute card's checkbox: it stores the checked state on the row's ModelWrapper and
 * has CommuteListAdapter update its selection. Click and long-click handlers invert the same
 * consumed flag.
 */
package app.commutes.listeners;

import android.widget.CompoundButton;

import app.ui.base.ModelWrapper;
import logging.Logger;
import app.viewholder.BindingViewHolder;

public final class CommuteItemCheckedListener
        implements CompoundButton.OnCheckedChangeListener {

    public final CommuteListAdapter owner;

    public final BindingViewHolder holder;

    public CommuteItemCheckedListener(CommuteListAdapter owner, BindingViewHolder holder) {
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        CommuteListAdapter commuteListAdapter = owner;
        commuteListAdapter.getClass();
        BindingViewHolder bindingViewHolder = holder;
        // The position is read when the event fires, not when the row was bound, so it follows the
        // row if it has moved.
        int adapterPosition = bindingViewHolder.c();
        Logger.info("Item %d/%d checked: %b", adapterPosition, commuteListAdapter.getItemCount(),
                Boolean.valueOf(isChecked));
        ModelWrapper modelWrapper = commuteListAdapter.getItem2(adapterPosition);
        // With no wrapper at that position the change is logged and ignored, and the selection
        // stays as it was.
        if (modelWrapper == null) {
            Logger.warn("Checked selectable is null");
            return;
        }
        // consumed holds the selection state, which the click handlers read and invert when they
        // toggle the checkbox.
        modelWrapper.consumed = isChecked;
        commuteListAdapter.updateSelection(modelWrapper, adapterPosition, true);
        commuteListAdapter.a.c(adapterPosition, 1, null);
    }
}
