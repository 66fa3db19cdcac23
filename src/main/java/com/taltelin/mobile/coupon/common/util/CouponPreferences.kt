/*
 * Reads and writes coupon screen state through the preferences manager: sort and filter choices
 * kept apart for all coupons and for my coupons, pickup and delivery toggles, and details of the
 * cached coupon list. Each property goes straight to its own key on every get and set, so nothing
 * is held here and the preference store is the only shared state. Filter categories are stored as
 * a JSON map from a key to a list of strings and come back as just the lists, through one parser
 * shared by both filter properties.
 */
package com.taltelin.mobile.coupon.common.util

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.taltelin.mobile.context.TaltelinPreferencesManager
import javax.inject.Inject

/**
 * Wrapper around [TaltelinPreferencesManager] for the coupon preferences.
 */

class CouponPreferences @Inject constructor(
    private val preferencesManager: TaltelinPreferencesManager,
    private val gson: Gson
) {
    var filterAndSortOpenedFromMyCoupons: Boolean
        get() {
            return preferencesManager.getBoolean(PREFERENCE_IS_FROM_MY_COUPONS, false)
        }
        set(value) {
            preferencesManager.setBoolean(PREFERENCE_IS_FROM_MY_COUPONS, value)
        }

    var allCouponsFilterCategories: List<List<String>>
        get() {
            val pref = preferencesManager.getString(PREFERENCE_COUPON_SELECTED_FILTERS, "")
            return getCategoryJson(pref)
        }
        set(value) {
            // An empty list clears the stored filters by writing an empty string, which the getter
            // then parses to an empty list.
            if (value.isEmpty()) {
                // Delete filters
                preferencesManager.setString(PREFERENCE_COUPON_SELECTED_FILTERS, "")
            }
        }

    /**
     * Read-only here. It shares the parser with the all-coupons filters but uses its own key.
     */
    val myCouponsFilterCategories: List<List<String>>
        get() {
            val pref = preferencesManager.getString(PREFERENCE_MY_COUPON_SELECTED_FILTERS, "")
            return getCategoryJson(pref)
        }

    private fun getCategoryJson(pref: String): List<List<String>> {
        // The anonymous TypeToken subclass keeps the generic Map<String, List<String>> type, which
        // a plain class literal would lose to erasure.
        val type = object : TypeToken<Map<String, List<String>>>() {}.type
        val categorySet = gson.fromJson<Map<String, *>>(pref, type)
        // Gson returns null for an empty string, so a missing or cleared preference (read as "")
        // yields an empty list instead of failing.
        return if (categorySet != null) {
            val selectedCategorySet: MutableList<List<String>> = ArrayList(categorySet.size)
            // Only the values are kept, in the map's iteration order. For example,
            // {"a":["x"],"b":["y","z"]} gives [["x"],["y","z"]].
            for ((_, value) in categorySet) {
                selectedCategorySet.add(value as ArrayList<String>)
            }
            selectedCategorySet
        } else {
            emptyList()
        }
    }

    /**
     * Zero is the sort value reported when nothing has been stored.
     */
    var allCouponsSortPreference: Int
        get() {
            return preferencesManager.getInteger(PREFERENCE_COUPON_SORT, 0)
        }
        set(value) {
            preferencesManager.setInteger(PREFERENCE_COUPON_SORT, value)
        }

    var myCouponsSortPreference: Int
        get() {
            return preferencesManager.getInteger(PREFERENCE_MY_COUPON_SORT, 0)
        }
        set(value) {
            preferencesManager.setInteger(PREFERENCE_MY_COUPON_SORT, value)
        }

    var allCouponsPickupAndDeliveryToggle: Boolean
        get() {
            // Unlike the other boolean flags, both pickup and delivery toggles default to true
            // when unset.
            return preferencesManager.getBoolean(PREFERENCE_COUPON_CLICKLIST_FILTER_TOGGLE, true)
        }
        set(value) {
            preferencesManager.setBoolean(PREFERENCE_COUPON_CLICKLIST_FILTER_TOGGLE, value)
        }

    var myCouponsPickupAndDeliveryToggle: Boolean
        get() {
            return preferencesManager.getBoolean(PREFERENCE_COUPON_CLICKLIST_FILTER_TOGGLE_FOR_MY_COUPONS, true)
        }
        set(value) {
            preferencesManager.setBoolean(PREFERENCE_COUPON_CLICKLIST_FILTER_TOGGLE_FOR_MY_COUPONS, value)
        }

    var lastCouponRefreshFailed: Boolean
        get() {
            return preferencesManager.getBoolean(PREF_LAST_COUPON_REFRESH_FAILED)
        }
        set(value) {
            preferencesManager.setBoolean(PREF_LAST_COUPON_REFRESH_FAILED, value)
        }

    var couponCacheTimestamp: Long
        get() {
            return preferencesManager.getLong(PREF_COUPON_CACHE_TIMESTAMP)
        }
        set(value) {
            preferencesManager.setLong(PREF_COUPON_CACHE_TIMESTAMP, value)
        }

    var couponCacheLoyaltyCardNumber: String?
        get() {
            val loyaltyCardNumber = preferencesManager.getString(PREF_COUPON_CACHE_LOYALTY_CARD)
            // A blank stored value is reported as null, so callers see no cached card rather than
            // an empty one.
            return loyaltyCardNumber.ifBlank { null }
        }
        set(value) {
            preferencesManager.setString(PREF_COUPON_CACHE_LOYALTY_CARD, value)
        }

    var couponCacheLocationId: String?
        get() {
            val locationId = preferencesManager.getString(PREF_COUPON_CACHE_LOCATION_ID)
            // Same blank-to-null rule as the loyalty card number.
            return locationId.ifBlank { null }
        }
        set(value) {
            preferencesManager.setString(PREF_COUPON_CACHE_LOCATION_ID, value)
        }

    var redeemedCouponsFilter: Boolean
        get() {
            return preferencesManager.getBoolean(PREF_COUPON_REDEEMED, false)
        }
        set(value) {
            preferencesManager.setBoolean(PREF_COUPON_REDEEMED, value)
        }

    /**
     * These strings are the stored key names. Renaming one means values saved under the old name
     * are no longer read.
     */
    companion object {
        /**
         * behavioral semantics for coupons
         */
        private const val PREFERENCE_COUPON_FILTER = "couponFilter"
        private const val PREFERENCE_COUPON_FILTER_DELIMETER = ";"
        private const val PREFERENCE_IS_FROM_MY_COUPONS = "isFromMyCoupons"

        /**
         * persistence of coupon state
         */
        // set when the last coupon refresh failed
        private const val PREF_LAST_COUPON_REFRESH_FAILED = "COUPON_ERROR"

        // sort and filter selections
        private const val PREFERENCE_COUPON_SORT = "couponSort"
        private const val PREFERENCE_MY_COUPON_SORT = "myCouponSort"
        private const val PREFERENCE_COUPON_SELECTED_FILTERS = "couponSelectedFilters"
        private const val PREFERENCE_MY_COUPON_SELECTED_FILTERS = "myCouponSelectedFilters"

        // pickup and delivery filter toggles
        private const val PREFERENCE_COUPON_CLICKLIST_FILTER_TOGGLE = "couponClickListFilterToggle"
        private const val PREFERENCE_COUPON_CLICKLIST_FILTER_TOGGLE_FOR_MY_COUPONS = "couponClickListFilterToggleForMyCoupons"

        // coupon cache state
        private const val PREF_COUPON_CACHE_TIMESTAMP = "PREF_COUPON_CACHE_TIMESTAMP"
        private const val PREF_COUPON_CACHE_LOYALTY_CARD = "PREF_COUPON_CACHE_LOYALTY_CARD"
        private const val PREF_COUPON_CACHE_LOCATION_ID = "PREF_COUPON_CACHE_LOCATION_ID"
        private const val PREF_COUPON_REDEEMED = "PREF_COUPON_REDEEMED"
    }
}
