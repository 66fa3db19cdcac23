/*
 * Coupon list screen for a single coupon group, built on AbstractCouponListFragment with the
 * ToaCouponsList page and the group espot adapter. build stores the group title and optional
 * analytics in the arguments. The title is read lazily, handed to the view model as its category
 * query once the fragment attaches, and formatted into the action bar title. After the view is
 * created, the view model's LAF header updates are forwarded to onLafHeaderUpdated for as long as
 * the view lives.
 */
package com.taltelin.mobile.coupon.list.view

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.taltelin.mobile.R
import com.taltelin.mobile.coupon.analytics.model.CouponAnalytics
import com.taltelin.mobile.coupon.common.model.CouponActionBarSupport
import com.taltelin.mobile.coupon.list.model.CouponPage
import com.taltelin.mobile.coupon.list.view.adapter.CouponGroupEspotAdapter
import com.taltelin.mobile.coupon.list.vm.CouponGroupViewModel
import com.taltelin.mobile.modality.domain.LAFLiveData
import javax.inject.Inject
import kotlin.jvm.JvmName
import kotlin.jvm.JvmStatic

class CouponGroupFragment :
    AbstractCouponListFragment<
            CouponPage.ToaCouponsList,
            CouponGroupViewModel,
            CouponGroupEspotAdapter.CouponGroupActionListener,
            CouponGroupEspotAdapter
            >() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    // Null when there are no arguments or the key is absent, and in that case the null is passed
    // on to both the query and the title.
    private val couponCategoryTitle: String? by lazy {
        arguments?.getString(ARG_COUPON_GROUP_TITLE)
    }

    override val page: CouponPage.ToaCouponsList by lazy { CouponPage.ToaCouponsList() }

    // Uses requireContext, so it must first be read while the fragment is attached. The title,
    // possibly null, is the format argument of category_coupons.
    override val actionBarSupport: CouponActionBarSupport by lazy {
        CouponActionBarSupport.Title(
            requireContext().getString(R.string.category_coupons, couponCategoryTitle),
            false,
            true,
            false
        )
    }

    // viewModels resolves lazily, so viewModelFactory must already be injected when this is first
    // read in onAttach, or the lateinit access throws.
    override val couponViewModel: CouponGroupViewModel by viewModels { viewModelFactory }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observing with viewLifecycleOwner removes the observer when the view is destroyed and
        // registers it again on each new view.
        couponViewModel.lafHeaderUpdatedLiveData.observe(
            viewLifecycleOwner,
            Observer<LAFLiveData> { onLafHeaderUpdated(it) }
        )
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Runs after super.onAttach so the view model is created only once the base attach work
        // has run.
        couponViewModel.couponCategoryQuery = couponCategoryTitle
    }

    companion object {

        private const val ARG_COUPON_GROUP_TITLE = "ARG_COUPON_GROUP_TITLE"

        const val TAG_COUPON_TOA = "TAG_COUPON_TOA"

        /**
         * Builds a new CouponGroupFragment.
         *
         * @param couponGroupTitle The title of the coupon group being displayed.
         * @param analytics The analytics used to analyze the coupon data.
         */
        @JvmStatic
        @JvmName("build")
        fun build(
            couponGroupTitle: String?,
            analytics: CouponAnalytics? = null
        ): CouponGroupFragment = CouponGroupFragment().apply {
            arguments = Bundle().apply {
                putString(ARG_COUPON_GROUP_TITLE, couponGroupTitle)
                // The key is a literal string here, so whatever reads the analytics must use the
                // same text. A null analytics value is stored as null.
                putParcelable("ARG_COUPON_ANALYTICS", analytics)
            }
        }
    }
}
