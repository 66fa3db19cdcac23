/*
 * Callbacks an item list adapter uses to hand item taps, action-button presses and coupon
 * analytics back to its host, which here is FavoritesHomeCardFragment.
 */
package com.taltelin.mobile.home.favorites;

import com.taltelin.mobile.digitalcoupons.utils.CouponAnalyticAction;
import com.taltelin.mobile.digitalcoupons.utils.CouponAnalytics;
import com.taltelin.mobile.itemcache.domain.Item;
import com.taltelin.mobile.productcatalog.addproduct.usecase.ProductManager;

public interface AdapterHost {

	void showItemDetails(Item item, int position);

	void actionButtonClicked(Item item, int position, ProductManager.ItemAction action);

	CouponAnalytics onCouponAnalyticsAction(Item item, int position, CouponAnalyticAction action);
}
