/*
 * Shows and hides progress through the host activity, which is cast to ProgressActivity. A missing
 * activity throws RuntimeException, and any other activity type fails on the cast. Hiding also
 * invalidates the options menu so it is rebuilt; showing first clears the menu captured by
 * BaseMenuFragment, if any.
 */
package app.settings;

import app.lifecycle.ProgressActivity;

import logging.Logger;

public abstract class ToolbarFragment extends BaseMenuFragment {

    public final void hideProgress() {

        ProgressActivity act =
                (ProgressActivity) this.getActivity();

        if (act == null) {

            throw new RuntimeException("Toolbar activity is null");
        }

        Logger.info("Hide toolbar progress");
        act.hideProgress();

        this.getActivity().invalidateOptionsMenu();
    }

    public final void showProgress() {

        ProgressActivity act =
                (ProgressActivity) this.getActivity();

        if (act == null) {

            throw new RuntimeException("Toolbar activity is null");
        }

        Logger.info("Show toolbar progress");
        if (menu != null) {

            Logger.info("Clear menu");
            menu.clear();
        }
        act.showProgress();
    }
}
