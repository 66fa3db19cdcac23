/*
 * Bundles a body stream, the header map and an HttpStatus into one value. Its final fields can
 * only be read from the same package.
 */
package com.taltelin.mobile.util.ws;

import java.io.InputStream;
import java.util.List;
import java.util.Map;

/**
 * Raw HTTP Response
 */
public class RawHttpResponse {
    final InputStream                inputStream;
    final Map<String, List<String>>  headerFields;
    final HttpStatus                 status;

    public RawHttpResponse(InputStream inputStream, Map<String, List<String>> headerFields, HttpStatus status) {
        this.inputStream = inputStream;
        this.headerFields = headerFields;
        this.status = status;
    }
}
