/*
 * Lists the commute review states with their JSON names, color resources and string forms;
 * ToReview has no JSON name and prints as unconfirmed and missing joined by a comma.
 */
package com.melraria.astro.infra.model.commute;

import com.melraria.astro.R;
import com.squareup.moshi.Json;

public enum CommuteStatus {
    ToReview,
    @Json(name = "unconfirmed") Pending,
    @Json(name = "confirmed") Confirmed,
    @Json(name = "missing") Missing;

    public static final CommuteStatus All = null;

    /**
     * Missing and ToReview share the predicted color.
     */
    public int getColorRes() {
        switch (this) {
            case Pending: return R.color.status_pending;
            case Confirmed: return R.color.status_done;
            default: return R.color.status_predicted;
        }
    }

    @Override
    public String toString() {
        switch (this) {
            case Pending: return "unconfirmed";
            case Confirmed: return "confirmed";
            case Missing: return "missing";

            default:
            case ToReview: return "unconfirmed,missing";
        }
    }
}
