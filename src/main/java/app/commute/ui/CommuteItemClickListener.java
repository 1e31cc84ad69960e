/*
 * Item click listener for the string lists in commute popups; the type chooses which fragment owns
 * the popup. Type 0 is AddCommuteFragment's mode list, 1 is CommuteDetailFragment's mode list, and
 * any other value is CommuteModeFragment's list. Each branch reads the clicked row's text, applies
 * it to its fragment, and dismisses that fragment's popup whatever the outcome.
 */
package app.commute.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import logging.Logger;
import app.ui.BaseFragment;
import app.util.CommuteHelper;

import com.melraria.astro.infra.model.commute.CommuteMode;

import tour.commute.CommuteModeFragment;

public final class CommuteItemClickListener implements AdapterView.OnItemClickListener {

    public final int type;
    public final BaseFragment target;

    public CommuteItemClickListener(BaseFragment baseFragment, int i) {
        this.type = i;
        this.target = baseFragment;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int i, long j) {
        BaseFragment baseFragment = this.target;
        switch (this.type) {
            case 0:
                AddCommuteFragment addCommuteFragment = (AddCommuteFragment) baseFragment;
                String charSequence = ((TextView) view).getText().toString();
                Logger.d("On commute mode item click: %s", charSequence);
                // Picking the label already shown on the mode button is skipped; otherwise the
                // mode is looked up and the save state is re-checked.
                if (!charSequence.equals(addCommuteFragment.binding.cancelButton.getText().toString())) {
                    addCommuteFragment.onModeSelected(charSequence);
                    addCommuteFragment.updateSaveState();
                }
                addCommuteFragment.modePopup.dismiss();
                return;
            case 1:
                CommuteDetailFragment commuteDetailFragment = (CommuteDetailFragment) baseFragment;
                CharSequence charSequence2 = ((TextView) view).getText().toString();
                Logger.d("On popup item click: %s", charSequence2);
                if (!charSequence2.equals(commuteDetailFragment.commute.getMode())) {
                    // The label is set before the lookup, so it shows the clicked text even when
                    // no mode with that label is found and the commute keeps its old mode.
                    commuteDetailFragment.confirmableBinding.setLabel((String) charSequence2);
                    CommuteMode mode = CommuteHelper.findModeByLabel((String) charSequence2, commuteDetailFragment.modes);
                    String value = mode != null ? mode.getValue() : null;
                    CommuteMode mode2 = CommuteHelper.findModeByLabel((String) charSequence2, commuteDetailFragment.modes);
                    // On a match the commute's mode value is replaced, and the busy and enabled
                    // flags follow the same rule as updateModeDetails: busy when the mode has no
                    // locations, disabled only for a confirmed commute whose mode has a distance.
                    if (value == null || mode2 == null) {
                        Logger.w("Commute mode value is null", new Object[0]);
                    } else {
                        commuteDetailFragment.commute.setMode(value);
                        commuteDetailFragment.binding.setCommute(commuteDetailFragment.commute);
                        commuteDetailFragment.binding.setBusy(!mode2.hasLocations());
                        boolean hasConfirmedDistance = mode2.hasDistance() && commuteDetailFragment.commute.isConfirmed();
                        commuteDetailFragment.binding.setEnabledState(!hasConfirmedDistance);
                    }
                }
                commuteDetailFragment.modePopup.dismiss();
                return;
            default:
                // This branch only shows the picked label; no mode object is resolved.
                CommuteModeFragment commuteModeFragment = (CommuteModeFragment) baseFragment;
                CharSequence charSequence3 = ((TextView) view).getText().toString();
                Logger.d("On popup item click: %s", charSequence3);
                commuteModeFragment.binding.setLabel((String) charSequence3);
                commuteModeFragment.dialog.dismiss();
                return;
        }
    }
}
