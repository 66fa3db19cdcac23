package com.elvetro.sdk;

import com.elvetro.sdk.util.Logger;
import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;

/**
 * Logs each request the SDK's REST client makes, with the status and the time of its answer.
 */
class ElvetroHttpInterceptor implements Interceptor {

    private static final String TAG = "ElvetroHttpInterceptor";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        long start = System.nanoTime();
        Logger.log(String.format("%s: %s %s", TAG, request.method(), request.urlString()));
        Response response = chain.proceed(request);
        Logger.log(String.format("%s: %d for %s in %d ms", TAG, response.code(), request.urlString(),
                (System.nanoTime() - start) / 1000000));
        return response;
    }
}
