/*
 * Turns four category cards on the home dashboard into sign-in prompts. Each tap routes through
 * signIn with its category label and position, which builds a StartNavigateEvent and then opens
 * the login screen. The chosen category changes only the analytics event, never the login intent.
 */
package com.taltelin.mobile.home.fragments

import android.os.Bundle
import android.support.v7.widget.CardView
import android.view.View

import com.taltelin.fragments.common.AbstractFragment
import com.taltelin.mobile.R
import com.taltelin.mobile.analytics.events.common.StartNavigateEvent
import com.taltelin.mobile.user.LoginToApplicationActivity

/**
 * Shows category cards at the Home Dashboard that lead to sign in
 *
 */
class ShopYourFavoritesFragment : AbstractFragment() {

    override fun getLayoutId(): Int {
        return R.layout.fragment_shop_your_favorites
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        // Indexes 1 to 4 follow the order dairy, produce, snacks, beverages; changing a card's
        // number changes only the value sent with its event.
        getView()!!.findViewById<CardView>(R.id.shop_your_favorites_dairy_card)
            .setOnClickListener { signIn(SHOP_YOUR_FAVS_DAIRY_USAGE, 1) }

        getView()!!.findViewById<CardView>(R.id.shop_your_favorites_produce_card)
            .setOnClickListener { signIn(SHOP_YOUR_FAVS_PRODUCE_USAGE, 2) }

        getView()!!.findViewById<CardView>(R.id.shop_your_favorites_snacks_card)
            .setOnClickListener { signIn(SHOP_YOUR_FAVS_SNACKS_USAGE, 3) }

        getView()!!.findViewById<CardView>(R.id.shop_your_favorites_beverages_card)
            .setOnClickListener { signIn(SHOP_YOUR_FAVS_BEVERAGES_USAGE, 4) }
    }

    /**
     * Shared handler for every card, so the event text and the login destination stay the same
     * across categories.
     */
    private fun signIn(
        category: String,
        index: Int
    ) {
        StartNavigateEvent(
            taltelinContext,
            category,
            "shop for all of your favorites",
            "app:home",
            index
        )

        // The intent carries the same "home" and "app:home" details for every category, so the
        // tapped card is recorded only in the event above.
        startActivity(
            LoginToApplicationActivity
                .IntentBuilder
                .builder(taltelinContext)
                .withAnalyticsDetails(
                    "home",
                    "app:home"
                )
                .create()
        )
    }
}
