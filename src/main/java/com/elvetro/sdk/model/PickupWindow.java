package com.elvetro.sdk.model;

/**
 * Start and end are kept as unparsed strings. The no-arg constructor leaves both null.
 */
public class PickupWindow {
    private String start;
    private String end;

    public PickupWindow() {}

    public PickupWindow(String start, String end) {
        this.start = start;
        this.end = end;
    }

    /**
     * Get the end time of this Pickup Window
     *
     * @return the Pickup Window end time
     */
    public String getEndTime() {
        return this.end;
    }

    /**
     * Get the start time of this Pickup Window
     *
     * @return the Pickup Window start time
     */
    public String getStartTime() {
        return this.start;
    }
}
