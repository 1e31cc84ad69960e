/*
 * Text watcher on the add-commute input field that re-runs the fragment's save-state check after
 * each edit, but only while the selected mode uses a typed distance.
 */
package app.commute.ui;

import android.text.Editable;
import android.text.TextWatcher;

public final class AddressTextWatcher implements TextWatcher {

    public final AddCommuteFragment fragment;

    public AddressTextWatcher(AddCommuteFragment addCommuteFragment) {
        this.fragment = addCommuteFragment;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // For other modes the field plays no part in updateSaveState, so edits cannot change
        // whether saving is allowed.
        if (this.fragment.usesDistance) {
            this.fragment.updateSaveState();
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }
}
