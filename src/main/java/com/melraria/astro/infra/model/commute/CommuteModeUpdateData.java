/*
 * Holds one mode value, read only by serialization since no getter exists.
 */
package com.melraria.astro.infra.model.commute;

public final class CommuteModeUpdateData {
    private final String mode;

    public CommuteModeUpdateData(String mode) { this.mode = mode; }
}
