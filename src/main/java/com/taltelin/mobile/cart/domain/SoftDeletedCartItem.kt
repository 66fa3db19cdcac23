package com.taltelin.mobile.cart.domain

/**
 * Holder of soft deleted cart item data that we want to hold on to before a user has fully
 * committed the delete action
 */
class SoftDeletedCartItem {

    /**
     * Holds the position data needed to reinsert the item where it was if the delete is undone.
     */
    var cartItem: CartItem? = null
    var section: Int = 0
    var itemIndex: Int = 0
    var adapterPosition: Int = 0
    var sectionHeader: String? = null

    constructor() {}

    constructor(
        cartItem: CartItem,
        section: Int,
        itemIndex: Int,
        adapterPosition: Int,
        sectionHeader: String
    ) {
        this.cartItem = cartItem
        this.section = section
        this.itemIndex = itemIndex
        this.adapterPosition = adapterPosition
        this.sectionHeader = sectionHeader
    }
}
