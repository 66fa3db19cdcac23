package com.taltelin.mobile.shoppinglist.domain;

import com.google.gson.annotations.SerializedName;

/**
 * The outcome of one change sent in a synchronization: the error text when the service refused it.
 */
public class ShoppingListSyncResult {
    @SerializedName("Error")
    public String error;

    public boolean isError() {
        return error != null && !error.isEmpty();
    }
}
