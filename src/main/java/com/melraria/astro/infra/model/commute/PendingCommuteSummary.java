/*
 * Immutable holder pairing a mode string with a list of ids, storing and returning the list
 * reference it was given.
 */
package com.melraria.astro.infra.model.commute;

import java.util.List;

public final class PendingCommuteSummary {
    private final List<String> ids;
    private final String mode;

    public PendingCommuteSummary(String mode, List<String> ids) {
        this.mode = mode;
        this.ids = ids;
    }

    public List<String> getIds() {
        return ids;
    }

    public String getMode() {
        return mode;
    }
}
