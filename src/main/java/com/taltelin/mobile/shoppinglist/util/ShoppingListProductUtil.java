package com.taltelin.mobile.shoppinglist.util;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.taltelin.mobile.cart.domain.CartProduct;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.shoppinglist.domain.ShoppingListItem;

import java.util.List;

/**
 * Helpers between catalog products and the items of a shopping list.
 */
public final class ShoppingListProductUtil {

    private ShoppingListProductUtil() {
    }

    /**
     * Sets on each product the quantity its items have on the list, 0 for a product the list does
     * not hold. An item is the product's when their UPCs match, or, for an item without a UPC,
     * when the item's name is the product's title with size and its category is the product's.
     *
     * @param taltelinContext the app's context
     * @param cartProducts    the products, changed in place
     * @param listItems       the items of the list
     */
    public static void getQuantitiesForCartProductsOnList(@NonNull TaltelinContext taltelinContext,
                                                          @NonNull List<CartProduct> cartProducts,
                                                          @NonNull List<ShoppingListItem> listItems) {
        for (CartProduct product : cartProducts) {
            int quantity = 0;
            for (ShoppingListItem item : listItems) {
                if (isItemOfProduct(item, product)) {
                    quantity += item.getQuantity();
                }
            }
            product.setListQuantity(quantity);
        }
    }

    private static boolean isItemOfProduct(@NonNull ShoppingListItem item, @NonNull CartProduct product) {
        String itemUpc = item.getUpc();
        if (!isEmpty(itemUpc)) {
            return itemUpc.equals(product.getUpc());
        }
        String name = item.getName();
        return name != null
                && name.equals(product.getTitleWithSize())
                && String.valueOf(item.getCategoryId()).equals(product.getPrimaryCategoryId());
    }

    private static boolean isEmpty(@Nullable String text) {
        return text == null || text.isEmpty();
    }
}
