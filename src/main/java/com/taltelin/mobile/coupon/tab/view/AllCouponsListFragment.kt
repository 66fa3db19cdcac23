/*
 * Defines the all-coupons tab on top of AbstractCouponTabListFragment. It fixes the tab type and
 * page, and it supplies a coupon list view model and an espot view model. Both view models are
 * created lazily in this fragment's own store by the injected factory. Once the view exists,
 * header updates from the coupon view model are passed to onLafHeaderUpdated.
 */
package com.taltelin.mobile.coupon.tab.view

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.taltelin.mobile.coupon.analytics.model.CouponAnalytics
import com.taltelin.mobile.coupon.common.model.CouponTabType
import com.taltelin.mobile.coupon.list.model.CouponPage
import com.taltelin.mobile.coupon.list.vm.AllCouponsEspotViewModel
import com.taltelin.mobile.coupon.tab.vm.AllCouponsListViewModel
import com.taltelin.mobile.modality.domain.LAFLiveData
import javax.inject.Inject

class AllCouponsListFragment : AbstractCouponTabListFragment<CouponPage.AllCouponList>() {

    /**
     * This must be injected before either view model is first read, because the factory producers
     * read this lateinit field at that point.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * The first access creates the view model, or reuses it, in this fragment's store, so it
     * outlives view recreation.
     */
    private val espotViewModelDelegate: Lazy<AllCouponsEspotViewModel> =
        createViewModelLazy(
            AllCouponsEspotViewModel::class,
            ViewModelStoreFromOwner { this },
            factoryProducer = { viewModelFactory }
        )

    private val couponViewModelDelegate: Lazy<AllCouponsListViewModel> =
        createViewModelLazy(
            AllCouponsListViewModel::class,
            ViewModelStoreFromOwner { this },
            factoryProducer = { viewModelFactory }
        )

    override val tabType: CouponTabType = CouponTabType.AllCoupons

    override val page: CouponPage.AllCouponList = CouponPage.AllCouponList

    override val couponViewModel: AllCouponsListViewModel by couponViewModelDelegate
    override val espotViewModel: AllCouponsEspotViewModel by espotViewModelDelegate

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The subscription is tied to viewLifecycleOwner, so a recreated view gets a fresh
        // observer.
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
         * This is called as AllCouponsListFragment(...). Every key is stored even when null, so
         * passing only searchQuery leaves null under the other two keys.
         */
        operator fun invoke(
            searchQuery: String? = null,
            categoryName: String? = null,
            analytics: CouponAnalytics? = null
        ): AllCouponsListFragment = AllCouponsListFragment().apply {
            arguments = bundleOf(
                "ARG_SEARCH_QUERY" to searchQuery,
                "ARG_COUPON_CATEGORY_NAME" to categoryName,
                "ARG_COUPON_ANALYTICS" to analytics
            )
        }
    }
}
