/*
 * Splits the products from a list-to-cart move by whether their UPC appears in addedUpcs. It posts
 * one AddAllToCartEvent for each non-empty group, all from the constructor, and keeps no state
 * afterward. Both events share the page, channel, item map, store mode and quantities. They differ
 * in the flag passed: true for the not-added group and false for the added group.
 */
package com.taltelin.mobile.analytics.events.shoppinglist;

import com.taltelin.mobile.analytics.events.cart.AddAllToCartEvent;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.productcatalog.domain.Product;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

public class ShoppingListMoveToCartSuccessAnalytics {

    public ShoppingListMoveToCartSuccessAnalytics(final TaltelinContext taltelinContext, final int[] quantities,
                                                  final ArrayList<Product> products, final HashSet<String> addedUpcs, final String channel,
                                                  final HashMap<String, Integer> upcToListItemMap, final boolean inStoreMode) {

        final ArrayList<Product> notAddedProducts = new ArrayList<>();
        final ArrayList<Product> addedProducts = new ArrayList<>();
        // A null product list posts nothing; when products is present, addedUpcs must be non-null
        // because contains is called on it.
        if (products != null) {

            for (final Product product : products) {
                if (addedUpcs.contains(product.getUpc())) {
                    addedProducts.add(product);
                } else {
                    notAddedProducts.add(product);
                }
            }

            // True only for a partial move: three products with two added gives one not-added and
            // two added, so true, while all three added gives false.
            final boolean filterProducs = !notAddedProducts.isEmpty() && !addedProducts.isEmpty();

            if (!notAddedProducts.isEmpty()) {
                new AddAllToCartEvent(taltelinContext,
                        "app:shopping:list",
                        "list details",
                        notAddedProducts,
                        channel,
                        upcToListItemMap,
                        inStoreMode,
                        quantities,
                        true).post();

            }

            if (!addedProducts.isEmpty()) {
                new AddAllToCartEvent(taltelinContext,
                        "app:shopping:list",
                        "list details",
                        addedProducts,
                        channel,
                        upcToListItemMap,
                        inStoreMode,
                        quantities,
                        false,
                        filterProducs).post();
            }
        }
    }
}
