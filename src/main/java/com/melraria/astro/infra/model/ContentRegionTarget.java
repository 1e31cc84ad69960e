/*
 * Names where a content link is opened, keyed by the short codes used in JSON. fromString and
 * toString convert between code and constant by hand, using the same codes as the Json
 * annotations.
 */
package com.melraria.astro.infra.model;

import com.squareup.moshi.Json;

public enum ContentRegionTarget {
    @Json(name = "_ia")
    InApp,
    @Json(name = "_iab")
    InAppBrowser,
    @Json(name = "_iabUnity")
    InAppBrowserUnity,
    @Json(name = "_iabUnityNoChrome")
    InAppBrowserUnityNoChrome,
    @Json(name = "_external")
    DeviceBrowser,
    @Json(name = "_externalUnity")
    DeviceBrowserUnity;

    public static final ContentRegionType All = null;

    /**
     * Any unknown code falls back to DeviceBrowser, so "_foo" and "_external" give the same
     * result. A null value throws NullPointerException, because a switch on a String dereferences
     * it.
     */
    public static ContentRegionTarget fromString(String value) {
        switch (value) {
            case "_ia":
                return InApp;
            case "_iabUnity":
                return InAppBrowserUnity;
            case "_iabUnityNoChrome":
                return InAppBrowserUnityNoChrome;
            case "_iab":
                return InAppBrowser;
            case "_externalUnity":
                return DeviceBrowserUnity;
            case "_external":
                return DeviceBrowser;
            default:
                return DeviceBrowser;
        }
    }

    /**
     * InAppBrowser is reached through the default branch and gives "_iab", so
     * toString(fromString(code)) returns each of the six known codes unchanged.
     */
    @Override
    public String toString() {
        switch (this) {
            case InApp:
                return "_ia";
            case InAppBrowserUnity:
                return "_iabUnity";
            case InAppBrowserUnityNoChrome:
                return "_iabUnityNoChrome";
            case DeviceBrowser:
                return "_external";
            case DeviceBrowserUnity:
                return "_externalUnity";
            default:
                return "_iab";
        }
    }
}
