package com.taltelin.mobile.shoppinglist.search;

import com.taltelin.mobile.productcatalog.addproduct.usecase.ProductManager;
import com.taltelin.mobile.productcatalog.domain.Product;

/**
 * Vertical interface from adapter to Search Fragment or holder
 */
public interface ItemsAdapterHost {
    /**
     * vertical method to send list item click callback
     * @param <T> T extends Product
     */
    <T extends Product> void listItemClicked(T item, int pos);

    /**
     * vertical method to send click callback from action button in list items
     * @param action {@link ProductManager.ItemAction}
     * @param <T> T extends Product
     */
    <T extends Product> void actionButtonClicked(T item, int pos,
            ProductManager.ItemAction action);
}
