/*
 * Stand-in for the Dynatrace app-monitoring agent, which no registry serves. Monitoring is not
 * rebuilt here: the calls the app makes are accepted and do nothing.
 */
package com.dynatrace.android.callback;

import android.app.Application;

public final class Callback {
    private Callback() {
    }

    public static void onCreate(Application application) {
    }
}
