/*
 * Event confirming the selected commutes. Its status list holds only CommuteStatus.All, and it
 * adds an optional commute mode string.
 */
package com.melraria.astro.infra.event.commutes;

import com.melraria.astro.infra.model.commute.CommuteStatus;

public final class ConfirmSelectedCommutesEvent extends CommuteStatusBaseEvent {

    private final String commuteMode;

    /**
     * The no-argument form leaves the commute mode null.
     */
    public ConfirmSelectedCommutesEvent() {
        this(null);
    }

    public ConfirmSelectedCommutesEvent(String commuteMode) {
        super(CommuteStatus.All);
        this.commuteMode = commuteMode;
    }

    public String getCommuteMode() {
        return commuteMode;
    }
}
