/*
 * Holds a named error with a numeric status code and a message, either filled from a Context's
 * default error string or given explicitly. equals and hashCode both use all three fields, so
 * equal errors hash alike, and toString renders all three on one line.
 */
package com.melraria.astro.infra.model;

import android.content.Context;

import com.melraria.astro.R;

import java.util.Locale;
import java.util.Objects;

public final class ApiError {
    private String name;
    private int statusCode;
    private String message;

    /**
     * Fallback error: the name is "Error", the status is -1 and the message is the localized
     * default text.
     */
    public ApiError(Context context) {
        this.name = "Error";
        this.statusCode = -1;
        this.message = context.getString(R.string.error_default);
    }

    public ApiError(String name, int statusCode, String message) {
        this.name = name;
        this.statusCode = statusCode;
        this.message = message;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) { // same object?
            return true;
        }

        if (obj == null || ApiError.class != obj.getClass()) { // obj is not in the same type
            return false;
        }

        // it's the same type so cast it
        ApiError apiError = (ApiError) obj;

        // check the three fields for changes
        return statusCode == apiError.statusCode && Objects.equals(name, apiError.name)
                && Objects.equals(message, apiError.message);
    }

    public String getName() {
        return this.name;
    }

    public int getStatusCode() {
        return this.statusCode;
    }

    public String getMessage() {
        return this.message;
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.name, this.statusCode, this.message);
    }

    /**
     * Locale.US keeps the code in ASCII digits; a default error prints as "Error (-1): " followed
     * by the default message.
     */
    @Override
    public String toString() {
        return String.format(Locale.US, "%s (%d): %s", this.name, this.statusCode, this.message);
    }
}
