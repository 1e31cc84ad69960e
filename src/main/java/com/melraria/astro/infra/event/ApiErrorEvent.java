/*
 * Event carrying an ApiError, fixed at construction, to bus subscribers.
 */
package com.melraria.astro.infra.event;

import com.melraria.astro.infra.model.ApiError;

public final class ApiErrorEvent extends Event {

    private final ApiError apiError;

    public ApiErrorEvent(ApiError apiError) {
        this.apiError = apiError;
    }

    public ApiError getApiError() {
        return apiError;
    }
}
