/*
 * Ties an EventBus subscriber to a lifecycle: it is registered in onStart and unregistered in
 * onStop, so it gets events only while started. Each start must be matched by a stop. After
 * onDestroy the subscriber is null, so a later onStart would register null.
 */
package com.melraria.astro.infra.event;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import org.greenrobot.eventbus.EventBus;

/**
 * Wraps {@link EventBus} in {@link DefaultLifecycleObserver} so
 * registration is handled automatically.
 */
public final class Bus implements DefaultLifecycleObserver {

    /**
     * Package-private and not final because onDestroy clears it.
     */
    Object subscriber;

    private final EventBus eventBus;

    public Bus(Object subscriber, EventBus eventBus) {
        this.subscriber = subscriber;
        this.eventBus = eventBus;
    }

    @Override
    public void onCreate(LifecycleOwner lifecycleOwner) {}

    @Override
    public void onStart(LifecycleOwner lifecycleOwner) {

        /*
         * Register the subscriber
         */
        eventBus.register(subscriber);
    }

    @Override
    public void onResume(LifecycleOwner lifecycleOwner) {}

    @Override
    public void onPause(LifecycleOwner lifecycleOwner) {}

    @Override
    public void onStop(LifecycleOwner lifecycleOwner) {

        /*
         * Un-subscribe the subscriber
         */
        eventBus.unregister(subscriber);
    }

    @Override
    public void onDestroy(LifecycleOwner lifecycleOwner) {

        /*
         * Clean up
         */
        subscriber = null;
    }

    /**
     * Delivers to every subscriber registered on this EventBus, not only this wrapper's
     * subscriber.
     */
    public void post(Event event) {
        eventBus.post(event);
    }
}
