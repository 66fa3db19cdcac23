package com.taltelin.mobile.shoppinglist.service.json;

import com.google.gson.reflect.TypeToken;
import com.taltelin.mobile.shoppinglist.domain.ShoppingList;
import com.taltelin.mobile.util.json.JsonHelper;

import java.io.InputStream;
import java.lang.reflect.Type;
import java.util.List;

/**
 * Converts input stream to list of shoppingLists
 */
public class AllShoppingListsJsonParser {

    /**
     * Converts a JSON string to it's respective domain object list of shopping lists
     *
     * @param inputStream the response to the request to download list of shopping lists
     * @return the list of shopping lists
     */
    public static List<ShoppingList> parseJsonInputStream(InputStream inputStream) {

        // Needs a parameterized Type because a plain List.class would lose the element type, and
        // Gson would not create ShoppingList objects.
        Type listType = TypeToken.getParameterized(List.class, ShoppingList.class).getType();
        // The pattern uses H (hour 0-23), so the server dates are read as 24-hour times.
        return (List<ShoppingList>) JsonHelper.parseWithDate(inputStream, listType,
                "MMM d, yyyy H:mm:ss");
    }
}
