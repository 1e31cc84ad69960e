package com.melraria.astro.infra.event;

/**
 * This event informs subscribing classes that their
 * ActionMode should be closed.
 */
public final class CloseActionModeEvent extends Event {
}
