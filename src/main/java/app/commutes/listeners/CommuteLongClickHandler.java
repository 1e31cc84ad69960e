/*
 * Starts multi-select on MainCommutesFragment when a card is long-pressed. It opens the select
 * action mode if none is showing, marks the pressed item selected and switches the adapter into
 * selection mode, which makes later taps toggle checkboxes.
 */
package app.commutes.listeners;

import android.view.View;

import app.ui.base.ModelWrapper;
import app.ui.base.ViewLongClickListener;
import com.melraria.astro.ui.main.commutes.MainCommutesFragment;
import logging.Logger;

public final class CommuteLongClickHandler
        implements ViewLongClickListener {

    public final MainCommutesFragment fragment;

    public CommuteLongClickHandler(MainCommutesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onItemLongClick(View view, Object item) {
        MainCommutesFragment fragment = this.fragment;
        boolean z = true;
        fragment.getClass();
        ModelWrapper modelWrapper = (ModelWrapper) item;
        Logger.info("On card long click");
        // Checking actionMode keeps a second action mode from starting when one is already open.
        if (fragment.actionMode == null) {
            fragment.showSelectActionMode();
        }
        if (modelWrapper != null) {
            // The item may be null; selection mode then still starts, with nothing marked.
            modelWrapper.consumed = true;
        }
        fragment.adapter.setSelectionMode(true);
        // Always true, so the long press is reported as consumed.
        return z;
    }
}
