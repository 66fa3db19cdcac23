/*
 * Pairs an HTTP status code with its message in package-visible final fields.
 */
package com.taltelin.mobile.util.ws;

/**
 * HTTP Status
 */
public class HttpStatus {

    final int    statusCode;
    final String statusMessage;

    public HttpStatus(int statusCode, String statusMessage) {
        this.statusCode = statusCode;
        this.statusMessage = statusMessage;
    }

}
