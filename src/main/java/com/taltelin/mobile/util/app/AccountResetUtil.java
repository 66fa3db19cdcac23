package com.taltelin.mobile.util.app;

import android.content.Intent;

/**
 * The broadcast that says the user's account was reset by the server (an expired password, for
 * example): the menu activities listen for its action and hand the error code on.
 */
public final class AccountResetUtil {

    public static final String ACTION_ACCOUNT_RESET =
            "com.taltelin.mobile.util.app.AccountResetUtil.ACTION_ACCOUNT_RESET";
    public static final String EXTRA_ACCOUNT_RESET = "ACCOUNT_RESET";

    private AccountResetUtil() {
    }

    public static Intent getIntent(String errorCode) {
        return new Intent(ACTION_ACCOUNT_RESET).putExtra(EXTRA_ACCOUNT_RESET, errorCode);
    }
}
