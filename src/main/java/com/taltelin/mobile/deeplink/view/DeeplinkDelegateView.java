package com.taltelin.mobile.deeplink.view;

import android.content.Context;
import android.content.Intent;

/**
 * The view interface for handling the deeplinking.
 */

public interface DeeplinkDelegateView {

    /**
     * Starts the screen chosen for the deep link.
     */
    void navigateWithIntent(Intent intent);

    Context getAppContext();
}
