package com.taltelin.mobile.util.app;

/**
 * Utility class for generic android tasks.
 */
public class AndroidUtil {

    /**
     * Default duration of a vibration.
     */
    public static final long DEFAULT_VIBRATION_DURATION = 500L;
    
}
