/*
 * Base record shared by traces, holding a uuid, a creation timestamp and a flag that marks whether
 * it was sent.
 */
package com.melraria.astro.infra.model.location;

import java.util.Date;

public abstract class BaseTrace {
    String uuid = "";
    Date timestamp = new Date();
    public boolean isSent = false;

    public Date getTimestamp() {
        return this.timestamp;
    }
}
