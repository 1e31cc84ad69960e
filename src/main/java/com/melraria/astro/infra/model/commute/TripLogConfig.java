/*
 * Reads past and future trip-log limits and converts each to milliseconds through
 * AppInjector.toMilliseconds. Each limit is an array with a numeric value at index 0 and a type
 * string at index 1. Every getter call reads the arrays again. A short or mistyped array logs a
 * warning or exception and falls back to a null type or a zero value.
 */
package com.melraria.astro.infra.model.commute;

import util.AppInjector;

import logging.Logger;

public final class TripLogConfig {
    private final static int LimitTypeIndex = 1;
    private final static int LimitValueIndex = 0;
    private final Object[] futureLimit;
    private final Object[] pastLimit;

    public TripLogConfig(Object[] pastLimit, Object[] futureLimit) {
        this.pastLimit = pastLimit;
        this.futureLimit = futureLimit;
    }

    /**
     * Returns null when the array has fewer than two slots or slot 1 is not a String.
     */
    private String convertToLimitType(Object[] array) {
        if (array.length <= LimitTypeIndex) {
            Logger.warn("Cannot get type for length of '%d'", array.length);
            return null;
        }

        String type = null;

        try {
            type = (String) array[LimitTypeIndex];
        } catch (ClassCastException e) {
            Logger.logException(e);
        }

        return type;
    }

    private int convertToLimitValue(Object[] array) {
        if (array.length <= LimitValueIndex) {
            Logger.warn("Cannot get value for length of '%d'", array.length);
            return 0;
        }

        int value = 0;

        try {
            // This unboxing cast succeeds only for an Integer. Any other type throws
            // ClassCastException, and the fallback then reads a Double, truncating it, so 2.9
            // becomes 2.
            value = (int) array[LimitValueIndex];
        } catch (ClassCastException e) {
            // JSON numbers may arrive as Double
            try {
                value = ((Double) array[LimitValueIndex]).intValue();
            } catch (ClassCastException i) {
                Logger.logException(i);
            }
        }

        return value;
    }

    public long getFutureLimitMilliseconds() {
        return AppInjector.toMilliseconds(getFutureLimitValue(), getFutureLimitType());
    }

    public String getFutureLimitType() {
        return convertToLimitType(futureLimit);
    }

    public int getFutureLimitValue() {
        return convertToLimitValue(futureLimit);
    }

    public long getPastLimitMilliseconds() {
        return AppInjector.toMilliseconds(getPastLimitValue(), getPastLimitType());
    }

    public String getPastLimitType() {
        return convertToLimitType(pastLimit);
    }

    public int getPastLimitValue() {
        return convertToLimitValue(pastLimit);
    }

}
