/*
 * Kind of content a region shows, matched by Moshi to "markdown", "image" or "button".
 */
package com.melraria.astro.infra.model;

import com.squareup.moshi.Json;

public enum ContentRegionType {

    @Json(name = "markdown")
    Markdown,
    @Json(name = "image")
    Image,
    @Json(name = "button")
    Button;

    public static final ContentRegionType All = null;

    /**
     * Returns the same lowercase names as the Json annotations; Markdown shares the default
     * branch.
     */
    @Override
    public String toString() {
        switch (this) {
            case Markdown:
            default:
                return "markdown";
            case Image:
                return "image";
            case Button:
                return "button";
        }
    }
}
