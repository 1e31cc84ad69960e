package app.connect.account;

import com.melraria.astro.infra.model.commute.CommuteMode;

import app.commute.ui.AddCommuteFragment;
import app.commute.ui.CommuteItemClickListener;
import app.commutes.listeners.ConfirmTripsDialog;
import app.commutes.listeners.PopupItemClickListener;
import app.util.CommuteHelper;

import i.i0_2;
import i.j_2;

import m7.g_2;

/**
 * Runs one deferred UI task chosen by taskType. target must match that task's cast, and any
 * taskType other than 0 or 1 is treated as AddCommuteFragment.
 */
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
                j_2 field = (j_2)target;
                // Places the cursor after the last character. Empty text gives position 0.
                field.setSelection(field.getText().length());
                return;
            }
            case 1: { // ConfirmTripsDialog
                ConfirmTripsDialog dialog = (ConfirmTripsDialog)target;
                g_2 modeAndPopup = CommuteHelper.buildModePopup(
                        dialog.binding.buttonSelectMode, dialog.commutes,
                        dialog.commuteMode,
                        new PopupItemClickListener(dialog, 0));
                // Stores the popup that ClickHandler case 2 opens from the select mode button.
                dialog.dialog = (i0_2)modeAndPopup.a;
                dialog.binding.setModeLabel((String)modeAndPopup.c);

                return;
            }
            default: { // AddCommuteFragment
                AddCommuteFragment f = (AddCommuteFragment)target;
                s7.a_2.a("Setup commute mode popup");
                CommuteMode mode = f.commuteMode;
                String value;
                // A chosen mode wins. Otherwise the user's stored mode is used, and an empty
                // string if that is null.
                if (mode != null) {
                    value = mode.getValue();
                } else {
                    value = f.userStore.getUser().getCommuteMode();
                    if (value == null) {
                        value = "";
                    }
                }
                g_2 modeAndPopup = CommuteHelper.buildModePopup(
                        f.binding.buttonSelectMode, f.commutes, value,
                        new CommuteItemClickListener(f, 0));
                f.setModeLabel((String)modeAndPopup.c);
                f.modePopup = (i0_2)modeAndPopup.a;
                return;
            }
        }
    }
}
