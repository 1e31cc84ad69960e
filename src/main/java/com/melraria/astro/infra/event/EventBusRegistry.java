package com.melraria.astro.infra.event;

import androidx.lifecycle.LifecycleOwner;

/**
 * Ties a {@link Bus} to the lifecycle of its subscriber, which must be a {@link LifecycleOwner}
 * (an activity): the subscriber is registered on the bus while started.
 */
public final class EventBusRegistry {

    private EventBusRegistry() {
    }

    public static void register(Bus bus) {
        ((LifecycleOwner) bus.subscriber).getLifecycle().addObserver(bus);
    }
}
