package com.taltelin.mobile.cart.domain

import androidx.annotation.StringRes
import com.taltelin.mobile.R
import com.taltelin.mobile.bootstrap.domain.BootstrapFeatureWrapper.BootstrapFeature
import com.taltelin.mobile.configuration.ConfigurationClient
import com.taltelin.mobile.context.TaltelinContext

/**
 * The orders the cart's items can be shown in, the customer's choice kept in the preferences.
 * Aisle orders need the aisle locations feature.
 */
enum class CartSort(@StringRes val descriptionResource: Int, val analyticsName: String) {
    CREATED_DATE(R.string.cart_sort_created_date, "date added"),
    CATEGORY_ASC(R.string.cart_sort_category_asc, "category ascending"),
    CATEGORY_DESC(R.string.cart_sort_category_desc, "category descending"),
    AISLE_ASC(R.string.cart_sort_aisle_asc, "aisle ascending"),
    AISLE_DESC(R.string.cart_sort_aisle_desc, "aisle descending"),
    FULFILLMENT_ASC(R.string.cart_sort_fulfillment_asc, "fulfillment ascending"),
    FULFILLMENT_DESC(R.string.cart_sort_fulfillment_desc, "fulfillment descending");

    companion object {
        private const val PREF_SELECTED_CART_SORT = "selected_cart_sort_type"

        /**
         * The stored sort, or the first enabled one when none is stored or the stored one is no
         * longer enabled.
         */
        @JvmStatic
        fun getSelectedSort(taltelinContext: TaltelinContext): CartSort {
            val enabled = getEnabledOptions(taltelinContext)
            val stored = taltelinContext.preferencesManager.getString(PREF_SELECTED_CART_SORT, null)
            return enabled.firstOrNull { it.name == stored } ?: enabled.first()
        }

        @JvmStatic
        fun setSelectedSort(taltelinContext: TaltelinContext, sort: CartSort) {
            taltelinContext.preferencesManager.setString(PREF_SELECTED_CART_SORT, sort.name)
        }

        @JvmStatic
        fun getEnabledOptions(taltelinContext: TaltelinContext): List<CartSort> {
            val aisles = ConfigurationClient.isBootstrapFeatureEnabled(
                taltelinContext, BootstrapFeature.AISLE_LOCATIONS_FEATURE_ID
            )
            // The cart groups its items by category, aisle or fulfillment (CartItemsTask), so the
            // date order, which it can't group by, is not offered.
            return values().filter { it != CREATED_DATE && (aisles || (it != AISLE_ASC && it != AISLE_DESC)) }
        }
    }
}
