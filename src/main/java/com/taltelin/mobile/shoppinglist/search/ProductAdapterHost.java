/*
 * Callbacks the product adapter uses to reach its owner. It reads the current search text, asks
 * for more results when its loading footer is bound, and forwards presses, quantity actions,
 * coupon analytics and attribute-picker events along with the row position.
 */
package com.taltelin.mobile.shoppinglist.search;

import com.taltelin.mobile.cart.domain.CartProduct;
import com.taltelin.mobile.commons.viewmodel.EnrichedProduct;
import com.taltelin.mobile.digitalcoupons.utils.CouponAnalyticAction;
import com.taltelin.mobile.digitalcoupons.utils.CouponAnalytics;
import com.taltelin.mobile.productcatalog.addproduct.usecase.ProductManager;
import com.taltelin.mobile.productcatalog.domain.Product;

/**
 * Property and action interface for the ProductAdapter
 */
public interface ProductAdapterHost {
    String getSearchString();

    /**
     * Called from onBindViewHolder each time the footer row is bound, so it can be called more
     * than once for the same page.
     */
    void getNextSetOfProducts();

    void listItemClicked(Product product, int position);

    CouponAnalytics onCouponAnalyticsAction(CartProduct couponProduct, int position,
                                             CouponAnalyticAction action);

    void actionButtonClicked(CartProduct product, int position, ProductManager.ItemAction action);

    void onDescriptiveAttributesPickerAction(int position, EnrichedProduct enrichedProduct);
}
