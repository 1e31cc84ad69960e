package com.melraria.astro.infra.model;

import java.io.Serializable;

/**
 * Title and message of the dialog the version check asks for.
 */
public final class DialogInfo implements Serializable {
    private String title;
    private String message;

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }
}
