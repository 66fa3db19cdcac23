package com.taltelin.mobile.cart.exception

import com.taltelin.mobile.util.app.BaseDetailErrorResponse

/**
 * Thrown when a cart is not modifiable.
 */
class NotModifiableException(val response: BaseDetailErrorResponse) : Exception()
