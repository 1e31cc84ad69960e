/*
 * A stored login session: the user's uuid (serialized as "user"), a bearer token and its expiry.
 * It returns null for Model's own uuid.
 */
package com.melraria.astro.infra.model.connect;

import android.text.TextUtils;

import com.melraria.astro.infra.model.Model;
import com.squareup.moshi.Json;

import java.util.Date;

public final class LoginData implements Model {

    private String token;
    @Json(name = "user")
    private String userUuid;
    private Date expires;

    public LoginData(String userUuid, String token, Date expires) {
        this.userUuid = userUuid;
        this.token = token;
        this.expires = expires;
    }

    public Date getExpires() {
        return expires;
    }

    public String getToken() {
        return token;
    }

    public String getUserUuid() {
        return userUuid;
    }

    @Override
    public String getUuid() {
        return null;
    }

    public boolean isValid() {
        Date today = new Date();
        // Valid only with a non-empty token and an expiry strictly after the current time.
        // Whenever the token is set, expires must be non-null.
        return !TextUtils.isEmpty(token) && expires.after(today);
    }
}
