package com.taltelin.mobile.shoppinglist.domain;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * ShoppingListUpdate represents an update to a shopping list.
 */
public class ShoppingListUpdate  {
    /**
     * Serialized under the key "ListName", which starts with a capital letter.
     */
    @Expose @SerializedName(JSON_LIST_NAME) public final String listName;

    private static final String JSON_LIST_NAME = "ListName";

    /**
     * @param listName name of the list after update
     */
    public ShoppingListUpdate(String listName) {
        this.listName = listName;
    }
}
