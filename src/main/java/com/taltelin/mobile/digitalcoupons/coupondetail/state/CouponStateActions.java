/*
 * Lists the callbacks coupon states invoke, both to select the next state and to start card,
 * sign-in and re-initialization work.
 */
package com.taltelin.mobile.digitalcoupons.coupondetail.state;

public interface CouponStateActions {
    void moveToNoCardState();
    void moveToSpecialCouponState();
    void moveToSignedOutState();
    void moveToAddingState();
    void moveToAddedState();
    void moveToRemovingState();
    void moveToRemovedState();
    void showSpecialCouponMessage();
    void registerCard();
    void removeCouponFromCard();
    void addCouponToCard();
    void signIn();
    void reInitializeState();
}
