/*
 * Checked exception with no members, carrying no message or cause.
 */
package com.melraria.astro.infra.exception;

public final class InvalidLoginDataException extends Exception {
}
