package com.taltelin.mobile.deeplink;

import android.content.Context;
import android.content.Intent;

/**
 * Interface for redirecting homeintent for delegate delink activity
 */
public interface CreateHomeIntent {
    /**
     * Returns the intent started beneath a deeplink target, so that leaving the target lands on a
     * home screen.
     */
    Intent createHomeIntent(Context context);
}
