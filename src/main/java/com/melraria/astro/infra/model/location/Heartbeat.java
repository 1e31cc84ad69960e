/*
 * Heartbeat record holding a random uuid, its creation time and an origin string. A static helper
 * appends a heartbeat to the list kept in PreferencesStore.
 */
package com.melraria.astro.infra.model.location;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import app.injection.PreferencesStore;

public final class Heartbeat {
    public final String uuid;
    public final Date timestamp;
    public final String origin;

    public Heartbeat(String origin) {
        this.uuid = UUID.randomUUID().toString();
        this.timestamp = Calendar.getInstance().getTime();
        this.origin = origin;
    }

    /**
     * Reads the list stored under DataStore.heartbeats, starting a new one if none is found, adds
     * the heartbeat and writes the whole list back. The stored list grows by one entry per call.
     */
    public static void addHeartbeat(Heartbeat heartbeat, PreferencesStore preferencesStore) {
        List<Heartbeat> heartbeats = preferencesStore.getList("DataStore.heartbeats", Heartbeat.class);
        if (heartbeats == null) {
            heartbeats = new ArrayList<>();
        }
        heartbeats.add(heartbeat);

        preferencesStore.putList("DataStore.heartbeats", heartbeats);
    }
}
