/*
 * Operations for replacing one product by position, clearing, reading or replacing the whole
 * result list, and checking whether results are held.
 */
package com.taltelin.mobile.shoppinglist.search;

import com.taltelin.mobile.cart.domain.CartProduct;
import com.taltelin.mobile.productcatalog.domain.Product;

import java.util.List;

public interface AdapterProductUpdater {

    void updateAtPos(int pos, Product productToUpdateAt);

    void clear();

    int getSearchType();

    List<CartProduct> getProductResults();

    void updateData(List<CartProduct> filteredProduct);

    boolean hasItems();
}
