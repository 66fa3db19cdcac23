package com.taltelin.mobile.util;

import com.taltelin.mobile.util.app.ApplicationException;

/**
 * The state of a load: loading, content (data) or error.
 *
 * @param <T> the type of the data
 */
public final class Lce<T> {

    private final boolean loading;
    private final T data;
    private final ApplicationException error;

    private Lce(boolean loading, T data, ApplicationException error) {
        this.loading = loading;
        this.data = data;
        this.error = error;
    }

    public static <T> Lce<T> loading() {
        return new Lce<>(true, null, null);
    }

    public static <T> Lce<T> data(T data) {
        return new Lce<>(false, data, null);
    }

    public static <T> Lce<T> error(ApplicationException error) {
        return new Lce<>(false, null, error);
    }

    public boolean isLoading() {
        return loading;
    }

    public boolean hasData() {
        return data != null;
    }

    public T getData() {
        return data;
    }

    public boolean hasError() {
        return error != null;
    }

    public ApplicationException getError() {
        return error;
    }
}
