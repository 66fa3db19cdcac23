package com.taltelin.mobile.commons.domains

/**
 * An item that can be moved into the cart: the cart helper filters such items and moves them.
 */
interface ItemAddableToCart
