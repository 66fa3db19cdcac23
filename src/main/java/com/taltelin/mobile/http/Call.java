package com.taltelin.mobile.http;

import java.io.IOException;

import okhttp3.Request;

/**
 * A web service call whose answer is either a body of type {@code T} or, when the server answers
 * with an error status, an error body parsed into {@code E}. Made by {@link ErrorHandlingCallAdapter}
 * for Retrofit interface methods that return this type.
 *
 * @param <T> the type of a successful answer's body
 * @param <E> the type of an error answer's body
 */
public interface Call<T, E> extends Cloneable {

    /**
     * Sends the request and waits for the answer.
     *
     * @throws IOException when the server could not be reached or the answer not read
     */
    Response<T, E> execute() throws IOException;

    /**
     * Sends the request and calls back on the callback thread when the answer comes.
     */
    void enqueue(Callback<T, E> callback);

    /**
     * Cancels the call; a call waiting for its answer gets a failure.
     */
    void cancel();

    /**
     * @return a new, not yet executed, call for the same request
     */
    Call<T, E> clone();

    /**
     * @return the request this call sends
     */
    Request request();
}
