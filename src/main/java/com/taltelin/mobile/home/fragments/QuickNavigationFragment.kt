/*
 * Wires three home dashboard cards to their screens: each tap opens coupons, sale items or weekly
 * ads and then builds a StartNavigateEvent with the matching usage label. All three events share
 * the same second and third text arguments and differ only by their label and a number from 1 to
 * 3.
 */
package com.taltelin.mobile.home.fragments

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.CardView
import android.view.View

import com.taltelin.fragments.common.AbstractFragment
import com.taltelin.mobile.R
import com.taltelin.mobile.analytics.events.common.StartNavigateEvent
import com.taltelin.mobile.circular.SelectStoreActivity
import com.taltelin.mobile.digitalcoupons.ui.controller.CouponsTabActivity
import com.taltelin.mobile.yellowtag.ui.controller.YellowTagSelectStoreActivity

/**
 * Fragment to show links to coupons, weekly ads and sale items at the Home Dashboard
 *
 */
class QuickNavigationFragment : AbstractFragment() {

    /**
     * The layout must contain the three CardView ids looked up in onViewCreated, or findViewById
     * returns null and setting a listener on it throws.
     */
    override fun getLayoutId(): Int {
        return R.layout.fragment_quick_navigation
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        getView().findViewById<CardView>(R.id.quick_nav_coupons)
            .setOnClickListener {
                startActivity(Intent(activity, CouponsTabActivity::class.java))
                // The event object is built after startActivity and is not kept; the last
                // argument, 1 here, changes per card (2 and 3 below) while the other strings stay
                // shared.
                StartNavigateEvent(
                    taltelinContext,
                    QUICK_NAV_COUPONS_LINK_USAGE,
                    "browse special savings",
                    "app:home",
                    1
                )
            }
        getView().findViewById<CardView>(R.id.quick_nav_sale_items)
            .setOnClickListener {
                startActivity(Intent(activity, YellowTagSelectStoreActivity::class.java))
                StartNavigateEvent(
                    taltelinContext,
                    QUICK_NAV_SALE_ITEMS_LINK_USAGE,
                    "browse special savings",
                    "app:home",
                    2
                )
            }
        getView().findViewById<CardView>(R.id.quick_nav_weekly_ads)
            .setOnClickListener {
                startActivity(Intent(activity, SelectStoreActivity::class.java))
                StartNavigateEvent(
                    taltelinContext,
                    QUICK_NAV_WEEKLY_ADS_LINK_USAGE,
                    "browse special savings",
                    "app:home",
                    3
                )
            }
    }
}
