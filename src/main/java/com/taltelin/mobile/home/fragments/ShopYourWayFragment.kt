/*
 * Shows the shop your way panel: a StartNavigateEvent is built as soon as the view is created, and
 * a tap on the panel opens the sign-in screen with home analytics details.
 */
package com.taltelin.mobile.home.fragments

import android.os.Bundle
import android.support.constraint.ConstraintLayout
import android.view.View

import com.taltelin.fragments.common.AbstractFragment
import com.taltelin.mobile.R
import com.taltelin.mobile.analytics.events.common.StartNavigateEvent
import com.taltelin.mobile.user.LoginToApplicationActivity

/**
 * Fragment to display the shop your way view
 */
class ShopYourWayFragment : AbstractFragment() {

    override fun getLayoutId(): Int {
        return R.layout.fragment_shop_your_way
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // This event is built on every view creation, including when the view is recreated, and
        // not on a tap; the click handler below builds no event.
        StartNavigateEvent(
            taltelinContext,
            "shop your way", "shop your way", "app:home"
        )
        getView()!!.findViewById<ConstraintLayout>(R.id.shop_your_way)
            .setOnClickListener {
                startActivity(
                    LoginToApplicationActivity.IntentBuilder
                        .builder(taltelinContext)
                        .withAnalyticsDetails(
                            "home",
                            "app:home"
                        ).create()
                )
            }
    }
}
