package com.taltelin.mobile.purchasehistory.ui.controller

import android.support.v4.app.Fragment
import com.taltelin.mobile.purchasehistory.list.CancelledOrdersFragment
import com.taltelin.mobile.purchasehistory.list.PendingOrdersFragment
import com.taltelin.mobile.purchasehistory.pastpurchases.PastPurchasesFragment

/**
 * This enum determines what type of purchase history orders the user will see --
 * cancelled, pending, or past.
 */
enum class PurchaseHistoryTab(
        val displayString: String,
        val componentName: String,
        val pageName: String,
        val usageContext: String,
        val instanceClass: Class<out Fragment>
) {
    /**
     * Constructor order is display string, component name, page name, usage context, fragment
     * class; getTabByDisplayString matches on the first.
     */
    PENDING("Pending", "pending purchases", "app:mypurchases:pending", "pending purchases",
            PendingOrdersFragment::class.java),
    CANCELED("Cancelled", "cancelled purchases", "app:mypurchases:cancelled",
            "cancelled purchases", CancelledOrdersFragment::class.java),
    PAST("Past", "past purchases", "app:mypurchases:past", "past purchases",
            PastPurchasesFragment::class.java);

    companion object {
        /**
         * Returns a [PurchaseHistoryTab] matching the display string provided as a parameter.
         * @param displayString The display string assigned to a specific [PurchaseHistoryTab]
         * value.
         * @return The [PurchaseHistoryTab] matching the display string provided as a parameter,
         * or null if none matches.
         */
        @JvmStatic fun getTabByDisplayString(displayString: String): PurchaseHistoryTab? {
            // Linear search over three values; matching is exact and case-sensitive, so "Canceled"
            // finds nothing while "Cancelled" finds CANCELED.
            for (tab in values()) {
                if (tab.displayString == displayString) {
                    return tab
                }
            }
            return null
        }
    }
}
