package com.taltelin.mobile.checkout;

/**
 * The steps of the checkout and modify-order flows, in the order the flows visit them.
 */
public enum Step {
    ORDER_METHOD,
    THIRD_PARTY_INTEGRATION,
    UNRESOLVED_ITEMS,
    AGE_RESTRICTED_ITEMS,
    MODIFY_ITEMS,
    CART_REVIEW,
    THIRD_PARTY_FALLOUT,
    CHECKOUT_LOGIN,
    CHECKOUT_LOGIN_SIGN_OUT,
    NATIVE_PAYMENT,
    WEBVIEW_PAYMENT,
    MODIFY_PAYMENT,
    ORDER_COMPLETE,
    ORDER_NOT_SUBMITTED,
    FINISHED
}
