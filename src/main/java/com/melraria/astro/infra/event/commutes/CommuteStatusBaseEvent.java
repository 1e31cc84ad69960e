/*
 * Base for commute events that carry a list of CommuteStatus values, built by subclasses from one
 * status or from a list the caller supplies.
 */
package com.melraria.astro.infra.event.commutes;

import com.melraria.astro.infra.event.Event;
import com.melraria.astro.infra.model.commute.CommuteStatus;

import java.util.ArrayList;
import java.util.List;

public abstract class CommuteStatusBaseEvent extends Event {

    protected final List<CommuteStatus> commuteStatusList;

    /**
     * Wraps the one status in a new list, so the getter returns a one-element list.
     */
    public CommuteStatusBaseEvent(CommuteStatus commuteStatus) {
        this.commuteStatusList = new ArrayList<>(1);
        this.commuteStatusList.add(commuteStatus);
    }

    /**
     * Keeps the caller's list itself, so the caller's later changes show through the getter.
     */
    public CommuteStatusBaseEvent(List<CommuteStatus> commuteStatusList) {
        this.commuteStatusList = commuteStatusList;
    }

    public List<CommuteStatus> getCommuteStatusList() {
        return commuteStatusList;
    }
}
