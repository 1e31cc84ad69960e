/*
 * Marker event with no data; subscribers react to its type alone.
 */
package com.melraria.astro.infra.event;

public final class BackButtonPressedEvent extends Event {
}
