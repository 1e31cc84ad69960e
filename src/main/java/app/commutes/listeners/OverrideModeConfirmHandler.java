/*
 * Receives the mode picked in ConfirmTripsDialog through ActionClickListener and applies it to
 * every commute in the batch, overriding any mode they had. It then submits the batch for the
 * stored user and observes the result on MainCommutesFragment.
 */
package app.commutes.listeners;

import android.view.View;

import app.ui.base.ViewItemListener;
import app.callbacks.ActionDispatcher;
import com.melraria.astro.infra.model.commute.Commute;
import com.melraria.astro.ui.main.commutes.MainCommutesFragment;
import logging.Logger;

import java.util.List;

public final class OverrideModeConfirmHandler
        implements ViewItemListener {

    public final MainCommutesFragment fragment;

    public final List commutes;

    public OverrideModeConfirmHandler(MainCommutesFragment fragment, List commutes) {
        this.fragment = fragment;
        this.commutes = commutes;
    }

    @Override
    public final void onItemClick(View anchor, Object selectedItem) {
        MainCommutesFragment mainCommutesFragment = fragment;
        mainCommutesFragment.getClass();
        // selectedItem is the matched mode's value, or null when no mode matched the dialog's
        // label, in which case each commute's mode is set to null.
        String str = (String) selectedItem;
        Logger.info("On confirm override mode");
        mainCommutesFragment.finishActionMode();
        List<Commute> commutes = this.commutes;
        // Unlike the plain confirm path in CommuteConfirmClickListener, commutes that already have
        // a mode are overwritten too.
        for (Commute commute : commutes) {
            commute.setMode(str);
        }
        Logger.info("Confirm commutes");
        StatFactory viewModel = mainCommutesFragment.viewModel;
        String uuid = viewModel.settings.loadUserFromStore().getUuid();
        Logger.info("Confirm commutes for user '%s'", uuid);
        // ActionDispatcher gets the same list whose modes were just changed.
        viewModel.unitsRepository.submitCommuteBatch(uuid, commutes).observe(mainCommutesFragment,
                new ActionDispatcher(6, mainCommutesFragment, commutes));
        mainCommutesFragment.session.trackEvent("commutes", "batch confirm override mode");
    }
}
