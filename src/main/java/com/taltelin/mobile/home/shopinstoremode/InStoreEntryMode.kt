package com.taltelin.mobile.home.shopinstoremode

/**
 * How the user enters the store's mode from home: through the store map widget, or through the
 * plain in-store entry (EGGPLANT) when the store has no usable map.
 */
enum class InStoreEntryMode {
    EGGPLANT,
    MAP_WIDGET
}
