package com.taltelin.mobile.shoppinglist.service.json;

import android.support.annotation.Nullable;

import com.taltelin.mobile.shoppinglist.domain.ShoppingListItem;
import com.taltelin.mobile.shoppinglist.domain.ShoppingListSync;
import com.taltelin.mobile.util.json.JsonHelper;

import java.io.InputStream;

/**
 * Utility for converting a shopping list sync response stream to a list of shopping list sync
 * results.
 */
public class ShoppingListSyncJsonParser {

    /**
     * Converts an input stream JSON string to it's respective domain object set of shopping lists
     *
     * @param inputStream - the input stream for the shopping list
     * @param id          - the list id assigned to every parsed item
     * @return - shopping list sync object from the input stream
     */
    @Nullable
    public static ShoppingListSync parseJsonInputStream(InputStream inputStream, long id,
                                                        String name) {

        // A custom deserializer is registered for ShoppingListItem so items parse with their own
        // rules inside the sync payload.
        ShoppingListSync shoppingListSync = JsonHelper.parseWithDate(inputStream,
                ShoppingListSync.class, "MMM d, yyyy H:mm:ss",
                new ShoppingListItemDeserializer(), ShoppingListItem.class);

        // Assign the given list id to every item of the sync
        if (shoppingListSync != null) {
            // The items are assumed non-null whenever the sync is non-null. Overwriting listId
            // ties every item to the local list, whatever the server sent.
            for (ShoppingListItem item : shoppingListSync.getItems()) {
                item.setListId(id);
            }
        } else {
            return null;
        }

        return shoppingListSync;
    }

}
