package com.taltelin.mobile.orderprocessing.adapter;

import com.taltelin.mobile.cart.domain.CartItem;

/**
 * Interface to be implemented by classes as a callback when notified from Adapter
 */
public interface BasketReviewAdapterHost {
    /**
     * Callback for the allow all substitutions checkbox listener
     */
    void allowAllSubsClicked(boolean allowSubs);

    /**
     * Callback when a user selects an product in the checkout basket review page.
     */
    void showProductDetails(CartItem cartItem, int position);

    /**
     * Callback for the control that shows the allow substitutions instructions; the user's
     * checkbox value is not passed.
     */
    void showAllowSubsInstructions();
}
