/*
 * Contract for models that expose an identifier through getUuid.
 */
package com.melraria.astro.infra.model;

public interface Model {
    String getUuid();
}
