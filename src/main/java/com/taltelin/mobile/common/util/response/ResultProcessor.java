package com.taltelin.mobile.common.util.response;

/**
 * Gets the result of background work.
 *
 * @param <T> the type of a successful result
 */
public interface ResultProcessor<T> {

    void onSuccess(T result);

    void onFailure(Exception exception);
}
