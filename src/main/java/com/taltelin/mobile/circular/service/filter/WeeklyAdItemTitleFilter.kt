/*
 * Keeps every section but narrows its items to those whose title, category name or price string
 * contains the search term. Case is ignored by lowercasing with the default locale. A section
 * where no item matches stays in the list with no items.
 */
package com.taltelin.mobile.circular.service.filter

import com.taltelin.mobile.circular.model.WeeklyAdAdapterItem
import com.taltelin.mobile.circular.model.WeeklyAdAdapterSection
import java.util.Locale

class WeeklyAdItemTitleFilter: WeeklyAdItemFilter<String>(
    applyIf = { true },
    filter = Companion::filterTitles
) {
    companion object {
        /**
         * Each entry in items is destructured, and only its first component is tested.
         */
        private suspend fun filterTitles(
            unfiltered: List<WeeklyAdAdapterSection>,
            term: String
        ): List<WeeklyAdAdapterSection> =
            unfiltered.map { section ->
                section.copy(
                    items =
                        section.items.filter { (item) ->
                            term.lowercase(Locale.getDefault()).let {
                                // An empty term matches every item, because every string contains
                                // the empty string. A null price string never counts as a match.
                                item.title
                                    .lowercase(Locale.getDefault())
                                    .contains(it)
                                    ||
                                    item.categoryName
                                        .lowercase(Locale.getDefault())
                                        .contains(it)
                                    ||
                                    (item.priceString?.lowercase(Locale.getDefault())?.contains(it) ?: false)
                            }
                        }
                )
            }
    }
}
