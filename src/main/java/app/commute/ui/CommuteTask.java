/*
 * Runnable posted onto a view so that a selection popup is built once that view exists; the type
 * chooses the fragment. Type 0 builds AddCommuteFragment's time popup, 1 CommuteDetailFragment's
 * mode popup, 2 CommuteModeFragment's mode popup, and any other value CommuteTimesFragment's time
 * popup. Each branch collects display names, builds a popup for a button and stores it in a
 * fragment field, where it is later shown and dismissed. The first three branches also preselect a
 * current value.
 */
package app.commute.ui;

import android.text.TextUtils;

import app.commutes.listeners.PopupItemClickListener;
import logging.Logger;
import m7.ModeSelection;
import app.popup.CommutePopup;
import app.ui.BaseFragment;
import app.util.CommuteHelper;
import app.util.ViewUtils;

import com.melraria.astro.infra.model.adapter.Time;
import com.melraria.astro.infra.model.commute.CommuteTime;
import com.melraria.astro.infra.ui.button.IconButton;

import java.util.ArrayList;
import java.util.List;

import tour.commute.CommuteModeFragment;
import tour.commute.CommuteTimesFragment;

public final class CommuteTask implements Runnable {

    public final int type;
    public final BaseFragment target;

    public CommuteTask(BaseFragment baseFragment, int i) {
        this.type = i;
        this.target = baseFragment;
    }

    @Override
    public final void run() {
        BaseFragment baseFragment = this.target;
        switch (this.type) {
            case 0:
                AddCommuteFragment addCommuteFragment = (AddCommuteFragment) baseFragment;
                Logger.d("Setup commute time popup with mode", new Object[0]);
                Time time = addCommuteFragment.selectedTime;
                // With no time chosen yet, the first stored slot is preselected;
                // AddCommuteFragment posts this task only after checking that times is non-empty.
                if (time == null) {
                    time = ((CommuteTime) addCommuteFragment.times.get(0)).getValue();
                }
                IconButton button = addCommuteFragment.binding.clearButton;
                List<CommuteTime> list = addCommuteFragment.times;
                String displayName = null;
                PopupItemClickListener popupItemClickListener = new PopupItemClickListener(addCommuteFragment, 1);
                ArrayList arrayList = new ArrayList(list.size());
                // Every slot's name is listed; when several slots share the preselected value, the
                // last one wins because the loop does not stop at a match.
                for (CommuteTime commuteTime : list) {
                    String displayName2 = commuteTime.getDisplayName();
                    if (commuteTime.getValue().equals(time)) {
                        displayName = displayName2;
                    }
                    arrayList.add(displayName2);
                }

                CommutePopup popupList = ViewUtils.createModePopup(button.getContext(), button, arrayList, popupItemClickListener);

                // The preselection goes through onTimeSelected so that selectedTime, the label and
                // the save state update together; a null name shows the placeholder.
                addCommuteFragment.onTimeSelected(displayName);
                addCommuteFragment.timePopup = popupList;
                return;
            case 1:
                CommuteDetailFragment commuteDetailFragment = (CommuteDetailFragment) baseFragment;
                String mode = commuteDetailFragment.commute.getMode();
                // Preselects the commute's stored mode, and the label returned with the popup
                // replaces the tile's label.
                ModeSelection selection = CommuteHelper.buildModePopup(commuteDetailFragment.confirmableBinding.tripSummary.iconButton, commuteDetailFragment.modes, mode, new CommuteItemClickListener(commuteDetailFragment, 1));
                commuteDetailFragment.modePopup = (CommutePopup) selection.popup;
                commuteDetailFragment.confirmableBinding.setLabel((String) selection.label);
                return;
            case 2:
                CommuteModeFragment commuteModeFragment = (CommuteModeFragment) baseFragment;
                String commuteMode = commuteModeFragment.viewModel.userRepository.loadUserFromStore().getCommuteMode();
                // A user with no stored mode gets "walk" as the preselected value.
                if (TextUtils.isEmpty(commuteMode)) {
                    commuteMode = "walk";
                }
                ModeSelection selection2 = CommuteHelper.buildModePopup(commuteModeFragment.binding.iconButton, commuteModeFragment.commuteModes, commuteMode, new CommuteItemClickListener(commuteModeFragment, 2));
                commuteModeFragment.dialog = (CommutePopup) selection2.popup;
                commuteModeFragment.binding.setLabel((String) selection2.label);
                return;
            default:
                CommuteTimesFragment commuteTimesFragment = (CommuteTimesFragment) baseFragment;
                Time commuteTimeToWork = commuteTimesFragment.viewModel.userRepository.loadUserFromStore().getCommuteTimeToWork();
                Time commuteTimeToHome = commuteTimesFragment.viewModel.userRepository.loadUserFromStore().getCommuteTimeToHome();
                ArrayList arrayList2 = new ArrayList(commuteTimesFragment.commuteTimes.size());
                for (CommuteTime commuteTime2 : commuteTimesFragment.commuteTimes) {
                    String displayName3 = commuteTime2.getDisplayName();
                    Time start = commuteTime2.getStart();
                    Time end = commuteTime2.getEnd();
                    // Each slot is checked twice against the user's stored times: once with true
                    // for the to-work time and once with false for the to-home time.
                    commuteTimesFragment.updateVisibility(commuteTimeToWork, start, end, displayName3, true);
                    commuteTimesFragment.updateVisibility(commuteTimeToHome, start, end, displayName3, false);
                    arrayList2.add(displayName3);
                }

                commuteTimesFragment.dialog = ViewUtils.createModePopup(commuteTimesFragment.getContext(), commuteTimesFragment.binding.secondaryButton, arrayList2, new PopupItemClickListener(commuteTimesFragment, 2));
                return;
        }
    }
}
