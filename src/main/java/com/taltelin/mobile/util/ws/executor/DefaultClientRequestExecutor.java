package com.taltelin.mobile.util.ws.executor;

import com.taltelin.mobile.util.log.Log;
import com.taltelin.mobile.util.ws.HttpStatus;
import com.taltelin.mobile.util.ws.RawHttpResponse;
import com.taltelin.mobile.util.ws.endpoint.MobileGatewayEndpoint;

import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPInputStream;

/**
 * 
 *         Provides a default implementation for a {@link ClientRequestExecutor}
 *         which allows one to allow a web service request, and it's associated
 *         data, and return a raw HTTP response.
 * 
 */
public class DefaultClientRequestExecutor implements ClientRequestExecutor {
    /**
     * Log tag for logging.
     */
    private static final String LOG_TAG = DefaultClientRequestExecutor.class.getSimpleName();

    /**
     * {@inheritDoc}
     * 
     * @throws IOException
     */
    @Override
    public RawHttpResponse execute(URL requestUrl, String body,
            Map<String, String> headers, MobileGatewayEndpoint mobileGatewayEndpoint) throws IOException {

        // Literal spaces are escaped to %20 before opening the connection. Other characters are
        // left as given, so "a b" becomes "a%20b".
        if (requestUrl.toString().contains(" ")) {
            requestUrl = new URL(requestUrl.toString().replace(" ", "%20"));
        }

        HttpURLConnection request = (HttpURLConnection) requestUrl.openConnection();
        // The endpoint timeout is in seconds and the connection wants milliseconds. For example,
        // 30 becomes 30000. Zero means no timeout for HttpURLConnection.
        request.setConnectTimeout(mobileGatewayEndpoint.getTimeout() * 1000);
        request.setReadTimeout(mobileGatewayEndpoint.getTimeout() * 1000);

        // Add request method
        request.setRequestMethod(mobileGatewayEndpoint.getMethod());

        // Add headers (if any)
        for (Map.Entry<String, String> header : headers.entrySet()) {
            // Headers are set before any output is opened. A header set after the request is sent
            // would not be applied.
            request.setRequestProperty(header.getKey(), header.getValue());
        }

        // Add request body (if any)
        if (body != null && mobileGatewayEndpoint.getMethod().equals("POST")) {

            if (mobileGatewayEndpoint.getContentType().equals("application/x-www-form-urlencoded")) {
                URLEncoder.encode(body, "UTF-8");
            }
            // The body is written only for POST requests with a non-null body. For other methods
            // the body is ignored.
            addBodyToPostRequest(body, request);
        }

        // Run the request.
        final Map<String, List<String>> responseHeaders = request.getHeaderFields();
        // Reading the response headers forces the request to be sent, so everything the request
        // needs must be configured above this point.
        InputStream inputStream;
        try {
            // Success responses are read from the input stream. For error status codes
            // HttpURLConnection throws an IOException here instead.
            inputStream = getInputStream(request, request.getInputStream());
        } catch (IOException exception) {
            // Fall back to the error stream when the input stream is unavailable.
            Log.e(LOG_TAG, "Error thrown getting inputstream, getting errorstream", exception);
            // The error stream can be null, for example when there is no error body. In that case
            // the response carries a null stream unless the response is gzip-encoded.
            inputStream = getInputStream(request, request.getErrorStream());
        }

        // Get HttpStatus from the request
        final HttpStatus httpStatus = getHttpStatus(request);

        // The stream is left open and the caller owns closing it.
        return new RawHttpResponse(inputStream, responseHeaders, httpStatus);
    }

    /**
     * Gets a client status code and the related descriptive message from an
     * {@link HttpURLConnection}.
     * 
     * @return The client status code and the related descriptive message.
     */
    private HttpStatus getHttpStatus(final HttpURLConnection connection) {
        HttpStatus httpStatus;
        if (connection == null) {
            httpStatus = null;
        } else {
            try {
                httpStatus =
                        new HttpStatus(connection.getResponseCode(), connection.getResponseMessage());
            } catch (IOException exception) {
                // An IOException while reading the status is reported as status 500 with the
                // exception message, so a response always carries a status.
                httpStatus =
                        new HttpStatus(500, exception.getMessage());
            }
        }

        return httpStatus;
    }

    /**
     * Assesses the content of the response headers, and attempts to pipe the
     * input stream to a gzipped version if possible.
     * 
     * @param request
     *            The HTTP URL connection request, which will allow us to craft
     *            an input stream that can deflate zip-encoded response content.
     * 
     * @param inputStream
     *            The input stream of the response content.
     * 
     * @return The processed (ungzipped) input stream of the response content.
     * 
     * @throws IOException
     */
    private InputStream getInputStream(HttpURLConnection request, InputStream inputStream)
            throws IOException {
        // Get the stream from the request
        InputStream contentStream = inputStream;

        // If the Content-encoding was gzip, stream should be too.
        if (hasHeaderValue(request.getHeaderFields(), "Content-Encoding", "gzip")) {
            // The response is unwrapped only when Content-Encoding is exactly "gzip". Other
            // encodings pass through unchanged.
            contentStream = new GZIPInputStream(inputStream);
        }

        return contentStream;
    }

    /**
     * Allows one to determine if a given header collection contains a key with a
     * given value.
     * 
     * @param headers
     *            The header collection.
     * 
     * @param name
     *            The name of the header item.
     * 
     * @param value
     *            The value of the given header key.
     * 
     * @return <code>true</code> if the current <code>headers</code> contains the
     *         the given header <code>value</code> for the provided key.
     *         <code>false</code> otherwise.
     */
    private boolean hasHeaderValue(final Map<String, List<String>> headers, String name, String value) {

        // The header name lookup is an exact map match and the value must equal "gzip" exactly. A
        // value such as "gzip, deflate" does not match.
        List<String> headerValues = headers.get(name);
        if (headerValues != null && headerValues.contains(value)) {
            return true;
        }

        return false;
    }

    /**
     * Adds a provided body to a post request.
     * 
     * @param body
     *            The body to be added to the post.
     * 
     * @param request
     *            The postRequest representing the body.
     * 
     * @throws IOException
     */
    private void addBodyToPostRequest(String body, HttpURLConnection request) throws IOException {

        // Only the body length is logged, never the content.
        Log.v(LOG_TAG, String.format("POST body length: %d", body.length()));

        // Write the request body to the post request
        request.setDoOutput(true);
        // The body is always sent as UTF-8 regardless of the content type.
        final BufferedWriter writer =
                new BufferedWriter(new OutputStreamWriter(request.getOutputStream(), "UTF-8"));
        try {
            writer.write(body);
            writer.flush();
        } finally {
            // Closing the writer finishes the request body. The body must be complete before the
            // response is read.
            writer.close();
        }
    }

}
