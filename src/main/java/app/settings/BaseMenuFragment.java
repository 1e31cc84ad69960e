/*
 * Keeps the options menu from onCreateOptionsMenu so subclasses can change it later; the field
 * stays null until that callback runs.
 */
package app.settings;

import android.view.Menu;
import android.view.MenuInflater;

import app.ui.BaseFragment;

public abstract class BaseMenuFragment extends BaseFragment {

    public Menu menu;

    @Override
    public void onCreateOptionsMenu(Menu menu2, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu2, inflater);
        menu = menu2;
    }
}
