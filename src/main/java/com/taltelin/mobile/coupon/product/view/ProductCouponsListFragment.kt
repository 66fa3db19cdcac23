/*
 * Builds the product coupon list fragment from either coupon ids or a UPC through two invoke
 * factories. Each factory stores its input under the keys the base class reads. The view model is
 * created from an injected factory and scoped to this fragment. Once the view exists, a "see more"
 * link requests navigation to available coupons using the view model's ids. The fragment also
 * observes header updates, tied to the view lifecycle.
 */
package com.taltelin.mobile.coupon.product.view

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.taltelin.mobile.R
import com.taltelin.mobile.coupon.analytics.model.CouponAnalytics
import com.taltelin.mobile.coupon.common.model.CouponActionBarSupport
import com.taltelin.mobile.coupon.list.model.CouponNavigationDestination
import com.taltelin.mobile.coupon.list.model.CouponPage
import com.taltelin.mobile.coupon.product.vm.ProductCouponsListViewModel
import com.taltelin.mobile.modality.domain.LAFLiveData
import javax.inject.Inject

/**
 * Displays the qualifying coupons for a given product.
 *
 * To create an instance of this fragment use one of the factory methods:
 * [ProductCouponsListFragment], [ProductCouponsListFragment].
 */
class ProductCouponsListFragment : AbstractProductCouponsListFragment() {

    companion object {
        /**
         * Tag used to identify this fragment instance, for example in a fragment transaction.
         */
        const val TAG_PRODUCT_COUPONS = "TAG_PRODUCT_COUPONS"

        /**
         * Use this factory method to create a new instance of this fragment
         * using the provided list of coupon ids
         *
         * @param couponIds List of coupon ids
         * @param analytics Coupon analytics
         * @return A new instance of this fragment
         */
        operator fun invoke(
            couponIds: List<String>,
            analytics: CouponAnalytics? = null
        ): ProductCouponsListFragment {
            // The list is copied into an ArrayList because the Bundle API only stores ArrayList
            // for string lists.
            return ProductCouponsListFragment().apply {
                arguments = Bundle().apply {
                    putStringArrayList(ARG_IDS, ArrayList(couponIds))
                    // Analytics may be null and is stored as-is.
                    putParcelable("ARG_COUPON_ANALYTICS", analytics)
                }
            }
        }

        /**
         * Use this factory method to create a new instance of this fragment
         * using the provided product upc
         *
         * @param productUpc String
         * @param analytics Coupon analytics
         * @return A new instance of this fragment
         */
        operator fun invoke(
            productUpc: String,
            analytics: CouponAnalytics? = null
        ): ProductCouponsListFragment {
            return ProductCouponsListFragment().apply {
                arguments = Bundle().apply {
                    // This literal has the same value as ARG_UPC, which the base class reads, so
                    // the two must stay in sync.
                    putString("ARG_UPC", productUpc)
                    putParcelable("ARG_COUPON_ANALYTICS", analytics)
                }
            }
        }
    }

    /**
     * Must be injected before couponViewModel is first accessed, since viewModels only calls
     * factoryProducer on first use.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    override val page: CouponPage.ProductAssociatedCouponsPage = CouponPage.ProductAssociatedCouponsPage

    /**
     * Lazy because requireContext throws until the fragment is attached.
     */
    override val actionBarSupport: CouponActionBarSupport by lazy {
        CouponActionBarSupport.Title(
            requireContext().getString(R.string.product_detail_qualifying_coupons),
            false,
            true,
            false
        )
    }

    /**
     * Owner is this fragment, so the view model lives and dies with it rather than the activity.
     */
    override val couponViewModel: ProductCouponsListViewModel by viewModels(
        ownerProducer = { this },
        factoryProducer = { viewModelFactory }
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // When the fragment was built from a UPC, ids may be null, and the destination then
        // receives an empty list.
        view.findViewById<TextView>(R.id.product_coupons_see_more_text)?.setOnClickListener {
            couponViewModel.requestNavigation(
                CouponNavigationDestination.AvailableCoupons(
                    couponViewModel.ids ?: emptyList()
                )
            )
        }

        // Observing with viewLifecycleOwner stops delivery when the view is destroyed, which
        // avoids duplicate observers after the view is recreated.
        couponViewModel.lafHeaderUpdatedLiveData.observe(
            viewLifecycleOwner,
            Observer<LAFLiveData>(::onLafHeaderUpdated)
        )
    }
}
