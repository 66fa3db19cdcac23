/*
 * Holds the concrete states of a coupon-detail state machine, each reacting to taps, resume and
 * add or remove results by calling its CouponStateActions. Adding and removing happen in two
 * steps: a tap first moves to the transient AddingState or RemovingState, then starts the card
 * operation, and the result callback lands in AddedState or RemovedState. A failed operation rolls
 * back to the state held before the tap. NoCardState, NoCouponState and SignedOutCouponState call
 * reInitializeState on resume, so coming back to the screen re-evaluates which state applies.
 */
package com.taltelin.mobile.digitalcoupons.coupondetail.state;

public class CouponDetailStates {

    public static class NoCardState extends CouponState {
        public NoCardState(CouponStateActions actions) {
            super(actions);
        }

        public NoCardState() {
            super();
        }

        @Override
        public void onResume() {
            actions.reInitializeState();
        }

        @Override
        public void onTap() {
            actions.registerCard();
        }
    }

    /**
     * Has only the no-argument constructor, so actions must be set through withActions before
     * onResume runs, or the call throws NullPointerException.
     */
    public static class NoCouponState extends CouponState {
        @Override
        public void onResume() {
            actions.reInitializeState();
        }
    }

    public static class SpecialCouponState extends CouponState {
        public SpecialCouponState(CouponStateActions actions) {
            super(actions);
        }

        public SpecialCouponState() {
            super();
        }

        @Override
        public void onTap() {
            // Tapping a special coupon only shows a message and never starts an add or remove.
            actions.showSpecialCouponMessage();
        }
    }

    public static class SignedOutCouponState extends CouponState {
        public SignedOutCouponState(CouponStateActions actions) {
            super(actions);
        }

        public SignedOutCouponState() {
            super();
        }

        @Override
        public void onResume() {
            actions.reInitializeState();
        }

        @Override
        public void onTap() {
            actions.signIn();
        }
    }

    public static class AddedState extends CouponState {
        public AddedState(CouponStateActions actions) {
            super(actions);
        }

        public AddedState() {
            super();
        }

        @Override public void onTap() {
            // The state switch comes before the removal call, so RemovingState is current when the
            // removal result or failure arrives.
            actions.moveToRemovingState();
            actions.removeCouponFromCard();
        }
    }

    public static class AddingState extends CouponState {
        public AddingState(CouponStateActions actions) {
            super(actions);
        }

        public AddingState() {
            super();
        }

        @Override
        public void onCouponAdded() {
            actions.moveToAddedState();
        }

        @Override
        public void onAddRemoveFailed() {
            // A failed add rolls back to RemovedState, the state the tap started from.
            actions.moveToRemovedState();
        }
    }

    public static class RemovingState extends CouponState {
        public RemovingState(CouponStateActions actions) {
            super(actions);
        }

        public RemovingState() {
            super();
        }

        @Override
        public void onCouponRemoved() {
            actions.moveToRemovedState();
        }

        @Override
        public void onAddRemoveFailed() {
            // A failed remove rolls back to AddedState, so the coupon shows as still added.
            actions.moveToAddedState();
        }
    }

    public static class RemovedState extends CouponState {
        public RemovedState(CouponStateActions actions) {
            super(actions);
        }

        public RemovedState() {
            super();
        }

        @Override
        public void onTap() {
            // The order matches AddedState.onTap: the switch to AddingState comes first, so the
            // add result reaches AddingState.
            actions.moveToAddingState();
            actions.addCouponToCard();
        }
    }

    /**
     * State while the coupon list is being updated; re-initializes once the update arrives.
     */
    public static class CouponsUpdatingState extends CouponState {
        public CouponsUpdatingState() {
            super();
        }

        public CouponsUpdatingState(CouponStateActions actions) {
            super(actions);
        }

        @Override
        public void onCouponsUpdated() {
            actions.reInitializeState();
        }
    }
}
