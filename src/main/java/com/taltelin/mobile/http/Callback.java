package com.taltelin.mobile.http;

import java.io.IOException;

/**
 * Gets the answer of a {@link Call#enqueue(Callback)}.
 *
 * @param <T> the type of a successful answer's body
 * @param <E> the type of an error answer's body
 */
public interface Callback<T, E> {

    /**
     * Called with the server's answer, successful or not.
     */
    void onResponse(Response<T, E> response);

    /**
     * Called when no answer could be had: the server could not be reached, the answer could not be
     * read, or the call was cancelled.
     */
    void onFailure(IOException exception);
}
