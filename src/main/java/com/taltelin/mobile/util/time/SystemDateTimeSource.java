package com.taltelin.mobile.util.time;

/**
 * The {@link DateTimeSource} of the system clock.
 */
public class SystemDateTimeSource implements DateTimeSource {

    @Override
    public long currentTimeMillis() {
        return System.currentTimeMillis();
    }
}
