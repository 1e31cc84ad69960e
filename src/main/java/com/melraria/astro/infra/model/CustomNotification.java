/*
 * Describes a notification read by Moshi: an id from the "_id" key, body, title, whether it is an
 * action or a navigation, the action and category, and a screen to open. Two factories build
 * sample instances with no id, so getUuid returns null for them.
 */
package com.melraria.astro.infra.model;

import com.melraria.astro.ui.main.MainTabFragment;
import com.squareup.moshi.Json;

public class CustomNotification implements Model {
    public enum Type {
        @Json(name = "action") Action,
        @Json(name = "navigation") Navigation
    }
    public enum ActionType {
        @Json(name = "TEST") Test,
        @Json(name = "CONFIRM") Confirm
    }

    @Json(name = "_id")
    private String id;
    private String body;
    private Type notificationType;
    private ActionType actionType;
    private String title;
    private ActionType category;
    private MainTabFragment.ScreenId screenId;

    public CustomNotification(String id, String body, Type notificationType, ActionType actionType, String title, ActionType category, MainTabFragment.ScreenId screenId) {
        this.id = id;
        this.body = body;
        this.notificationType = notificationType;
        this.actionType = actionType;
        this.title = title;
        this.category = category;
        this.screenId = screenId;
    }

    /**
     * Fulfils Model by returning the "_id" value.
     */
    public String getUuid() {
        return this.id;
    }

    public static CustomNotification test() {
        return new CustomNotification(null, "body", Type.Action, ActionType.Test, "title", ActionType.Test, null);
    }

    /**
     * Navigation sample that targets the Programs screen, unlike test(), which leaves screenId
     * null.
     */
    public static CustomNotification navigation() {
        return new CustomNotification(null, "Check out the new reward programs!", Type.Navigation, ActionType.Test, "title", ActionType.Test, MainTabFragment.ScreenId.Programs);
    }
}
