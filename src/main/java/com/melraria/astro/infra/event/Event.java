package com.melraria.astro.infra.event;

/**
 * Post using {@link Bus#post(Event)} to deliver event to subscribers.
 */
public abstract class Event{
}
