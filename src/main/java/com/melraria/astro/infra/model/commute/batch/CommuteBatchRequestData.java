/*
 * Builds the body of a batch commute request. Moshi serializes it as a "user" id plus a "trips"
 * array, with one trip-info entry per commute, converted in list order when the object is built.
 */
package com.melraria.astro.infra.model.commute.batch;

import com.melraria.astro.infra.model.commute.Commute;
import com.squareup.moshi.Json;

import java.util.ArrayList;
import java.util.List;

public final class CommuteBatchRequestData {

    @Json(name = "user")
    private String userId;
    @Json(name = "trips")
    private List<CommuteBatchRequestDataTripInfo> tripsInfoList;

    public CommuteBatchRequestData(String userId, List<Commute> commuteList) {
        this.userId = userId;
        this.tripsInfoList = createTripsInfoList(commuteList);
    }

    /**
     * The list is presized to the commute count, and an empty commute list yields an empty trips
     * array.
     */
    private List<CommuteBatchRequestDataTripInfo> createTripsInfoList(List<Commute> commuteList) {
        List<CommuteBatchRequestDataTripInfo> tripInfoList = new ArrayList<>(commuteList.size());
        for (Commute commute : commuteList) {
            tripInfoList.add(new CommuteBatchRequestDataTripInfo(commute));
        }

        return tripInfoList;
    }

    public List<CommuteBatchRequestDataTripInfo> getTripsInfoList() {
        return tripsInfoList;
    }

    public String getUserId() {
        return userId;
    }
}
