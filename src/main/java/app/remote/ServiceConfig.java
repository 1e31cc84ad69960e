package app.remote;

import android.text.TextUtils;

import okhttp3.HttpUrl;

import s7.a_2;

public final class ServiceConfig {

    public HttpUrl baseUrl;

    public ServiceConfig(String baseUrl) {
        a_2.d("Init service config with url '%s'", baseUrl);
        // A null or empty url falls back to the default host.
        if (!TextUtils.isEmpty(baseUrl)) {
            setBaseUrl(baseUrl);
        } else {
            a_2.a("Reset base url");
            setBaseUrl("https://service.example");
        }
    }

    public final void setBaseUrl(String baseUrl) {
        HttpUrl url = HttpUrl.m(baseUrl);

        // On a null result the previous baseUrl is kept; when called from the constructor, that
        // leaves baseUrl null.
        if (url == null) {
            a_2.b("Cannot parse base url '%s'", baseUrl);
            return;
        }
        a_2.d("Set base URL to '%s'", baseUrl);
        this.baseUrl = url;
    }
}
