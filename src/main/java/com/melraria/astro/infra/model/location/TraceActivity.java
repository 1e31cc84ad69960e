/*
 * Activity reading attached to a trace, holding the detected activity type; the only constructor
 * always sets confidence to 100.
 */
package com.melraria.astro.infra.model.location;

import com.melraria.astro.infra.locationtracking.ActivityTransitionBroadcastReceiver;

public final class TraceActivity {
    public final ActivityTransitionBroadcastReceiver.ActivityType type;
    public final int confidence;

    public TraceActivity(ActivityTransitionBroadcastReceiver.ActivityType type) {
        this.type       = type;
        this.confidence = 100;
    }
}
