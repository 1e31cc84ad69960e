/*
 * Event reporting a change in which commutes are selected. It carries one CommuteStatus or a list
 * through the base class constructors.
 */
package com.melraria.astro.infra.event.commutes;

import com.melraria.astro.infra.model.commute.CommuteStatus;

import java.util.List;

public final class CommutesSelectionChangedEvent extends CommuteStatusBaseEvent {

    public CommutesSelectionChangedEvent(CommuteStatus commuteStatus) {
        super(commuteStatus);
    }

    public CommutesSelectionChangedEvent(List<CommuteStatus> commuteStatusList) {
        super(commuteStatusList);
    }
}
