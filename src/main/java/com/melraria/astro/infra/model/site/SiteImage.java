/*
 * Holds two logo URLs from the onboardingLogo and onboardingLogo2x JSON keys and picks one of them
 * for the current device.
 */
package com.melraria.astro.infra.model.site;

import android.content.Context;

import app.util.DeviceUtils;
import com.squareup.moshi.Json;

import java.util.Objects;

public final class SiteImage {
    @Json(name = "onboardingLogo") private String url1x;
    @Json(name = "onboardingLogo2x") private String url2x;

    public SiteImage(String url1x, String url2x) {
        this.url1x = url1x;
        this.url2x = url2x;
    }


    public String getUrl(Context context) {
        // The 2x URL is returned only on a small screen and only when it is present; otherwise the
        // 1x URL is returned, and that may itself be null.
        if ((DeviceUtils.isSmallScreen(context)) && (url2x != null)) {
            return url2x;
        }
        return url1x;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if ((o == null) || (SiteImage.class != o.getClass())) {
            return false;
        }
        final SiteImage that = (SiteImage) o;
        // Equal only when both URLs match, with nulls counting as equal.
        return ((Objects.equals(url1x, that.url1x) && Objects.equals(url2x, that.url2x)));
    }

    @Override
    public int hashCode() {
        return Objects.hash(url1x, url2x);
    }
}
