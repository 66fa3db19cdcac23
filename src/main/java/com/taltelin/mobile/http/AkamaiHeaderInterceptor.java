package com.taltelin.mobile.http;

import android.support.annotation.NonNull;

import com.akamai.botman.CYFMonitor;

import java.io.IOException;

import javax.inject.Inject;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds the bot manager's sensor data to the requests that ask for it with the header
 * "AkamaiBotmanHeaderRequired: true"; that marker itself is not sent.
 */
public class AkamaiHeaderInterceptor implements Interceptor {

    static final String HEADER_REQUIRED = "AkamaiBotmanHeaderRequired";

    static final String HEADER_SENSOR_DATA = "X-acf-sensor-data";

    @Inject
    public AkamaiHeaderInterceptor() {
    }

    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        Request request = chain.request();
        if (request.header(HEADER_REQUIRED) == null) {
            return chain.proceed(request);
        }
        return chain.proceed(request.newBuilder()
                .removeHeader(HEADER_REQUIRED)
                .header(HEADER_SENSOR_DATA, CYFMonitor.getSensorData())
                .build());
    }
}
