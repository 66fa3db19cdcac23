package com.taltelin.mobile.http;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.concurrent.Executor;

import javax.inject.Inject;

import okhttp3.Request;
import okhttp3.ResponseBody;

import retrofit2.CallAdapter;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Adapts Retrofit's call to a {@link Call}: an answer with an error status has its error body
 * parsed into the call's error type, and every failure to get an answer reaches the callback as an
 * {@link IOException}.
 *
 * @param <T> the type of a successful answer's body
 * @param <E> the type of an error answer's body
 */
public class ErrorHandlingCallAdapter<T, E> implements CallAdapter<T, Call<T, E>> {

    private final Type responseType;
    private final Converter<ResponseBody, E> errorConverter;
    private final Executor callbackExecutor;

    ErrorHandlingCallAdapter(Type responseType, Converter<ResponseBody, E> errorConverter,
            Executor callbackExecutor) {
        this.responseType = responseType;
        this.errorConverter = errorConverter;
        this.callbackExecutor = callbackExecutor;
    }

    @Override
    public Type responseType() {
        return responseType;
    }

    @Override
    public Call<T, E> adapt(retrofit2.Call<T> call) {
        return new ErrorHandlingCall<>(call, errorConverter, callbackExecutor);
    }

    /**
     * Makes {@link ErrorHandlingCallAdapter}s for interface methods that return {@link Call}.
     */
    public static class Factory extends CallAdapter.Factory {

        @Inject
        public Factory() {
        }

        @Override
        public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
            if (getRawType(returnType) != Call.class) {
                return null;
            }
            if (!(returnType instanceof ParameterizedType)) {
                throw new IllegalStateException(
                        "Call must have its body and error types, as Call<Body, Error>");
            }
            Type responseType = getParameterUpperBound(0, (ParameterizedType) returnType);
            Type errorType = getParameterUpperBound(1, (ParameterizedType) returnType);
            Converter<ResponseBody, Object> errorConverter =
                    retrofit.responseBodyConverter(errorType, annotations);
            return new ErrorHandlingCallAdapter<>(responseType, errorConverter,
                    retrofit.callbackExecutor());
        }
    }

    /**
     * Reads the error body of an unsuccessful answer; null when there is none or it does not parse.
     */
    static <T, E> Response<T, E> toResponse(retrofit2.Response<T> response,
            Converter<ResponseBody, E> errorConverter) {
        E error = null;
        ResponseBody errorBody = response.errorBody();
        if (!response.isSuccessful() && errorBody != null) {
            try {
                error = errorConverter.convert(errorBody);
            } catch (IOException | RuntimeException e) {
                error = null;
            } finally {
                errorBody.close();
            }
        }
        return new Response<>(response, error);
    }

    static final class ErrorHandlingCall<T, E> implements Call<T, E> {
        private final retrofit2.Call<T> delegate;
        private final Converter<ResponseBody, E> errorConverter;
        private final Executor callbackExecutor;

        ErrorHandlingCall(retrofit2.Call<T> delegate, Converter<ResponseBody, E> errorConverter,
                Executor callbackExecutor) {
            this.delegate = delegate;
            this.errorConverter = errorConverter;
            this.callbackExecutor = callbackExecutor;
        }

        @Override
        public Response<T, E> execute() throws IOException {
            return toResponse(delegate.execute(), errorConverter);
        }

        @Override
        public void enqueue(final Callback<T, E> callback) {
            delegate.enqueue(new retrofit2.Callback<T>() {
                @Override
                public void onResponse(retrofit2.Call<T> call, retrofit2.Response<T> response) {
                    final Response<T, E> result = toResponse(response, errorConverter);
                    deliver(new Runnable() {
                        @Override
                        public void run() {
                            callback.onResponse(result);
                        }
                    });
                }

                @Override
                public void onFailure(retrofit2.Call<T> call, Throwable t) {
                    final IOException exception = t instanceof IOException
                            ? (IOException) t : new IOException(t);
                    deliver(new Runnable() {
                        @Override
                        public void run() {
                            callback.onFailure(exception);
                        }
                    });
                }
            });
        }

        private void deliver(Runnable runnable) {
            if (callbackExecutor != null) {
                callbackExecutor.execute(runnable);
            } else {
                runnable.run();
            }
        }

        @Override
        public void cancel() {
            delegate.cancel();
        }

        @Override
        public Call<T, E> clone() {
            return new ErrorHandlingCall<>(delegate.clone(), errorConverter, callbackExecutor);
        }

        @Override
        public Request request() {
            return delegate.request();
        }
    }
}
