/*
 * Wrapper that serializes a list of traces under the JSON key location.
 */
package com.melraria.astro.infra.model.location;

import com.squareup.moshi.Json;

import java.util.List;

public final class TracesBatch {
    @Json(name = "location")
    public final List<Trace> traces;

    public TracesBatch(List<Trace> traces) {
        this.traces = traces;
    }
}
