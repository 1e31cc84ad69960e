package com.melraria.astro.infra.event;

/**
 * Posted on log out.
 */
public final class LogoutEvent extends Event {
}
