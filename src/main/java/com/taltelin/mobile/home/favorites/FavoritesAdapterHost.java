package com.taltelin.mobile.home.favorites;

import com.taltelin.mobile.commons.domains.CartProduct;
import com.taltelin.mobile.digitalcoupons.utils.ProductCouponAnalyticAction;
import com.taltelin.mobile.espot.AbstractEspotAdapter;
import com.taltelin.mobile.productcatalog.addproduct.usecase.ItemAction;

/**
 * Callbacks from the favorites item adapter, e-spot rows included, back to its hosting screen;
 * position is the product's index in the favorites list the adapter was given.
 */
public interface FavoritesAdapterHost extends AbstractEspotAdapter.EspotActionListener {

	void showItemDetails(CartProduct product, int position, boolean newReview);

	void actionButtonClicked(CartProduct product, int position, ItemAction action);

	void onMaxQuantityReached();

	void onCouponAnalyticsAction(CartProduct product, int position, ProductCouponAnalyticAction action);
}
