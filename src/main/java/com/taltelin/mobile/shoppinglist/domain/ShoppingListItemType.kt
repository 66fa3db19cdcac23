/*
 * Parses item type strings into shopping list item types by exact match on each constant's value.
 */
package com.taltelin.mobile.shoppinglist.domain

/**
 * Shopping List Item types
 */
enum class ShoppingListItemType(val value: String) {
    PRODUCT("PRODUCT"),
    WEEKLY_AD("WEEKLY_AD"),
    FREEFORM("FREEFORM");

    companion object {
        private val map = values().associateBy(ShoppingListItemType::value)

        /**
         * Enum factory
         */
        fun fromString(value: String): ShoppingListItemType {
            // Unknown, differently cased or empty strings all fall back to FREEFORM instead of
            // failing.
            return map[value] ?: FREEFORM
        }
    }
}
