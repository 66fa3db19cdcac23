package com.taltelin.mobile.util.time;

/**
 * The device's clock.
 */
public class SystemDateTimeSource implements DateTimeSource {

    @Override
    public long currentTimeMillis() {
        return System.currentTimeMillis();
    }
}
