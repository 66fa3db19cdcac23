package com.elvetro.sdk.model;

/** One detected means of transport sent with a location report: its name and confidence (0-100). */
public class CSTransport {
    public final String type;
    public final int confidence;

    public CSTransport(String type, int confidence) {
        this.type = type;
        this.confidence = confidence;
    }
}
