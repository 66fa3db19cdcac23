package com.taltelin.mobile.util.time;

/**
 * Where {@link DateTimeUtil} reads "now" from.
 */
public interface DateTimeSource {

    /**
     * @return the current time in milliseconds since the epoch
     */
    long currentTimeMillis();
}
