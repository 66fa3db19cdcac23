package com.taltelin.mobile.instore.model

/**
 * POJO to encapsulate data for displaying each In-Store Navigation item
 */
class InStoreNavItem(val title: String, val iconResId: Int)
