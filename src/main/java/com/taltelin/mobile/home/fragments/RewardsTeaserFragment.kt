/*
 * Makes the whole rewards teaser layout a tap target that builds a StartNavigateEvent and then
 * opens the sign-in screen tagged with home analytics details.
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
 * Fragment to show the rewards teaser section at the Home Dashboard
 *
 */
class RewardsTeaserFragment : AbstractFragment() {

    override fun getLayoutId(): Int {
        return R.layout.fragment_rewards_teaser
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        getView()!!.findViewById<ConstraintLayout>(R.id.rewards_teaser_layout)
            .setOnClickListener {
                // Unlike the quick navigation cards, this event passes no index and is built
                // before the login activity starts, so the analytics call comes first.
                StartNavigateEvent(
                    taltelinContext,
                    "earn rewards",
                    "reap all the rewards",
                    "app:home"
                )
                // The builder attaches "home" and "app:home" as analytics details, and create()
                // yields the Intent passed to startActivity.
                startActivity(
                    LoginToApplicationActivity.IntentBuilder
                        .builder(taltelinContext)
                        .withAnalyticsDetails("home", "app:home")
                        .create()
                )
            }
    }
}
