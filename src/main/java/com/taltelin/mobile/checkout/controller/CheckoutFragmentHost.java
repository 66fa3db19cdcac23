package com.taltelin.mobile.checkout.controller;

/**
 * Interface to allow checkout step fragments to manipulate the main checkout view.
 */
public interface CheckoutFragmentHost {

	/**
	 * Hide the bottom bar in checkout.
	 */
	void hideBottomBar();

	/**
	 * Show the bottom bar in checkout.
	 */
	void showBottomBar();

	/**
	 * Update the bottom bar item count and total.
	 *
	 * @param count number of items
	 * @param total total to display
	 */
	void setBottomBarTotals(int count, String total);

	/**
	 * Call on when the order method is pickup or delivery, the receiver
	 * should set the appropriate icon.
	 *
	 * @param isDelivery true if delivery is selected
	 */
	void isDeliverySelected(boolean isDelivery);

	/**
	 * Update the pickup/delivery header.
	 *
	 * @param deliveryStringId string resource for the header
	 */
	void updatePickupOrDeliveryHeader(int deliveryStringId);

	/**
	 * Update the preferred store icons on the checkout action bar. The receiver
	 * of this message should take this into consideration if icons should be
	 * visible or not.
	 *
	 * @param showPreferredStoreIcons   true if preferred store icon is to be displayed,
	 * 	false if otherwise.
	 */
	void updatePreferredStore(boolean showPreferredStoreIcons);

	/**
	 * Update the icon on the checkout action bar.
	 */
	void updateCheckoutActionBarIcon(boolean show);
}
