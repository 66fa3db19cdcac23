package com.taltelin.mobile.analytics;

import com.squareup.otto.Bus;
import com.squareup.otto.ThreadEnforcer;

/**
 * Contains an instance of an Otto Bus (an event handler to route in-app events
 * between components) as well as methods to replace the active bus instance and
 * to restore the original bus instance.
 * 
 * 
 */
public final class AnalyticsBus {

    /**
     * ThreadEnforcer.ANY lets events be posted from any thread, not only the main thread.
     */
    private static final Bus GENERAL_BUS = new Bus(ThreadEnforcer.ANY);

    private static Bus activeBus = GENERAL_BUS;

    /**
     * Returns the active bus instance. Defaults to GENERAL_BUS.
     * 
     * @return
     */
    public static Bus getInstance() {
        return activeBus;
    }

    /**
     * Allows for specifying a bus other than the global instance.
     * 
     * @param specificBus -
     */
    public static void replaceActiveBus(Bus specificBus) {
        // The replacement stays active for every later post until restoreActiveBus is called.
        activeBus = specificBus;
    }

    /**
     * Restores GENERAL_BUS as the active bus.
     */
    public static void restoreActiveBus() {
        activeBus = AnalyticsBus.GENERAL_BUS;
    }

    private AnalyticsBus() {

    }
}
