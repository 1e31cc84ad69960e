/*
 * Event to show the commutes tab, carrying one CommuteStatus as a one-element list.
 */
package com.melraria.astro.infra.event.commutes;

import com.melraria.astro.infra.model.commute.CommuteStatus;

public final class ShowCommutesTabEvent extends CommuteStatusBaseEvent {

    public ShowCommutesTabEvent(CommuteStatus commuteStatus) {
        super(commuteStatus);
    }
}
