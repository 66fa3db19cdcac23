package com.taltelin.mobile.commons.domains

/**
 * An item (as of a shopping list) that can be moved to the cart: its UPC, quantity and special
 * instructions.
 */
interface ItemAddableToCart {
    val upc: String?
    val quantity: Int
    val specialInstructions: String?
}
