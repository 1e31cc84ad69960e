/*
 * Immutable pairing of a user id and an incentive id, which Moshi serializes under the JSON keys
 * user and incentive.
 */
package com.melraria.astro.infra.model.reward.batch;

import com.squareup.moshi.Json;

public final class IncentiveBatchRequestData {
    @Json(name = "user") private final String userId;

    @Json(name = "incentive") private final String incentiveId;

    public IncentiveBatchRequestData(String userId, String incentiveId) {
        this.userId = userId;
        this.incentiveId = incentiveId;
    }

    public String getIncentiveId() {
        return incentiveId;
    }


    public String getUserId() {
        return userId;
    }


}
