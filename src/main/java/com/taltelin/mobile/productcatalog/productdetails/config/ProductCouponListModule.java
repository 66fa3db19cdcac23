/*
 * Chooses which coupon list presenter to supply from the screen the list was opened on, using the
 * coupon details, upc and context given at construction.
 */
package com.taltelin.mobile.productcatalog.productdetails.config;

import com.taltelin.mobile.commons.viewmodel.CouponDetails;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.productcatalog.productdetails.contract.ProductCouponListContract;
import com.taltelin.mobile.productcatalog.productdetails.presenter.ProductCouponFetcherPresenter;
import com.taltelin.mobile.productcatalog.productdetails.presenter.ProductCouponListPresenter;

import dagger.Provides;

@dagger.Module
public class ProductCouponListModule {

	private static final String FROM_PDP = "FROM_PDP";
	private static final String FROM_PRODUCT_CARD = "FROM_PRODUCT_CARD";

	private CouponDetails couponDetails;

	private String upc;

	private String fromScreen;

	private TaltelinContext taltelinContext;

	public ProductCouponListModule(
		TaltelinContext taltelinContext,
		CouponDetails couponDetails,
		String upc,
		String fromScreen
	) {
		this.couponDetails = couponDetails;
		this.upc = upc;
		this.fromScreen = fromScreen;
		this.taltelinContext = taltelinContext;
	}

	@Provides
	public ProductCouponListContract.Presenter getProductCouponListPresenter() {

		// A null fromScreen throws NullPointerException at the switch. FROM_PDP yields a presenter
		// over the given coupons, and FROM_PRODUCT_CARD yields one that also gets the context and
		// upc. Any other value returns null, which the factory then rejects with a
		// NullPointerException.
		switch (fromScreen) {
			case FROM_PDP:
				return new ProductCouponListPresenter(couponDetails);
			case FROM_PRODUCT_CARD:
				return new ProductCouponFetcherPresenter(taltelinContext, couponDetails, upc);
			default:
				return null;
		}
	}

}
