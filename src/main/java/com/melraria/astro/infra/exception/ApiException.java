package com.melraria.astro.infra.exception;

import com.melraria.astro.infra.model.ApiError;

import java.io.IOException;

/**
 * Exception that wraps an {@link ApiError}.
 */
public final class ApiException extends IOException {

    /**
     * Details about the error.
     */
    private final ApiError apiError;

    /**
     * Initializes a new instance of {@code ApiException}.
     *
     * @param apiError Indicates the details of the error to include in the exception.
     */
    public ApiException(ApiError apiError) {
        // The message passed to IOException is never set; getMessage and toString read the wrapped
        // error instead, so a null error makes both throw NullPointerException.
        this.apiError = apiError;
    }

    /**
     * Gets the details of the error.
     *
     * @return Details of the API error that occurred.
     */
    public final ApiError getApiError() {
        return this.apiError;
    }

    /**
     * Gets the message of the wrapped API error.
     *
     * @return The message of the API error.
     */
    @Override
    public final String getMessage() {
        return this.apiError.getMessage();
    }

    /**
     * Gets the string form of the wrapped API error.
     *
     * @return The string form of the API error.
     */
    @Override
    public final String toString() {
        return this.apiError.toString();
    }
}
