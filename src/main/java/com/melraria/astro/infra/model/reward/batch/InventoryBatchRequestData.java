/*
 * Immutable entry of a program id, an inventory id and a quantity. It has no getters, so it is
 * read only through Moshi, under the keys program, inventory and quantity.
 */
package com.melraria.astro.infra.model.reward.batch;

import com.squareup.moshi.Json;

public final class InventoryBatchRequestData {
    @Json(name = "program") private final String programId;

    @Json(name = "inventory") private final String inventoryId;

    private final int quantity;

    public InventoryBatchRequestData(String programId, String inventoryId, int quantity) {
        this.programId = programId;
        this.inventoryId = inventoryId;
        this.quantity = quantity;
    }


}
