package com.taltelin.mobile.util.ws;

import android.os.Parcelable;

/**
 * The error of a web service answer: its HTTP status and message.
 */
public interface WebServiceResponseError extends Parcelable {

    /**
     * @return the HTTP status of the answer.
     */
    int getStatus();

    /**
     * @return the error message of the answer; may be {@code null}.
     */
    String getErrorMessage();

    /**
     * @return the message to show for the error; may be {@code null}.
     */
    String getMessage();
}
