/*
 * Carries the per-trip fields sent in a batch commute request: id, mode, status and miles. They
 * are either set directly or copied from a Commute's getters.
 */
package com.melraria.astro.infra.model.commute.batch;

import com.melraria.astro.infra.model.Model;
import com.melraria.astro.infra.model.commute.Commute;
import com.melraria.astro.infra.model.commute.CommuteStatus;
import com.squareup.moshi.Json;

public final class CommuteBatchRequestDataTripInfo implements Model {
    /**
     * A boxed Double, so miles may be null where a primitive could not be.
     */
    private Double miles;
    private String mode;
    /**
     * Serialized under the "_id" key, and also the value this class returns from Model's getUuid.
     */
    @Json(name = "_id")
    private String uuid;
    private CommuteStatus status;

    public CommuteBatchRequestDataTripInfo(String uuid, String mode, CommuteStatus status, Double miles) {
        this.uuid = uuid;
        this.mode = mode;
        this.status = status;
        this.miles = miles;
    }

    public CommuteBatchRequestDataTripInfo(Commute commute) {
        this.uuid = commute.getUuid();
        this.mode = commute.getMode();
        this.status = commute.getStatus();
        this.miles = commute.getMiles();
    }

    public Double getMiles() {
        return miles;
    }

    public String getMode() {
        return mode;
    }

    public CommuteStatus getStatus() {
        return status;
    }

    @Override
    public String getUuid() {
        return uuid;
    }
}
