/*
 * Handles the positive button of the commute batch dialogs in MainCommutesFragment: type 0 deletes
 * the selected commutes and any other type confirms them. Both paths first end the fragment's
 * action mode and read the stored user's uuid. Each then observes the repository call with the
 * fragment as owner, giving ResponseHandler or ActionDispatcher the fragment and the same list.
 */
package app.commutes.listeners;

import android.content.DialogInterface;
import android.text.TextUtils;

import app.callbacks.ActionDispatcher;
import com.melraria.astro.infra.model.commute.Commute;
import com.melraria.astro.ui.main.commutes.MainCommutesFragment;
import logging.Logger;
import app.remote.ResponseHandler;

import java.util.ArrayList;
import java.util.List;

public final class CommuteConfirmClickListener
        implements android.content.DialogInterface.OnClickListener {

    /**
     * 0 means delete; every other value means confirm.
     */
    public final int type;

    public final MainCommutesFragment fragment;

    /**
     * Raw list of Commute objects; the confirm branch changes their modes in place before it
     * submits them.
     */
    public final List commutes;

    public CommuteConfirmClickListener(MainCommutesFragment fragment, ArrayList tripList, int type) {
        this.type = type;
        this.fragment = fragment;
        commutes = tripList;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int id) {
        switch (type) {
            case 0: {
                ArrayList<Commute> commutes = (ArrayList) this.commutes;
                fragment.finishActionMode();
                Logger.info("Delete commutes");
                StatFactory viewModel = fragment.viewModel;
                String uuid = viewModel.settings.loadUserFromStore().getUuid();
                Logger.info("Delete commutes for user '%s'", uuid);
                // The result is observed with the fragment as its owner, and the handler gets the
                // deleted list.
                viewModel.unitsRepository.deleteCommutes(uuid, commutes).observe(fragment,
                        new ResponseHandler(4, fragment, commutes));
                fragment.session.trackEvent("commutes", "batch delete");
                return;
            }
            default: {
                fragment.getClass();
                Logger.info("On confirm trips");
                fragment.finishActionMode();
                fragment.session.trackEvent("commutes", "batch confirm");
                String commuteMode = fragment.viewModel.settings.loadUserFromStore().getCommuteMode();
                // A null or empty stored mode falls back to "walk", so a user with no default gets
                // walk on every unlabeled commute.
                if (TextUtils.isEmpty(commuteMode)) {
                    commuteMode = "walk";
                }
                // Only commutes without a mode get the user's default one
                for (Commute commute : (List<Commute>) this.commutes) {
                    if (!TextUtils.isEmpty(commute.getMode())) {
                        continue;
                    }
                    // For example, of three commutes with modes "bike", "" and null, the first
                    // stays bike and the other two take the default.
                    commute.setMode(commuteMode);
                }
                Logger.info("Confirm commutes");
                StatFactory viewModel = fragment.viewModel;
                String uuid = viewModel.settings.loadUserFromStore().getUuid();
                Logger.info("Confirm commutes for user '%s'", uuid);
                // The whole list is submitted, including commutes whose mode was left as it was.
                viewModel.unitsRepository.submitCommuteBatch(uuid, this.commutes).observe(fragment,
                        new ActionDispatcher(6, fragment, this.commutes));
            }
        }
    }
}
