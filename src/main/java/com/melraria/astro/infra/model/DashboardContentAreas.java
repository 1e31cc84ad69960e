/*
 * Groups dashboard content into three ordered lists of regions, which Moshi reads from "region1",
 * "region2" and "region3". The getters return the lists as stored, so a region missing from the
 * JSON may come back null instead of empty.
 */
package com.melraria.astro.infra.model;

import com.squareup.moshi.Json;

import java.util.List;

public class DashboardContentAreas {
    @Json(name = "region1")
    private final List<ContentRegion> region1;
    @Json(name = "region2")
    private final List<ContentRegion> region2;
    @Json(name = "region3")
    private final List<ContentRegion> region3;

    public DashboardContentAreas(List<ContentRegion> region1, List<ContentRegion> region2, List<ContentRegion> region3) {
        this.region1 = region1;
        this.region2 = region2;
        this.region3 = region3;
    }

    public List<ContentRegion> getRegion1() {
        return region1;
    }

    public List<ContentRegion> getRegion2() {
        return region2;
    }

    public List<ContentRegion> getRegion3() {
        return region3;
    }
}
