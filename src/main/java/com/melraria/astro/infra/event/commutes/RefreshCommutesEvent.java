/*
 * Event asking for commutes to be refreshed. It carries one CommuteStatus or a list through the
 * base class constructors.
 */
package com.melraria.astro.infra.event.commutes;

import com.melraria.astro.infra.model.commute.CommuteStatus;

import java.util.List;

public final class RefreshCommutesEvent extends CommuteStatusBaseEvent {

    public RefreshCommutesEvent(CommuteStatus commuteStatus) {
        super(commuteStatus);
    }

    public RefreshCommutesEvent(List<CommuteStatus> commuteStatusList) {
        super(commuteStatusList);
    }
}
