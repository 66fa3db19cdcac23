package com.taltelin.mobile.shoppinglist.domain;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * The service's answer to a list's item synchronization: the list's items as the service now
 * holds them, and one result per change sent.
 */
public class ShoppingListSync {
    @SerializedName("Items")
    public List<ShoppingListItem> items = new ArrayList<>();

    @SerializedName("Results")
    public List<ShoppingListSyncResult> results = new ArrayList<>();

    public List<ShoppingListItem> getItems() {
        return items;
    }
}
