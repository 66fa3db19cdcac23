package com.taltelin.mobile.http;

/**
 * The answer that {@link LiveDataCallAdapterFactory} delivers through a LiveData: the body when the
 * status is successful, else the parsed error body. A call that got no answer at all is
 * unsuccessful with neither.
 *
 * @param <T> the type of a successful answer's body
 * @param <E> the type of an error answer's body
 */
public final class ApiResponse<T, E> {

    private final boolean successful;
    private final int code;
    private final T body;
    private final E errorBody;
    private final Throwable failure;

    ApiResponse(boolean successful, int code, T body, E errorBody, Throwable failure) {
        this.successful = successful;
        this.code = code;
        this.body = body;
        this.errorBody = errorBody;
        this.failure = failure;
    }

    public boolean isSuccessful() {
        return successful;
    }

    /**
     * @return the status code, or 0 when no answer came
     */
    public int getCode() {
        return code;
    }

    public T getBody() {
        return body;
    }

    public E getErrorBody() {
        return errorBody;
    }

    /**
     * @return why no answer came, or null
     */
    public Throwable getFailure() {
        return failure;
    }
}
