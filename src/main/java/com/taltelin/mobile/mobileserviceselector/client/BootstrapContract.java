package com.taltelin.mobile.mobileserviceselector.client;

import android.net.Uri;

/**
 * This static class defines URIs and column names associated with
 * bootstrap resources
 */
public class BootstrapContract {

    /**
     * Path segment appended to SELECTOR_ROOT_URI, so a provider URI matcher must register the same
     * string.
     */
    public static final String BOOTSTRAP_MATCH_PATH = "bootstraps";

    /**
     * Contains a resource path for {@code BootstrapContract}.
     */
    public static final Uri BOOTSTRAPS_ROOT_URI = Uri.withAppendedPath(
            MobileServiceSelectorProviderContract.SELECTOR_ROOT_URI,
            BOOTSTRAP_MATCH_PATH
    );

    /**
     * The column name associated with the server bootstraps.
     */
    public static final String COLUMN_NAME = "name";

    /**
     * The column name associated with the server method.
     */
    public static final String COLUMN_TYPE = "type";

    /**
     * The column name associated with the server environment.
     */
    public static final String COLUMN_VALUE = "value";

    /**
     * The column name associated with the server environment that holds
     * the identifier of the selected environment which will be used
     * to communication with the service layer.
     */
    public static final String COLUMN_SELECTED = "selected";

    /**
     * The column name associated with the server that has been overridden
     * via external configuration.
     */
    public static final String COLUMN_OVERRIDDEN = "overridden";

    /**
     * The column name associated with the server service value that is
     * used by a selector to differentiate versions between environment
     * and service.
     */
    public static final String COLUMN_SERVICE_VALUE = "serviceValue";
}
