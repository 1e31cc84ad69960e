/*
 * Event asking for the selected commutes to be removed. It carries one CommuteStatus or a list
 * through the base class constructors.
 */
package com.melraria.astro.infra.event.commutes;

import com.melraria.astro.infra.model.commute.CommuteStatus;

import java.util.List;

public final class RemoveSelectedCommutesEvent extends CommuteStatusBaseEvent {

    public RemoveSelectedCommutesEvent(CommuteStatus commuteStatus) {
        super(commuteStatus);
    }

    public RemoveSelectedCommutesEvent(List<CommuteStatus> commuteStatusList) {
        super(commuteStatusList);
    }
}
