/*
 * Holds the outcome of one HTTP call, built only through the static factories. Success responses
 * carry a body stream, headers and a status. Exceptional ones carry an application reason, a
 * system exception message, or a status with an optional body. getExceptionalMessage turns an
 * exceptional response into user-facing text. The header helpers join each header's list of values
 * with ", " so callers can read one string per header.
 */
package com.taltelin.mobile.util.ws;

import android.content.Context;

import com.taltelin.mobile.http.R;
import com.taltelin.mobile.util.log.Log;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;

/**
 * HTTP Response
 */
public class HttpResponse {

    private static final String LOG_TAG = HttpResponse.class.getSimpleName();
    public final int            statusCode;
    public final String         reason;
    public final String         exceptionMessage;
    public final boolean        exceptional;
    /**
     * Unlike the other fields this one is not final, so the body stream can be swapped after
     * construction.
     */
    public InputStream          response;
    public final Map<String, List<String>> headerValues;

    public static final HttpResponse createSuccessResponse(InputStream response,
        Map<String, List<String>> headerValues, int statusCode) {
        return new HttpResponse(false, statusCode, null, null, response, headerValues);
    }

    public static final HttpResponse createApplicationExceptionalResponse(String reason) {
        // No status is known here, so it is 0, which is neither in the 400 series nor 202.
        return createApplicationExceptionalResponse(0, reason);
    }

    public static final HttpResponse createApplicationExceptionalResponse(int statusCode,
        String reason) {
        return new HttpResponse(true, statusCode, reason, null, null, null);
    }

    public static final HttpResponse createApplicationExceptionalResponse(int statusCode,
        String reason, Map<String, List<String>> headerValues) {
        return new HttpResponse(true, statusCode, reason, null, null, headerValues);
    }

    public static final HttpResponse createApplicationExceptionalResponse(int statusCode,
        String reason, Map<String, List<String>> headerValues, InputStream response) {
        return new HttpResponse(true, statusCode, reason, null, response, headerValues);
    }

    /**
     * Neither reason nor message is set, so getExceptionalMessage shows the generic text and logs
     * this status code.
     */
    public static final HttpResponse createSystemExceptionalResponse(int statusCode,
        InputStream response) {
        return new HttpResponse(true, statusCode, null, null, response, null);
    }

    public static final HttpResponse createSystemExceptionalResponse(String exceptionMessage) {
        // Status is fixed at 0. The message is only logged, because getExceptionalMessage replaces
        // it with the generic localized string.
        return new HttpResponse(true, 0, null, exceptionMessage, null, null);
    }

    private HttpResponse(boolean exceptional, int statusCode, String reason, String
        exceptionMessage, InputStream response, Map<String, List<String>> headerValues) {

        this.exceptional = exceptional;
        this.statusCode = statusCode;
        this.reason = reason;
        this.exceptionMessage = exceptionMessage;
        this.response = response;
        this.headerValues = headerValues;

    }

    /**
     * @return the reason, a generic error message, or null if the response is not exceptional
     */
    public String getExceptionalMessage(Context context) {
        if (!exceptional) {
            return null;
        }
        else {
            // An application reason is shown as is. Only without one does the caller get the
            // generic text, with the exception message or, failing that, the status code logged.
            if (reason != null) {
                return reason;
            }
            else if (exceptionMessage != null) {
                Log.v(LOG_TAG, "An unexpected error occurred.  Reason: " + exceptionMessage);
                return context.getString(R.string.http_response_error);
            }
            else {
                Log.v(LOG_TAG, "An unexpected error occurred.  Reason: " + statusCode);
                return context.getString(R.string.http_response_error);
            }
        }
    }

    /**
     * Dumps the headers to a formatted string e.g. "Headers: header=value, header1=value1", for
     * debugging purposes.
     * 
     * @return formatted string containing the headers
     */
    public String dumpHeaders() {
        // Each key goes through getHeaderValueByHeaderKey. A header mapped to ["a","b"] dumps as
        // "Accept=a, b", a null list as "Accept=null", and null headers give just "Headers: ".
        List<String> headers = new ArrayList<String>();
        if (headerValues != null) {
        	Set<Entry<String, List<String>>> entries = headerValues.entrySet();
            for (Entry<String, List<String>> entry : entries) {
                String value = getHeaderValueByHeaderKey(entry.getKey());
                headers.add(entry.getKey() + "=" + value);
            }
        }
        return "Headers: " + StringUtils.join(headers, ", ");
    }

    /**
     * Returns null both when the key is absent and when it maps to a null list. The key must match
     * exactly as stored.
     */
    public String getHeaderValueByHeaderKey(String headerKey) {
        String headerValue = null;
        if (headerValues != null) {
            if (headerValues.containsKey(headerKey)) {
                List<String> values = headerValues.get(headerKey);
                if (values != null) {
                    headerValue = StringUtils.join(values, ", ");
                }
            }
        }
        return headerValue;
    }
    
    public Map<String, String> getFlattenedHeaders() {
        return getFlattenedHeaders(headerValues);
    }
    
    /**
     * Static, so a raw header map can be flattened without a response. A null map gives null, and
     * a null value list gives a null entry because StringUtils.join returns null for a null
     * iterable.
     */
    public static Map<String, String> getFlattenedHeaders(Map<String, List<String>> responseHeaderValues) {
        if (responseHeaderValues == null) {
            return null;
        }
        Map<String, String> flattenedHeaderMap = new HashMap<>();
        Set<Entry<String, List<String>>> entries = responseHeaderValues.entrySet();
        for (Entry<String, List<String>> entry : entries) {
            flattenedHeaderMap.put(entry.getKey(), StringUtils.join(entry.getValue(), ", "));
        }
        return flattenedHeaderMap;
    }

    public boolean is400Series() {
        // Covers 400 through 499 inclusive.
        return statusCode >= 400 && statusCode < 500;
    }
    
    public boolean isExceptional() {
        return exceptional;
    }
    
    public InputStream getResponse() {
        return response;
    }
    
    public boolean isAccepted() {
        // Only exactly 202 counts; other 2xx codes return false.
        return statusCode == 202;
    }
}
