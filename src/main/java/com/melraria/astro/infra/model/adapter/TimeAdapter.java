/*
 * A Moshi adapter that reads and writes Time values as strings in the Time pattern, and turns a
 * parse failure into a logged unchecked error.
 */
package com.melraria.astro.infra.model.adapter;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;

import java.io.IOException;
import java.text.ParseException;

import logging.Logger;

public final class TimeAdapter
extends JsonAdapter<Time> {
    /**
     * synchronized stops calls on this adapter from overlapping in the shared SimpleDateFormat,
     * which is not thread-safe.
     */
    @Override
    public synchronized Time fromJson(final JsonReader reader)
    throws IOException {
        final String timeString = reader.nextString();

        try { return new Time(timeString); }
        catch (final ParseException e) {
            Logger.logError(e);
            throw new RuntimeException(String.format("Cannot parse time: %s", timeString));
        }
    }

    @Override
    public synchronized void toJson(final JsonWriter writer, final Time value)
    throws IOException {
        // value must be non-null, since it is written as its toString text.
        writer.value(value.toString());
    }
}
