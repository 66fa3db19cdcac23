package com.taltelin.mobile.shoppinglist.single_list.view

import android.support.v7.widget.RecyclerView
import com.taltelin.mobile.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The first list's onboarding: it shows the sample items to swipe, and building the list closes
 * it and remembers that it was seen.
 */
@RunWith(RobolectricTestRunner::class)
class ShoppingListOnboardingActivityTest {

    @Test
    fun buildingTheListClosesTheOnboardingAndMarksItSeen() {
        val activity = Robolectric.buildActivity(ShoppingListOnboardingActivity::class.java).setup().get()
        val items = activity.findViewById<RecyclerView>(R.id.shopping_list_onboarding_recycler_view)
        assertTrue(items.adapter!!.itemCount > 0)

        activity.findViewById<android.view.View>(R.id.shopping_list_onboarding_build_button).performClick()

        assertTrue(activity.isFinishing)
        assertTrue(activity.taltelinContext.preferencesManager.getBoolean("SHOPPING_LIST_ONBOARDING_SEEN"))
    }
}
