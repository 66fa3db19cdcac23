package com.taltelin.mobile.util.time;

/**
 * Where DateTimeUtil reads "now" from; tests can hand it another source.
 */
public interface DateTimeSource {

    long currentTimeMillis();
}
