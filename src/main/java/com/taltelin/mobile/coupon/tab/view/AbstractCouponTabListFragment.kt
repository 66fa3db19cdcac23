/*
 * Connects a coupon tab list's view model to its hosting tab and to a filter-and-sort header. Two
 * collectors start at construction: one sends coupon counts to the tab host, the other shows or
 * hides the header TextView and sets its text and enabled flag. Tapping the header asks the view
 * model to navigate to the filter-and-sort screen, and an OK result from that screen turns
 * promotion filtering off and scrolls the list to the top. Search query changes go on only while
 * the tab host is at least resumed.
 */
package com.taltelin.mobile.coupon.tab.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.taltelin.mobile.R
import com.taltelin.mobile.coupon.common.model.AnalyticsAction
import com.taltelin.mobile.coupon.common.model.AnalyticsPageScope
import com.taltelin.mobile.coupon.common.model.CouponActionBarSupport
import com.taltelin.mobile.coupon.common.tab.util.CouponTab
import com.taltelin.mobile.coupon.common.tab.util.tabHost
import com.taltelin.mobile.coupon.list.model.CouponNavigationDestination
import com.taltelin.mobile.coupon.list.model.StandardCouponSearchListAnalyticsScope
import com.taltelin.mobile.coupon.list.view.AbstractCouponListFragment
import com.taltelin.mobile.coupon.list.view.adapter.CouponEspotAdapter
import com.taltelin.mobile.coupon.list.view.adapter.CouponEspotAdapter.CouponActionListener
import com.taltelin.mobile.coupon.tab.model.CouponFilterAndSortHeaderState
import com.taltelin.mobile.coupon.tab.vm.AbstractCouponTabListViewModel
import kotlinx.coroutines.flow.collect

/**
 * Abstract super class of the Coupon tab lists' views.
 */
abstract class AbstractCouponTabListFragment<PageScope : StandardCouponSearchListAnalyticsScope> :
    AbstractCouponListFragment<
        PageScope,
        AbstractCouponTabListViewModel<PageScope>,
        CouponActionListener,
        CouponEspotAdapter<CouponActionListener>
        >(), CouponTab {
    /**
     * Action bar support for the fragment.
     */
    override val actionBarSupport: CouponActionBarSupport by lazy {
        CouponActionBarSupport.Search(getString(R.string.coupons), showSearch = false)
    }

    /**
     * Coupon Fragment Layout id.
     */
    override val layoutId: Int
        get() = R.layout.coupon_fragment_tab_list

    /**
     * The collectors start in init, before any view exists, and launchWhenCreated suspends until
     * the lifecycle reaches CREATED.
     */
    init {
        lifecycleScope.launchWhenCreated {
            couponViewModel.couponCount.collect { count ->
                tabHost?.onCouponCountUpdated(this@AbstractCouponTabListFragment, count)
            }
        }
        repeatingLifecycleScope.launchWhenStarted {
            couponViewModel.filterAndSortHeaderState.collect { headerState ->
                val filterAndSortHeader = view?.findViewById<TextView>(R.id.coupon_filter_and_sort)
                when (headerState) {
                    is CouponFilterAndSortHeaderState.Hidden -> filterAndSortHeader?.visibility = View.GONE
                    is CouponFilterAndSortHeaderState.Visible -> {
                        // Only sortText and filterEnabled reach the view; filterCount from the
                        // Visible state is not read here.
                        filterAndSortHeader?.visibility = View.VISIBLE
                        filterAndSortHeader?.text = headerState.sortText
                        filterAndSortHeader?.isEnabled = headerState.filterEnabled
                    }
                }
            }
        }
    }

    /**
     * Only a true event reaches the tab host; false is ignored.
     */
    override suspend fun onFilterItemsEventUpdate(fired: Boolean) {
        if (fired) {
            tabHost?.onFilterItemsEventFired(this)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The view is present once super.onViewCreated has run, and the click goes through the
        // view model instead of opening the screen directly.
        this.view!!.findViewById<TextView>(R.id.coupon_filter_and_sort)?.setOnClickListener {
            couponViewModel.requestNavigation(CouponNavigationDestination.CouponFilterAndSort)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Result of the filter and sort screen
        if (requestCode == 300 &&
            resultCode == Activity.RESULT_OK
        ) {
            // A request code of 300 with RESULT_OK reaches here, while a cancelled result changes
            // nothing beyond the super call.
            couponViewModel.setApplyPromotionFiltering(false)
            view!!.findViewById<RecyclerView>(R.id.coupons_list_recycler)
                ?.scrollToPosition(0)
        }
    }

    override suspend fun onQueryTextChanged(query: String?, submitPressed: Boolean) {
        // If tabHost or its lifecycleState is null, the comparison with true fails, so the query
        // is dropped just as it is for a tab that is not resumed.
        if (tabHost?.lifecycleState?.isAtLeast(Lifecycle.State.RESUMED) == true) {
            super.onQueryTextChanged(query, submitPressed)
        }
    }

    override fun onTabStartNavigate(fromPage: AnalyticsPageScope, action: AnalyticsAction, position: Int) {
        couponViewModel.tabNavigationStarted(fromPage, action, position)
    }

    /**
     * The flag is always set to true here and is never cleared by this class.
     */
    override fun setFilterItemsEventFired() {
        couponViewModel.setFilterItemsEventFired(true)
    }
}
