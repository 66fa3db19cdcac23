/*
 * Carries an Int string resource id describing a failed cart action.
 */
package com.taltelin.mobile.cart.exception

class CartActionException(val errorStringId : Int): Exception()
