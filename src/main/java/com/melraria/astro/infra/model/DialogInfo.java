package com.melraria.astro.infra.model;

import java.io.Serializable;

/**
 * Title and message of the dialog the version check asks for.
 */
public final class DialogInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    private final String title;
    private final String message;

    public DialogInfo(String title, String message) {
        this.title = title;
        this.message = message;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }
}
