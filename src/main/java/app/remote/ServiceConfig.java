/*
 * Holds the parsed base URL for the backend. It falls back to defaultUrl when given none and
 * ignores strings that do not parse.
 */
package app.remote;

import android.text.TextUtils;

import okhttp3.HttpUrl;

import logging.Logger;

public final class ServiceConfig {

    public HttpUrl baseUrl;

    /**
     * The default host: the system property "astro.baseUrl" when set (e.g. a local backend),
     * else the placeholder host.
     */
    public static String defaultUrl() {
        return System.getProperty("astro.baseUrl", "https://service.example/");
    }

    public ServiceConfig(String baseUrl) {
        Logger.info("Init service config with url '%s'", baseUrl);
        // Null or empty input takes the default. A non-empty string that does not parse leaves
        // baseUrl null, because setBaseUrl returns early.
        if (!TextUtils.isEmpty(baseUrl)) {
            setBaseUrl(baseUrl);
        } else {
            Logger.debug("Reset base url");
            setBaseUrl(defaultUrl());
        }
    }

    public final void setBaseUrl(String baseUrl) {
        HttpUrl url = HttpUrl.parse(baseUrl);

        // HttpUrl.parse returns null for malformed input, and the previously set URL is then kept.
        if (url == null) {
            Logger.error("Cannot parse base url '%s'", baseUrl);
            return;
        }
        Logger.info("Set base URL to '%s'", baseUrl);
        this.baseUrl = url;
    }
}
