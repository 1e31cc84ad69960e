/*
 * Runs one of three UI setup jobs on a target object, chosen by taskType: 0 moves a text field's
 * cursor to the end, 1 builds the commute mode popup for a ConfirmTripsDialog, and every other
 * value sets up the mode popup for an AddCommuteFragment. The target is cast to what the chosen
 * job expects, so a wrong pairing throws ClassCastException when run() executes. Both popup jobs
 * call CommuteHelper.buildModePopup and store the returned popup on the target, where click
 * handlers later show it, and they also use the returned label.
 */
package app.connect.account;

import com.melraria.astro.infra.model.commute.CommuteMode;

import app.commute.ui.AddCommuteFragment;
import app.commute.ui.CommuteItemClickListener;
import app.commutes.listeners.ConfirmTripsDialog;
import app.commutes.listeners.PopupItemClickListener;
import app.util.CommuteHelper;

import app.popup.CommutePopup;
import androidx.appcompat.widget.AppCompatEditText;

import m7.ModeSelection;
import logging.Logger;

public final class TaskRunner implements Runnable {
    public final int taskType;
    public final Object target;

    public TaskRunner(int taskType, Object target) {
        this.taskType = taskType;
        this.target = target;
    }

    @Override
    public void run() {
        switch (taskType) {
            case 0: { // Text field: move the cursor to the end
                AppCompatEditText field = (AppCompatEditText)target;
                // Selecting at the text length puts the caret after the last character, e.g. after
                // "abc" at position 3.
                field.setSelection(field.getText().length());
                return;
            }
            case 1: { // ConfirmTripsDialog
                ConfirmTripsDialog dialog = (ConfirmTripsDialog)target;
                ModeSelection modeAndPopup = CommuteHelper.buildModePopup(
                        dialog.binding.iconButton, dialog.commutes,
                        dialog.commuteMode,
                        new PopupItemClickListener(dialog, 0));
                // Stored on the dialog so that ClickHandler type 2 can show it when
                // buttonSelectMode is clicked.
                dialog.dialog = (CommutePopup)modeAndPopup.popup;
                dialog.binding.setLabel((String)modeAndPopup.label);

                return;
            }
            default: { // AddCommuteFragment
                AddCommuteFragment f = (AddCommuteFragment)target;
                Logger.d("Setup commute mode popup");
                CommuteMode mode = f.selectedMode;
                String value;
                // The mode comes from the fragment's current selection first, then from the stored
                // user's commute mode.
                if (mode != null) {
                    value = mode.getValue();
                } else {
                    value = f.addCommuteViewModel.settings.loadUserFromStore().getCommuteMode();
                    // A user without a saved mode gets "" so buildModePopup never receives null
                    // from this branch.
                    if (value == null) {
                        value = "";
                    }
                }
                ModeSelection modeAndPopup = CommuteHelper.buildModePopup(
                        f.binding.cancelButton, f.modes, value,
                        new CommuteItemClickListener(f, 0));
                f.onModeSelected((String)modeAndPopup.label);
                f.modePopup = (CommutePopup)modeAndPopup.popup;
                return;
            }
        }
    }
}
