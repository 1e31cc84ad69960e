/*
 * Wraps a Date that parses and prints as a 12-hour clock time with a US AM/PM marker, for example
 * "7:05 PM"; the pattern has no date part.
 */
package com.melraria.astro.infra.model.adapter;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

@SuppressWarnings("deprecation")
public final class Time
extends Date {
    public static final DateFormat TimeFormat = new SimpleDateFormat("h:mm a", Locale.US);

    public Time(final Date date) { super(date.getTime()); }

    public Time(final String time)
    throws ParseException { this(TimeFormat.parse(time)); }

    @Override
    public String toString() { return TimeFormat.format(this); }
}
