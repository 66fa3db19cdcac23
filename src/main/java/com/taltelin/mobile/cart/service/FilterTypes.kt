package com.taltelin.mobile.cart.service

/**
 * The cart types the carts endpoint filters by.
 */
enum class FilterTypes {
    ACTIVE
}
