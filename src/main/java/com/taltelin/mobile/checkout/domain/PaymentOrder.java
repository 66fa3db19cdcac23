package com.taltelin.mobile.checkout.domain;

import android.support.annotation.Nullable;

/**
 * Contains info for the order to be paid for and submitted
 */
public class PaymentOrder {

    /**
     * Number of items in the cart
     */
    private int cartSize;

    /**
     * Amount in Dollars of the fees
     */
    private double feeTotal;

    /**
     * Amount in Dollars of the the sum of all items
     */
    private double subtotal;

    /**
     * Amount in Dollars the total of all prices
     */
    private double estimatedTotal;

    /**
     * Amount in Dollars of the Authorization total
     */
    private double authorizationTotal;

    /**
     * Amount in Dollars of the Authorization buffer
     */
    private double authorizationBuffer;

    /**
     * Amount in Dollars of the tip
     */
    @Nullable
    private Double tipAmount;

    /**
     * Leaves tipAmount null, meaning no tip was given, which is different from a tip of 0.0.
     */
    public PaymentOrder(final int cartSize, final double feeTotal, final double subtotal, final double estimatedTotal, final double authorizationTotal, final double authorizationBuffer) {
        this(cartSize, feeTotal, subtotal, estimatedTotal, authorizationTotal, authorizationBuffer, null);
    }

    /**
     * Amounts are plain doubles in dollars; no relation between subtotal, fees, totals and buffer
     * is checked.
     */
    public PaymentOrder(final int cartSize, final double feeTotal, final double subtotal, final double estimatedTotal, final double authorizationTotal, final double authorizationBuffer, @Nullable final Double tipAmount) {
        this.cartSize = cartSize;
        this.feeTotal = feeTotal;
        this.subtotal = subtotal;
        this.estimatedTotal = estimatedTotal;
        this.authorizationTotal = authorizationTotal;
        this.authorizationBuffer = authorizationBuffer;
        this.tipAmount = tipAmount;
    }

    public int getCartSize() {
        return cartSize;
    }

    public double getFeeTotal() {
        return feeTotal;
    }

    public double getSubtotal() {
        return subtotal;
    }

    public double getEstimatedTotal() {
        return estimatedTotal;
    }

    public double getAuthorizationTotal() {
        return authorizationTotal;
    }

    public double getAuthorizationBuffer() {
        return authorizationBuffer;
    }

    /**
     * Override of the {@link java.lang.Object} toString method
     * @return String representing all of the elements of this class
     */
    @Override
    public String toString() {
        // This is the only place tipAmount is read back, since there is no getter; a null tip
        // prints as "null".
        return "PaymentOrder{" +
                "cartSize = '" + cartSize + '\'' +
                ",feeTotal = '" + feeTotal + '\'' +
                ",subtotal = '" + subtotal + '\'' +
                ",estimatedTotal = '" + estimatedTotal + '\'' +
                ",authorizationTotal = '" + authorizationTotal + '\'' +
                ",authorizationBuffer = '" + authorizationBuffer + '\'' +
                ",tipAmount = '" + tipAmount + '\'' +
                '}';
    }
}
