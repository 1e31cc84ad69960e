/*
 * Holds the reply to a batch request as Moshi maps it: the number of deleted records under
 * "recordsDeleted" and any error strings under "errors".
 */
package com.melraria.astro.infra.model.commute.batch;

import com.squareup.moshi.Json;

import java.util.List;

public final class CommuteBatchRequestResponse {

    @Json(name = "errors")
    private List<String> errors;
    @Json(name = "recordsDeleted")
    private int recordsDeleted;

    public CommuteBatchRequestResponse(int recordsDeleted, List<String> errors) {
        this.recordsDeleted = recordsDeleted;
        this.errors = errors;
    }

    public List<String> getErrors() {
        return errors;
    }

    public int getRecordsDeleted() {
        return recordsDeleted;
    }
}
