package com.taltelin.mobile.http;

import android.arch.lifecycle.LiveData;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import retrofit2.CallAdapter;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Adapts Retrofit's call for interface methods that return {@code LiveData<ApiResponse<T, E>>}: the
 * call is sent once, when the LiveData first gets an active observer, and its answer is the
 * LiveData's value.
 */
public class LiveDataCallAdapterFactory extends CallAdapter.Factory {

    @Inject
    public LiveDataCallAdapterFactory() {
    }

    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        if (getRawType(returnType) != LiveData.class) {
            return null;
        }
        Type observableType = getParameterUpperBound(0, (ParameterizedType) returnType);
        if (getRawType(observableType) != ApiResponse.class
                || !(observableType instanceof ParameterizedType)) {
            throw new IllegalArgumentException("LiveData must hold ApiResponse<Body, Error>");
        }
        Type bodyType = getParameterUpperBound(0, (ParameterizedType) observableType);
        Type errorType = getParameterUpperBound(1, (ParameterizedType) observableType);
        Converter<ResponseBody, Object> errorConverter =
                retrofit.responseBodyConverter(errorType, annotations);
        return new LiveDataCallAdapter<>(bodyType, errorConverter);
    }

    static final class LiveDataCallAdapter<T, E> implements CallAdapter<T, LiveData<ApiResponse<T, E>>> {
        private final Type responseType;
        private final Converter<ResponseBody, E> errorConverter;

        LiveDataCallAdapter(Type responseType, Converter<ResponseBody, E> errorConverter) {
            this.responseType = responseType;
            this.errorConverter = errorConverter;
        }

        @Override
        public Type responseType() {
            return responseType;
        }

        @Override
        public LiveData<ApiResponse<T, E>> adapt(final retrofit2.Call<T> call) {
            return new LiveData<ApiResponse<T, E>>() {
                private final AtomicBoolean started = new AtomicBoolean(false);

                @Override
                protected void onActive() {
                    super.onActive();
                    if (started.compareAndSet(false, true)) {
                        call.enqueue(new retrofit2.Callback<T>() {
                            @Override
                            public void onResponse(retrofit2.Call<T> call, retrofit2.Response<T> response) {
                                Response<T, E> result =
                                        ErrorHandlingCallAdapter.toResponse(response, errorConverter);
                                postValue(new ApiResponse<>(result.isSuccessful(), result.code(),
                                        result.body(), result.error(), null));
                            }

                            @Override
                            public void onFailure(retrofit2.Call<T> call, Throwable throwable) {
                                postValue(new ApiResponse<T, E>(false, 0, null, null,
                                        throwable instanceof IOException ? throwable : new IOException(throwable)));
                            }
                        });
                    }
                }
            };
        }
    }
}
