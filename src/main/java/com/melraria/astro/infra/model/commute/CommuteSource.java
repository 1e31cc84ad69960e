/*
 * Describes a commute source by id, name, info text and two logo URLs, and picks a logo based on
 * screen size.
 */
package com.melraria.astro.infra.model.commute;

import android.content.Context;

import com.melraria.astro.infra.model.Model;

import app.util.DeviceUtils;

public final class CommuteSource
implements Model {
    private final String additionalInfoText, id, logo, logo2x, name;

    public CommuteSource(String id, String name, String logo, String logo2x, String additionalInfoText) {
        this.id = id;
        this.name = name;
        this.logo = logo;
        this.logo2x = logo2x;
        this.additionalInfoText = additionalInfoText;
    }

    public String getAdditionalInfoText() {
        return this.additionalInfoText;
    }

    /**
     * On a small screen, returns the logo2x URL when it is present; otherwise, or when it is null,
     * returns the plain logo.
     */
    public String getUrl(Context context) {
        return DeviceUtils.isSmallScreen(context) && this.logo2x != null ? this.logo2x : this.logo;
    }

    @Override
    public String getUuid() {
        return this.id;
    }
}
