/*
 * Stand-in: part of the Google Play services wallet SDK (play-services-wallet), which the registry does
 * not serve. Only the members the checkout payment screen calls. Like a device without a phone wallet,
 * it never hands out payment data: a payment sheet asked for fails and nothing comes back.
 */
package com.google.android.gms.wallet;

import android.content.Intent;
import android.support.annotation.Nullable;

/**
 * The payment data that a payment sheet hands back in its result intent.
 */
public final class PaymentData {

    static final String EXTRA_PAYMENT_TOKEN = "com.google.android.gms.wallet.PaymentData.token";

    private final PaymentMethodToken paymentMethodToken;

    private PaymentData(PaymentMethodToken paymentMethodToken) {
        this.paymentMethodToken = paymentMethodToken;
    }

    /**
     * @return the payment data of a payment sheet's result, or null when the intent holds none
     */
    @Nullable
    public static PaymentData getFromIntent(Intent intent) {
        String token = intent.getStringExtra(EXTRA_PAYMENT_TOKEN);
        return token == null ? null : new PaymentData(new PaymentMethodToken(token));
    }

    @Nullable
    public PaymentMethodToken getPaymentMethodToken() {
        return paymentMethodToken;
    }
}
