/*
 * Handles a choice from one of three text-list popups, reading the chosen row's text from the
 * clicked TextView. Type 0 sets the mode label on ConfirmTripsDialog. Type 1 sets a commute time
 * on AddCommuteFragment. Any other type fills the home or work time on CommuteTimesFragment. Each
 * branch then dismisses the popup held by its owner.
 */
package app.commutes.listeners;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.melraria.astro.R;
import app.commute.ui.AddCommuteFragment;
import tour.commute.CommuteTimesFragment;
import logging.Logger;

public final class PopupItemClickListener
        implements AdapterView.OnItemClickListener {

    public final int popupType;

    /**
     * Typed with this interface only to hold each owner; popupType decides the cast.
     */
    public final View.OnCreateContextMenuListener listener;

    public PopupItemClickListener(View.OnCreateContextMenuListener listener, int popupType) {
        this.popupType = popupType;
        this.listener = listener;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView,
                                  View view,
                                  int position,
                                  long id) {
        TextView textView;
        CommuteTimesFragment commuteTimesFragment;
        String str;
        switch (popupType) {
            case 0:
                ConfirmTripsDialog confirmTripsDialog = (ConfirmTripsDialog) listener;
                confirmTripsDialog.getClass();
                String str2 = ((TextView) view).getText().toString();
                Logger.info("On popup item click: %s", str2);
                // ActionClickListener later looks this label up in the mode list, so the row text
                // has to equal a mode's label for a mode to be found.
                confirmTripsDialog.binding.setLabel(str2);
                confirmTripsDialog.dialog.dismiss();
                return;
            case 1:
                AddCommuteFragment addCommuteFragment = (AddCommuteFragment) listener;
                int addClassInit = AddCommuteFragment.CLASS_INIT;
                textView = (TextView) view;
                addCommuteFragment.getClass();
                String str3 = textView.getText().toString();
                Logger.info("On commute time item click: %s", str3);
                // Choosing the entry whose text equals the clear button's text skips the update,
                // and the popup is closed either way.
                if (!str3.equals(addCommuteFragment.binding.clearButton.getText().toString())) {
                    addCommuteFragment.onTimeSelected(str3);
                    // Runs after onTimeSelected so that it sees the newly chosen time.
                    addCommuteFragment.updateSaveState();
                }
                addCommuteFragment.timePopup.dismiss();
                return;
            default:
                commuteTimesFragment = (CommuteTimesFragment) listener;
                int timesClassInit = CommuteTimesFragment.defaultValue;
                textView = (TextView) view;
                commuteTimesFragment.getClass();
                str = textView.getText().toString();
                Logger.info("On popup item click: %s", str);
                // The popup's anchor tells which commute time was edited
                switch (commuteTimesFragment.dialog.getAnchorView().getId()) {
                    // The to-home button sets the primary label and the to-work button the
                    // secondary; any other anchor changes nothing, but the popup still closes.
                    case R.id.buttonSelectToHome:
                        commuteTimesFragment.binding.setPrimaryLabel(str);
                        break;
                    case R.id.buttonSelectToWork:
                        commuteTimesFragment.binding.setSecondaryLabel(str);
                        break;
                    default:
                        break;
                }
                commuteTimesFragment.dialog.dismiss();
        }
    }
}
