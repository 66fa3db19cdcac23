/*
 * Stand-in: part of the Google Play services wallet SDK (play-services-wallet), which the registry does
 * not serve. Only the members the checkout payment screen calls. Like a device without a phone wallet,
 * it never hands out payment data: a payment sheet asked for fails and nothing comes back.
 */
package com.google.android.gms.wallet;

/**
 * The wallet's environments.
 */
public final class WalletConstants {

    public static final int ENVIRONMENT_PRODUCTION = 1;
    public static final int ENVIRONMENT_TEST = 3;

    private WalletConstants() {
    }
}
