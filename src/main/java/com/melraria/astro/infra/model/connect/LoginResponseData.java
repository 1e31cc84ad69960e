/*
 * Login reply mapped by Moshi: "_id" becomes uuid, "token" the bearer token, "expires" its
 * expiration date, and user the embedded User object. All fields are final and exposed only
 * through getters.
 */
package com.melraria.astro.infra.model.connect;

import com.melraria.astro.infra.model.Model;
import com.melraria.astro.infra.model.User;
import com.squareup.moshi.Json;

import java.util.Date;

public final class LoginResponseData implements Model {

    @Json(name = "expires")
    private final Date bearerTokenExpiration;
    @Json(name = "token")
    private final String bearerToken;
    @Json(name = "_id")
    private final String uuid;
    private final User user;

    public LoginResponseData(String uuid, String bearerToken, Date bearerTokenExpiration, User user) {
        this.uuid = uuid;
        this.bearerToken = bearerToken;
        this.bearerTokenExpiration = bearerTokenExpiration;
        this.user = user;
    }

    public String getBearerToken() {
        return bearerToken;
    }

    public Date getBearerTokenExpiration() {
        return bearerTokenExpiration;
    }

    public User getUser() {
        return user;
    }

    /**
     * Returns the reply's "_id" value, which is held apart from the User field.
     */
    @Override
    public String getUuid() {
        return uuid;
    }
}
