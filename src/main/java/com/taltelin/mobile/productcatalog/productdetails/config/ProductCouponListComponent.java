/*
 * Declares an injection graph for ProductCouponListFragment that takes its presenter from
 * ProductCouponListModule and its shared objects from LegacyAppComponent; callers must supply both
 * to the Builder before build, and then call inject.
 */
package com.taltelin.mobile.productcatalog.productdetails.config;

import com.taltelin.mobile.dagger.LegacyAppComponent;
import com.taltelin.mobile.productcatalog.productdetails.ui.ProductCouponListFragment;

import dagger.Component;

@ProductCouponListScope
@Component(
	modules = {
		ProductCouponListModule.class
	},
	dependencies = {
		LegacyAppComponent.class
	}
)
public interface ProductCouponListComponent {

	@Component.Builder
	interface Builder {

		Builder appComponent(LegacyAppComponent appComponent);

		Builder productCouponListModule(ProductCouponListModule module);

		ProductCouponListComponent build();

	}

	void inject(ProductCouponListFragment fragment);

}
