/*
 * Supplies the home screen intent to the deep link delegate activity by calling HomeActivity's
 * intent builder with the given context.
 */
package com.taltelin.mobile.deeplink.moderndeeplink;

import android.content.Context;
import android.content.Intent;

import com.taltelin.mobile.deeplink.CreateHomeIntent;
import com.taltelin.mobile.home.HomeActivity;

/**
 * Generates redirect home activity intent
 */

public class CreateHomeIntentImpl implements CreateHomeIntent {

    @Override
    public Intent createHomeIntent(Context context) {
        return HomeActivity.buildHomeActivityIntent(context);
    }
}
