/*
 * Stand-in: Akamai's bot manager SDK, which no package registry serves. The app sends its sensor
 * data in a request header that the retailer's edge checks; this stand-in collects nothing and gives
 * empty sensor data, which the web services' stand-in does not check.
 */
package com.akamai.botman;

/**
 * The bot manager's sensor data collector.
 */
public final class CYFMonitor {

    private CYFMonitor() {
    }

    /**
     * @return the sensor data to send with a request; empty, as nothing is collected
     */
    public static String getSensorData() {
        return "";
    }
}
