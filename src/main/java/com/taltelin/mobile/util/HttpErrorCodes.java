package com.taltelin.mobile.util;

/**
 * Constants for HTTP response codes.
 */
public class HttpErrorCodes {

    /**
     * Response code used when there is no network.
     */
    public static final int NO_NETWORK_RESPONSE_CODE = -1;

    /**
     * HTTP error code for a successful response.
     */
    public static final int SUCCESS = 200;

    /**
     * HTTP error code for a successful response with no content to return.
     */
    public static final int SUCCESS_NO_CONTENT = 204;

    /**
     * HTTP code for a redirection.
     */
    public static final int REDIRECTION = 300;

    /**
     * HTTP error code for a resource that was not found.
     */
    public static final int NOT_FOUND_ERROR = 404;

    /**
     * HTTP error code for a bad request.
     */
    public static final int BAD_REQUEST_ERROR = 400;

    /**
     * HTTP error code for being unauthorized.
     */
    public static final int UNAUTHORIZED_ERROR = 401;

    /**
     * HTTP error code for being forbidden.
     */
    public static final int FORBIDDEN_ERROR = 403;

    /**
     * HTTP error code for invalid server error.
     */
    public static final int INVALID_SERVER_ERROR = 500;

}
