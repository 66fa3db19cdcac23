/*
 * Rewrites outgoing HTTP request URLs to put a fixed first path segment in front of the existing
 * path, but only while the virtual-services feature toggle is on. It copies the path segments,
 * clears them from a URL builder, re-adds them after the prefix, and sends the rebuilt request
 * down the OkHttp chain; with the toggle off the original request passes through unchanged.
 */
package com.taltelin.mobile.http;

import android.support.annotation.NonNull;

import com.taltelin.mobile.FeatureSet;
import com.taltelin.mobile.configuration.ConfigurationComponent;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;

/**
 * This Interceptor is used to format http requests for virtual services when the feature toggle is enabled.
 */
public class VirtualizedServiceInterceptor implements Interceptor {

    private static final String VIRTUAL_SERVICE_PATH = "mobiledev";
    private final ConfigurationComponent configurationComponent;

    @Inject
    public VirtualizedServiceInterceptor(final ConfigurationComponent configurationComponent) {
        this.configurationComponent = configurationComponent;
    }

    @Override public okhttp3.Response intercept(@NonNull Interceptor.Chain chain) throws IOException {

        Request originalRequest = chain.request();

        // Read on every intercepted request, so the rewrite follows the toggle's current value
        // rather than its value when the interceptor was built.
        if(configurationComponent.isFeatureToggleEnabled(FeatureSet.FeatureToggle.FEATURE_TOGGLE_VIRTUAL_SERVICES)) {

            Request.Builder requestBuilder = originalRequest.newBuilder();
            HttpUrl originalHttpUrl = originalRequest.url();

            HttpUrl.Builder urlBuilder = originalHttpUrl.newBuilder();

            // Copied so the prefix can be inserted, and so the loop bound below stays fixed while
            // segments are removed from the builder.
            List<String> pathSegments =new ArrayList<>(originalHttpUrl.pathSegments());

            // remove current path segments
            for (int i = 0; i < pathSegments.size(); i++) {
                // Always index 0 because the remaining segments shift down after each removal.
                urlBuilder.removePathSegment(0);
            }

            //add virtual service path
            pathSegments.add(0, VIRTUAL_SERVICE_PATH);

            // add updated path segments to this url
            for (String pathSegment : pathSegments) {
                // For example, /api/v1/users becomes /mobiledev/api/v1/users; scheme, host, query,
                // headers and body are carried over from the original builders.
                urlBuilder.addPathSegment(pathSegment);
            }

            // generate new request
            HttpUrl newUrl = urlBuilder.build();
            Request newRequest = requestBuilder.url(newUrl).build();
            originalRequest = newRequest;
        }
        return chain.proceed(originalRequest);
    }
}
