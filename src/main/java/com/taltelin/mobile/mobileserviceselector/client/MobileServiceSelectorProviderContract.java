package com.taltelin.mobile.mobileserviceselector.client;

import android.net.Uri;

/**
 * The URIs and columns of the optional mobile service selector, a separate developer app whose
 * content provider lets a tester pick the web service environment, turn features on and override
 * bootstraps. On a device without it every query answers nothing.
 */
public final class MobileServiceSelectorProviderContract {

    /**
     * The authority of the selector's content provider.
     */
    public static final String AUTHORITY = "com.taltelin.mobile.mobileserviceselector.provider";

    /**
     * The root of every selector resource.
     */
    public static final Uri SELECTOR_ROOT_URI = Uri.parse("content://" + AUTHORITY);

    /**
     * The environments, with the columns name, host, port, protocol and selected.
     */
    public static final Uri ENVIRONMENTS_URI = Uri.withAppendedPath(SELECTOR_ROOT_URI, "environments");

    /**
     * The options of one environment (appended path segment: the environment's name), with the
     * columns optionName and optionValue.
     */
    public static final String OPTIONS_PATH = "options";

    /**
     * The developer features, with the columns name, type, value and selected.
     */
    public static final Uri FEATURES_URI = Uri.withAppendedPath(SELECTOR_ROOT_URI, "features");

    /**
     * Stub response data (appended path segment: the stub's name), with the column data.
     */
    public static final Uri STUB_DATA_URI = Uri.withAppendedPath(SELECTOR_ROOT_URI, "stubdata");

    /**
     * The column that holds a stub's data.
     */
    public static final String COLUMN_STUB_DATA = "data";

    private MobileServiceSelectorProviderContract() {
    }
}
