/*
 * Immutable site record parsed by Moshi, which maps siteUrl, images and debug onto url, image and
 * isDebug. It identifies itself through Model's getUuid and turns into text as its name.
 */
package com.melraria.astro.infra.model.site;

import com.melraria.astro.infra.model.Model;
import com.squareup.moshi.Json;

import java.util.Objects;

public final class Site implements Model {
    private String name;
    @Json(name = "siteUrl") private String url;
    private String uuid;
    @Json(name = "images") private SiteImage image;
    @Json(name = "debug") private boolean isDebug;

    public Site(String uuid, String name, String url, SiteImage image, boolean isDebug) {
        this.uuid = uuid;
        this.name = name;
        this.url = url;
        this.image = image;
        this.isDebug = isDebug;
    }

    @Override
    public String getUuid() {
        return uuid;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public SiteImage getImage() {
        return image;
    }

    public boolean isDebug() {
        return isDebug;
    }

    @Override
    public String toString() {
        // Returns the name, so the site reads as its name wherever it is turned into text; a null
        // name gives null.
        return getName();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if ((o == null) || (Site.class != o.getClass())) {
            return false;
        }
        final Site that = (Site) o;
        return ((Objects.equals(uuid, that.uuid)
            && Objects.equals(name, that.name)
            && Objects.equals(url, that.url)
            && Objects.equals(image, that.image)
            && Objects.equals(isDebug, that.isDebug)));
    }

    @Override
    public int hashCode() {
        return Objects.hash(uuid, name, url, image, isDebug);
    }
}
