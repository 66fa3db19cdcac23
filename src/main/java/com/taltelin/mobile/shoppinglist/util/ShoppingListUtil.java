package com.taltelin.mobile.shoppinglist.util;

import android.support.annotation.NonNull;

import com.taltelin.mobile.R;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.productcatalog.domain.Product;
import com.taltelin.mobile.shoppinglist.domain.ProductShoppingListItem;
import com.taltelin.mobile.shoppinglist.domain.ShoppingListItem;

/**
 * Helpers for building shopping list entries.
 */
public final class ShoppingListUtil {

    private ShoppingListUtil() {
    }

    /**
     * A new, unchecked list entry for a product (a catalog product, an enriched product or a
     * cached item), to be added to the list with the given row id.
     *
     * @param product   the product the entry is for
     * @param listRowId the row id of the list it goes on
     * @param quantity  how many
     * @param itemId    the entry's row id (0 for a new entry)
     */
    @NonNull
    public static ShoppingListItem buildShoppingListItem(@NonNull Product product, long listRowId,
                                                         int quantity, int itemId) {
        return new ProductShoppingListItem(product, itemId, listRowId, null, quantity, false, null, null);
    }

    /**
     * @return how many shopping lists a user may keep (the banner's resource value)
     */
    public static int getMaxShoppingLists(@NonNull TaltelinContext taltelinContext) {
        return taltelinContext.getApplicationContext().getResources()
                .getInteger(R.integer.multiple_lists_max_number_of_lists);
    }
}
