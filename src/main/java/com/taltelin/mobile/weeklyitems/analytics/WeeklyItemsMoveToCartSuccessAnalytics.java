/*
 * Reports a successful move of selected weekly items into the cart, doing all its work in the
 * constructor. It collects the selected products and a UPC-to-quantity map, then splits the
 * products by whether their UPC is in itemsEmailedUPCs. It posts one AddAllToCartEvent for each
 * non-empty group, and every event receives the shared quantity map and the basket id.
 */
package com.taltelin.mobile.weeklyitems.analytics;

import com.taltelin.mobile.analytics.events.cart.AddAllToCartEvent;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.productcatalog.domain.Product;
import com.taltelin.mobile.weeklyitems.data.model.WeeklyCollectionProductItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

public class WeeklyItemsMoveToCartSuccessAnalytics {

    public WeeklyItemsMoveToCartSuccessAnalytics(TaltelinContext taltelinContext,
                                                 String pageName,
                                                 String componentName,
                                                 List<WeeklyCollectionProductItem> itemsSavedSelected,
                                                 Set<String> itemsEmailedUPCs,
                                                 String basketId,
                                                 boolean isWeeklyItemsFavoritesList) {

        ArrayList<Product> otherProducts = new ArrayList<>();
        ArrayList<Product> matchedProducts = new ArrayList<>();
        ArrayList<Product> products = new ArrayList<>();
        HashMap<String, Integer> quantityMap = new HashMap<>();

        // The map is keyed by UPC, so two selected items with the same UPC keep only the later
        // quantity, while both products stay in the list.
        for (int i = 0; i < itemsSavedSelected.size(); i++) {
            products.add(itemsSavedSelected.get(i).getProduct());
            quantityMap.put(itemsSavedSelected.get(i).getProduct().getUpc(), itemsSavedSelected.get(i).getWeeklyCollectionItem().getQuantityOnCollection());
        }

        // Each product goes into exactly one group. With UPCs A, B and C and an emailed set of
        // {B}, matched is [B] and other is [A, C].
        for (Product product : products) {
            if (itemsEmailedUPCs.contains(product.getUpc())) {
                matchedProducts.add(product);
            } else {
                otherProducts.add(product);
            }
        }

        // True only when both groups are non-empty, as in that example; only the matched-group
        // event receives it.
        boolean areProductsSplit = !otherProducts.isEmpty() && !matchedProducts.isEmpty();

        // An empty selection posts nothing. Each event gets the whole quantity map rather than
        // just its own group's entries, along with an int array holding the group's size and 0.
        if (!otherProducts.isEmpty()) {
            AddAllToCartEvent addAllToCartSuccessAnalytics = new AddAllToCartEvent(taltelinContext,
                    pageName,
                    componentName,
                    otherProducts,
                    basketId,
                    quantityMap,
                    false,
                    new int[]{otherProducts.size(), 0},
                    true);

            addAllToCartSuccessAnalytics.post();
        }

        if (!matchedProducts.isEmpty()) {
            AddAllToCartEvent addAllToCartSuccessAnalytics = new AddAllToCartEvent(taltelinContext,
                    pageName,
                    componentName,
                    matchedProducts,
                    basketId,
                    quantityMap,
                    false,
                    new int[]{matchedProducts.size(), 0},
                    false,
                    areProductsSplit);

            addAllToCartSuccessAnalytics.post();
        }
    }

}
