package com.taltelin.mobile.cart.exception

/**
 * Thrown when a basket is not found.
 */
class BasketNotFoundException(message: String) : Exception(message)
