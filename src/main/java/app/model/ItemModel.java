package app.model;

import android.graphics.drawable.Drawable;

/**
 * Empty-state content of a list or screen: an icon, a title, a message and an optional action.
 */
public final class ItemModel {
    public final Drawable icon;
    public final String title;
    public final String subtitle;
    public final ActionModel action;

    public ItemModel(Drawable icon, String title, String subtitle, ActionModel action) {
        this.icon = icon;
        this.title = title;
        this.subtitle = subtitle;
        this.action = action;
    }
}
