/*
 * Stand-in: part of the Google Play services wallet SDK (play-services-wallet), which the registry does
 * not serve. Only the members the checkout payment screen calls. Like a device without a phone wallet,
 * it never hands out payment data: a payment sheet asked for fails and nothing comes back.
 */
package com.google.android.gms.wallet;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * The wallet's client: here no wallet is set up, so it can't pay and asking for payment data fails.
 */
public class PaymentsClient {

    /** The status code of the wallet API when the wallet can't serve the request. */
    static final int ERROR_CODE_UNAVAILABLE = 402;

    private final int environment;

    PaymentsClient(int environment) {
        this.environment = environment;
    }

    public Task<Boolean> isReadyToPay(IsReadyToPayRequest request) {
        return Tasks.forResult(false);
    }

    public Task<PaymentData> loadPaymentData(PaymentDataRequest request) {
        return Tasks.forException(new ApiException(new Status(ERROR_CODE_UNAVAILABLE,
                "No wallet on this device (environment " + environment + ")")));
    }
}
