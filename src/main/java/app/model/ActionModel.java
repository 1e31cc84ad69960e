package app.model;

import app.ui.base.ViewClickListener;

/**
 * The action link of an empty state: its text and what a click on it does.
 */
public final class ActionModel {
    public final String text;
    public final ViewClickListener clickListener;

    public ActionModel(String text, ViewClickListener clickListener) {
        this.text = text;
        this.clickListener = clickListener;
    }
}
