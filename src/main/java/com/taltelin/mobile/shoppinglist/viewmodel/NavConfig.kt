/*
 * Flags for which navigation parts show; bottom bar and add-to-cart flags stay changeable.
 */
package com.taltelin.mobile.shoppinglist.viewmodel

data class NavConfig(
    val showSearch: Boolean = true,
    var showBottomBar: Boolean = true,
    val showHamburger: Boolean = true,
    var showAddToCartLayout: Boolean = true
)
