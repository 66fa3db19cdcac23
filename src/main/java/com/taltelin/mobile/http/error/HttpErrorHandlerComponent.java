/*
 * Declares the callbacks an HTTP error handler offers on top of the TaltelinComponent lifecycle;
 * the lifecycle hooks and onHttpInvokerError default to doing nothing, so an implementation must
 * supply only onHttpError and sendToSupportLogs.
 */
package com.taltelin.mobile.http.error;

import com.taltelin.mobile.context.TaltelinComponent;
import com.taltelin.mobile.context.TaltelinContext;

import okhttp3.HttpUrl;

/**
 * Exposes the endpoints for handling http errors.
 */
public interface HttpErrorHandlerComponent extends TaltelinComponent {

    /**
     * Nothing to set up unless the handler says otherwise.
     */
    @Override
    default void onCreate(TaltelinContext taltelinContext) {
    }

    @Override
    default void onLoad(TaltelinContext taltelinContext) {
    }

    void onHttpError(TaltelinContext taltelinContext,
            int responseCode,
            HttpUrl httpUrl,
            String responseMessage);

    void sendToSupportLogs(String message);

    /**
     * Unlike onHttpError, this reports the failing request class, method name and exception text
     * instead of a URL.
     */
    default void onHttpInvokerError(TaltelinContext taltelinContext,
            int statusCode,
            String requestClassName,
            String methodName,
            String exception) {
    }
}
