/*
 * Reads either a list of coupon ids or a product UPC from the fragment arguments and passes one of
 * them to the coupon view model once the fragment reaches CREATED. Ids win: the UPC is only read
 * when the ids argument is absent. If neither is present, the view model receives nothing.
 */
package com.taltelin.mobile.coupon.product.view

import androidx.lifecycle.lifecycleScope
import com.taltelin.mobile.coupon.common.util.lazyStringArgAsync
import com.taltelin.mobile.coupon.common.util.lazyStringListArgAsync
import com.taltelin.mobile.coupon.list.model.AnalyticsScopeWithCoupons
import com.taltelin.mobile.coupon.list.view.AbstractCouponListFragment
import com.taltelin.mobile.coupon.list.view.adapter.CouponEspotAdapter
import com.taltelin.mobile.coupon.list.view.adapter.CouponEspotAdapter.CouponActionListener
import com.taltelin.mobile.coupon.product.vm.ProductCouponsListViewModel
import kotlinx.coroutines.Deferred

/**
 * Abstract Product Coupon List fragment. Default representation of qualifying coupons for a given
 * product.
 *
 * Extension and override points for subclass implementations also provided.
 */
abstract class AbstractProductCouponsListFragment :
    AbstractCouponListFragment<
        AnalyticsScopeWithCoupons,
        ProductCouponsListViewModel,
        CouponActionListener,
        CouponEspotAdapter<CouponActionListener>
        >() {

    companion object {
        /**
         * Argument keys that subclasses' factory methods must use when building the bundle.
         */
        const val ARG_IDS = "ARG_IDS"
        const val ARG_UPC = "ARG_UPC"
    }

    /**
     * Both arguments are read lazily as deferred values, so they are not touched while the
     * fragment is still being constructed.
     */
    private val ids: Deferred<List<String>?> by lazyStringListArgAsync(ARG_IDS)
    private val upc: Deferred<String?> by lazyStringArgAsync(ARG_UPC)

    init {
        // The coroutine is started in init but suspends until CREATED. By then the arguments are
        // attached and the subclass's couponViewModel override is initialized, which it would not
        // be during this constructor.
        lifecycleScope.launchWhenCreated {
            val ids = ids.await()
            // An empty list is still non-null, so it suppresses the UPC lookup.
            if (ids != null) {
                couponViewModel.setIds(ids)
            } else {
                upc.await()?.also { upc ->
                    couponViewModel.setProductUpc(upc)
                }
            }
        }
    }
}
