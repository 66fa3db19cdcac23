/*
 * Event paths, each paired with the string name it stands for.
 */
package com.elvetro.sdk.event;

public enum Path {
    USER ("user"),
    EXTRA_INFORMATION ("extra_information");

    public final String path;

    Path(final String path) {
        this.path = path;
    }
}
