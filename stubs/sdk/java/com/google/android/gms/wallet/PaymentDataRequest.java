/*
 * Stand-in: part of the Google Play services wallet SDK (play-services-wallet), which the registry does
 * not serve. Only the members the checkout payment screen calls. Like a device without a phone wallet,
 * it never hands out payment data: a payment sheet asked for fails and nothing comes back.
 */
package com.google.android.gms.wallet;

/**
 * What a payment sheet is asked for (the merchant's amounts and accepted cards, as JSON).
 */
public final class PaymentDataRequest {

    private final String json;

    private PaymentDataRequest(String json) {
        this.json = json;
    }

    public static PaymentDataRequest fromJson(String json) {
        return new PaymentDataRequest(json);
    }

    public String toJson() {
        return json;
    }
}
