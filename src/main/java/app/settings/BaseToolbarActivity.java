/*
 * Lets subclasses supply a toolbar binding that becomes the support action bar, with a title and
 * an up button.
 */
package app.settings;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import app.databinding2.ToolbarBinding;
import app.ui.BaseActivity;

import logging.Logger;

public abstract class BaseToolbarActivity extends BaseActivity {

    public abstract ToolbarBinding getToolbarBinding();

    /**
     * Resolves the string resource and hands the text to the binding as its title.
     */
    public final void setTitleRes(int titleId) {
        String title = getString(titleId);
        ToolbarBinding binding = getToolbarBinding();
        String title2 = title;
        binding.setTitle(title2);
    }

    public final void setupToolbar(String title2) {
        Boolean valueOf = Boolean.TRUE;

        Logger.info("Setup tool bar with back button: %b", valueOf);
        Toolbar toolbar = getToolbarBinding().toolbar;

        // The toolbar must be installed as the support action bar first, or getSupportActionBar
        // has nothing to return for the up-button setup.
        getDelegate().setSupportActionBar(toolbar);
        getToolbarBinding().setTitle(title2);

        ActionBar actionBar = getDelegate().getSupportActionBar();
        if (actionBar != null) {

            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }
}
