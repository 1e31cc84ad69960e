/*
 * Event carrying one connectivity flag, fixed at construction, to subscribers.
 */
package com.melraria.astro.infra.event;

public final class ConnectionChangedEvent extends Event {

    private final boolean isConnected;

    public ConnectionChangedEvent(boolean isConnected) {
        this.isConnected = isConnected;
    }

    public boolean isConnected() {
        return isConnected;
    }
}
