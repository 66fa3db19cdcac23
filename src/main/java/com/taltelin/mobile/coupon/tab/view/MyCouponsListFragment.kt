/*
 * Defines the my-coupons tab on top of AbstractCouponTabListFragment. It supplies a clipped-coupon
 * espot adapter and a coupon view model, both built lazily, the view model in this fragment's
 * store through the injected factory. After the view is created, it starts onboarding once
 * resumed, forwards each coupon count to onCouponCountUpdated, and passes header updates to
 * onLafHeaderUpdated.
 */
package com.taltelin.mobile.coupon.tab.view

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.taltelin.mobile.coupon.analytics.model.CouponAnalytics
import com.taltelin.mobile.coupon.common.model.CouponTabType
import com.taltelin.mobile.coupon.list.model.CouponPage
import com.taltelin.mobile.coupon.tab.view.adapter.ClippedCouponEspotAdapter
import com.taltelin.mobile.coupon.tab.vm.MyCouponsListViewModel
import com.taltelin.mobile.modality.domain.LAFLiveData
import javax.inject.Inject
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class MyCouponsListFragment :
    AbstractCouponTabListFragment<CouponPage.MyCouponList>() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory


    /**
     * Building the adapter reads couponViewModel, so the first adapter access also creates the
     * view model and needs viewModelFactory already injected.
     */
    private val couponsAdapterDelegate: Lazy<ClippedCouponEspotAdapter> = lazy {
        ClippedCouponEspotAdapter(
            this,
            couponViewModel.qualifyingProductSupport
        )
    }

    private val couponViewModelDelegate: Lazy<MyCouponsListViewModel> =
        createViewModelLazy(
            MyCouponsListViewModel::class,
            ViewModelStoreFromOwner { this },
            factoryProducer = { viewModelFactory }
        )

    override val tabType: CouponTabType = CouponTabType.MyCoupons

    override val page: CouponPage.MyCouponList = CouponPage.MyCouponList

    override val couponViewModel: MyCouponsListViewModel by couponViewModelDelegate

    override val couponsAdapter by couponsAdapterDelegate

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This uses the fragment's lifecycle, not the view's, so the block waits until the
        // fragment is resumed and is launched again whenever the view is recreated.
        lifecycleScope.launchWhenResumed {
            couponViewModel.startOnboarding()
        }

        // Each emitted count is forwarded until the view's lifecycle scope is cancelled.
        viewLifecycleOwner.lifecycleScope.launch {
            couponViewModel.couponCount.collect { count ->
                onCouponCountUpdated(count)
            }
        }

        couponViewModel.lafHeaderUpdatedLiveData.observe(
            viewLifecycleOwner,
            object : Observer<LAFLiveData> {
                override fun onChanged(data: LAFLiveData) {
                    onLafHeaderUpdated(data)
                }
            }
        )
    }

    companion object {
        /**
         * The keys match those used by AllCouponsListFragment, and null values are stored as well.
         */
        operator fun invoke(
            searchQuery: String? = null,
            categoryName: String? = null,
            analytics: CouponAnalytics? = null
        ): MyCouponsListFragment = MyCouponsListFragment().apply {
            arguments = bundleOf(
                "ARG_SEARCH_QUERY" to searchQuery,
                "ARG_COUPON_CATEGORY_NAME" to categoryName,
                "ARG_COUPON_ANALYTICS" to analytics
            )
        }
    }
}
