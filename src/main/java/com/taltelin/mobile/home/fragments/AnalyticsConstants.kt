/*
 * Holds the usage labels that the home dashboard fragments hand to StartNavigateEvent for each
 * favorites category card and quick navigation link.
 */
package com.taltelin.mobile.home.fragments

/**
 * Defines constants used for analytics purposes
 */

const val SHOP_YOUR_FAVS_DAIRY_USAGE = "dairy"
const val SHOP_YOUR_FAVS_PRODUCE_USAGE = "produce"
const val SHOP_YOUR_FAVS_SNACKS_USAGE = "snacks"
const val SHOP_YOUR_FAVS_BEVERAGES_USAGE = "beverages"
const val QUICK_NAV_COUPONS_LINK_USAGE = "coupons"
const val QUICK_NAV_SALE_ITEMS_LINK_USAGE = "sale items"
const val QUICK_NAV_WEEKLY_ADS_LINK_USAGE = "weekly ad"
