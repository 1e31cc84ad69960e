/*
 * Request body that Moshi serializes with a list of traces, an outer-radius flag and a short-trip
 * threshold, using the JSON names given in the annotations.
 */
package com.melraria.astro.infra.model.location;

import com.squareup.moshi.Json;

import java.util.List;

public class DebugTripRequestData {
    @Json(name = "traces")
    public final List<Trace> traces;
    @Json(name = "useOuterRadius")
    public final boolean useOuterRadius;
    @Json(name = "shortTripThreshold")
    public final int shortTripThreshold;

    public DebugTripRequestData(List<Trace> traces, boolean useOuterRadius, int shortTripThreshold) {
        this.traces = traces;
        this.useOuterRadius = useOuterRadius;
        this.shortTripThreshold = shortTripThreshold;
    }
}
