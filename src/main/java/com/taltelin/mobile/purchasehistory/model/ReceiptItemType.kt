package com.taltelin.mobile.purchasehistory.model

/**
 * The kind of a receipt's line: a store item, or fuel bought at the fuel center.
 */
enum class ReceiptItemType {
    NORMAL,
    FUEL
}
