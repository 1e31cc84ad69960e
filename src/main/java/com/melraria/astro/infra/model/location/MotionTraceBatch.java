package com.melraria.astro.infra.model.location;

import com.squareup.moshi.Json;

import java.util.List;

/**
 * Wraps motion traces under the JSON key motiontraces.
 */
public final class MotionTraceBatch {
    @Json(name = "motiontraces")
    public final List<MotionTrace> motionTraces;

    public MotionTraceBatch(List<MotionTrace> motionTraces) {
        this.motionTraces = motionTraces;
    }
}
