package com.taltelin.mobile.http;

import okhttp3.Headers;

/**
 * The server's answer to a {@link Call}: the body when the status is successful, else the error
 * body parsed into {@code E} (null when there was none or it could not be parsed).
 *
 * @param <T> the type of a successful answer's body
 * @param <E> the type of an error answer's body
 */
public final class Response<T, E> {

    private final retrofit2.Response<T> response;
    private final E error;

    Response(retrofit2.Response<T> response, E error) {
        this.response = response;
        this.error = error;
    }

    /**
     * @return whether the status code is in 200..299
     */
    public boolean isSuccessful() {
        return response.isSuccessful();
    }

    public int code() {
        return response.code();
    }

    /**
     * @return the status message
     */
    public String message() {
        return response.message();
    }

    public Headers headers() {
        return response.headers();
    }

    /**
     * @return the body of a successful answer, else null
     */
    public T body() {
        return response.body();
    }

    /**
     * @return the parsed error body of an unsuccessful answer, else null
     */
    public E error() {
        return error;
    }

    /**
     * @return the URL the request went to, as the error events report it
     */
    public String endpointPath() {
        return response.raw().request().url().toString();
    }

    /**
     * @return the raw OkHttp response
     */
    public okhttp3.Response raw() {
        return response.raw();
    }
}
