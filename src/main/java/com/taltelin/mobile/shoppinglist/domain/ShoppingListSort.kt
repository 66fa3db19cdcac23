/*
 * Defines the shopping list sort choices, each with a display string and an analytics label, and
 * saves the user's choice under a preference key. getSelectedSort reads the stored constant name
 * and accepts it only if getEnabledOptions offers it for the current toggles and store maps.
 * Otherwise it falls back to getDefault. setSelectedSort writes the name that getSelectedSort
 * later reads, so the two must keep the same key and naming. getEnabledOptions filters the full
 * constant list by the AisleLocations toggle and by whether the store has maps.
 */
package com.taltelin.mobile.shoppinglist.domain

import androidx.annotation.StringRes
import com.taltelin.mobile.configuration.ConfigurationClient
import com.taltelin.mobile.context.TaltelinContext
import com.taltelin.mobile.context.TaltelinPreferencesManager
import com.taltelin.mobile.shoppinglist.R
import com.taltelin.mobile.shoppinglist.provider.ShoppingListItemDelegate
import com.taltelin.mobile.toggle.Toggle
import com.taltelin.mobile.toggle.Toggles
import com.taltelin.mobile.util.log.Log
import kotlin.jvm.JvmStatic

/**
 * Read and write the selected shopping list sort.
 */
enum class ShoppingListSort(@StringRes val descriptionResource: Int, val analyticsSortMethod: String) {
    /**
     * Analytics labels repeat across pairs, e.g. AISLE_ASC and INSTORE_AISLE_ASC both report
     * "aisle ascending"; saved values use the constant name instead.
     */
    AISLE_ASC(R.string.list_sort_aisle_asc, "aisle ascending"),
    AISLE_DESC(R.string.list_sort_aisle_desc, "aisle descending"),
    CATEGORY_ASC(R.string.list_sort_department_asc, "category ascending"),
    CATEGORY_DESC(R.string.list_sort_department_desc, "category descending"),
    ALPHABETICAL_ASC(R.string.in_store_list_sort_alpha_asc, "alphabetic ascending"),
    INSTORE_AISLE_ASC(R.string.in_store_list_sort_aisle_asc, "aisle ascending"),
    INSTORE_AISLE_DESC(R.string.in_store_list_sort_aisle_desc, "aisle descending"),
    INSTORE_CATEGORY_ASC(R.string.in_store_list_sort_category_asc, "category ascending"),
    INSTORE_STORE_LAYOUT_ASC(R.string.in_store_store_layout_order_asc, "store layout order ascending"),
    INSTORE_STORE_LAYOUT_DESC(R.string.in_store_store_layout_order_desc, "store layout order descending");

    /**
     * The name the list item query orders by (see ShoppingListItemDelegate.getSortClause), for the
     * aisle and category sorts.
     */
    val analyticsName: String
        get() = ShoppingListItemDelegate.ShoppingListSort.valueOf(name).analyticsName

    companion object {

        private const val PREF_SELECTED_SORT = "selected_sort_type"
        private const val PREF_SELECTED_SORT_INSTORE = "selected_sort_type_instore"

        /**
         * Get the selected sort method from the preferences. This will return the default sort
         * option if one has not previously been selected by the user.
         * @param preferencesManager The preferenceManager to use to get the selected sort value.
         * @param toggles The toggles.
         * @param isStoreMode Whether the app is currently in-store mode
         * @param doesStoreHaveMaps Whether the active store has maps
         *
         * @return The sort method
         */
        @JvmStatic
        fun getSelectedSort(preferencesManager: TaltelinPreferencesManager,
                            toggles: Toggles,
                            isStoreMode: Boolean = false,
                            doesStoreHaveMaps: Boolean = false): ShoppingListSort {
            val prefName = if (isStoreMode) PREF_SELECTED_SORT_INSTORE else PREF_SELECTED_SORT
            val preference = preferencesManager.getString(prefName)

            if (preference.isNotEmpty()) {
                try {
                    // valueOf matches the exact constant name and throws IllegalArgumentException
                    // otherwise, which the catch below logs before falling through to the default.
                    val sort = valueOf(preference)
                    // A stored sort that the current options exclude is discarded; e.g. AISLE_DESC
                    // after the AisleLocations toggle is turned off yields CATEGORY_ASC outside
                    // store mode.
                    if (getEnabledOptions(toggles, isStoreMode, doesStoreHaveMaps).contains(sort)) {
                        return sort
                    }
                } catch (illegalArgumentException: IllegalArgumentException) {
                    Log.w(
                        ShoppingListSort::class.java.simpleName,
                        "$preference was not a valid sort; returning the default."
                    )
                }
            }

            return getDefault(toggles, isStoreMode)
        }

        /**
         * The selected sort outside the in-store mode, read with the toggles of the context's
         * configuration.
         */
        @JvmStatic
        fun getSelectedSort(taltelinContext: TaltelinContext): ShoppingListSort =
            getSelectedSort(
                taltelinContext.preferencesManager,
                Toggles(taltelinContext.getComponent(ConfigurationClient::class.java))
            )

        /**
         * The sort options outside the in-store mode, with the toggles of the context's
         * configuration.
         */
        @JvmStatic
        fun getEnabledOptions(taltelinContext: TaltelinContext): List<ShoppingListSort> =
            getEnabledOptions(Toggles(taltelinContext.getComponent(ConfigurationClient::class.java)))

        private fun getDefault(toggles: Toggles, isStoreMode: Boolean): ShoppingListSort {
            // Store mode takes priority over the toggle and yields AISLE_ASC without checking
            // AisleLocations; outside store mode the toggle chooses AISLE_ASC or CATEGORY_ASC.
            return when {
                isStoreMode ->
                    AISLE_ASC
                toggles.get(Toggle.AisleLocations).isEnabled ->
                    AISLE_ASC
                else ->
                    CATEGORY_ASC
            }
        }

        /**
         * Write the selected sort method to the preference store.
         * @param preferencesManager The preferenceManager to use to store the selected sort value.
         * @param sort The desired sort method.
         * @param isStoreMode Whether the app is in-store mode
         */
        fun setSelectedSort(preferencesManager: TaltelinPreferencesManager,
                            sort: ShoppingListSort,
                            isStoreMode: Boolean = false) {
            val prefName =
                if (isStoreMode) PREF_SELECTED_SORT_INSTORE else PREF_SELECTED_SORT
            // Stored by constant name, so renaming a constant makes existing saved values fail
            // valueOf and revert to the default.
            preferencesManager.setString(prefName, sort.name)
        }

        /**
         * Writes the selected sort outside the in-store mode to the context's preferences (the
         * form the list presenters call).
         */
        @JvmStatic
        fun setSelectedSort(taltelinContext: TaltelinContext, sort: ShoppingListSort) =
            setSelectedSort(taltelinContext.preferencesManager, sort)

        /**
         * Gets the list of sort options that can be seen or selected.
         * @param toggles The toggles used to determine which sort options are accessible
         * @param isStoreMode Whether the app is currently in-store mode
         * @param doesStoreHaveMaps Whether the active store has maps
         * @return The list of sort options that can be seen or selected.
         */
        fun getEnabledOptions(
            toggles: Toggles,
            isStoreMode: Boolean = false,
            doesStoreHaveMaps: Boolean = false
        ): List<ShoppingListSort> {

            // A fresh mutable copy in declaration order; removals keep the remaining order, and
            // removing an element that is already absent does nothing.
            return (if (isStoreMode) ArrayList(getEnabledOptionsInStore()) else ArrayList(listOf(*values())))
                .also {
                    // Outside store mode, the alphabetical and in-store aisle/category options are not offered.
                    if (!isStoreMode) {
                        it.remove(ALPHABETICAL_ASC)
                        it.remove(INSTORE_AISLE_ASC)
                        it.remove(INSTORE_AISLE_DESC)
                        it.remove(INSTORE_CATEGORY_ASC)
                    }

                    // Worked example: with the toggle on and no maps, AISLE_ASC, AISLE_DESC,
                    // CATEGORY_ASC and CATEGORY_DESC remain; with maps, the two store layout
                    // options follow them.
                    if (!doesStoreHaveMaps) {
                        it.remove(INSTORE_STORE_LAYOUT_ASC)
                        it.remove(INSTORE_STORE_LAYOUT_DESC)
                    }

                    // With the toggle off and no maps, only CATEGORY_ASC and CATEGORY_DESC remain.
                    if (!toggles.get(Toggle.AisleLocations).isEnabled) {
                        it.remove(AISLE_ASC)
                        it.remove(AISLE_DESC)
                    }
                }
        }

        /**
         * Keeps only the alphabetical, in-store aisle/category and store layout constants, the
         * complement of the four regular aisle and category sorts.
         */
        private fun getEnabledOptionsInStore(): List<ShoppingListSort> {
            return ArrayList(listOf(*values()))
                .also {
                    it.remove(AISLE_ASC)
                    it.remove(AISLE_DESC)
                    it.remove(CATEGORY_ASC)
                    it.remove(CATEGORY_DESC)
                }
        }
    }
}
