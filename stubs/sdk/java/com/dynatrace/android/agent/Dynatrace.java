/*
 * Stand-in for the Dynatrace app-monitoring agent, which no registry serves. Monitoring is not
 * rebuilt here: the calls the app makes are accepted and do nothing.
 */
package com.dynatrace.android.agent;

public final class Dynatrace {
    private Dynatrace() {
    }

    public static void identifyUser(String user) {
    }
}
