package com.melraria.astro.infra.model;

import android.text.TextUtils;

import java.util.Date;

/**
 * The bearer token of a login and its expiry, sent as "Authorization: Bearer <token>".
 */
public final class Bearer {
    private final String token;
    private final Date expires;

    public Bearer(String token, Date expires) {
        this.token = token;
        this.expires = expires;
    }

    public String getToken() {
        return token;
    }

    /** A token that expires later than now. */
    public boolean isValid() {
        return !TextUtils.isEmpty(token) && expires != null && expires.after(new Date());
    }
}
