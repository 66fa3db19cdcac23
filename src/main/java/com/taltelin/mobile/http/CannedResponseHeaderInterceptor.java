/*
 * Interceptor that reads the order canned-response feature toggle from the configuration on every
 * request. When the value passes the non-empty check it is forwarded as the request header.
 * Otherwise the request is rebuilt and sent on without that header.
 */
package com.taltelin.mobile.http;

import android.support.annotation.NonNull;

import com.taltelin.mobile.FeatureSet;
import com.taltelin.mobile.configuration.ConfigurationClient;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.util.StringUtil;

import java.io.IOException;

import javax.inject.Inject;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * This interceptor handles adding headers to requested API calls.
 *
 * <p>Currently, we add the "Generate-Canned-Response" header to a request based on a feature toggle.
 */
public class CannedResponseHeaderInterceptor implements Interceptor {

    private static final String HEADER_GENERATE_CANNED_RESPONSE = "Generate-Canned-Response";

    private final TaltelinContext taltelinContext;

    /**
     * Ctor.
     */
    @Inject
    CannedResponseHeaderInterceptor(TaltelinContext taltelinContext) {

        this.taltelinContext = taltelinContext;

    }

    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();

        // The toggle is looked up per request, so a changed configuration takes effect on the next
        // call without rebuilding the client.
        String value = ConfigurationClient.getFeatureToggleValue(this.taltelinContext,
                                 FeatureSet.FeatureToggle.FEATURE_TOGGLE_ORDER_CANNED_RESPONSE);

        if (StringUtil.isNotEmpty(value)) {
            // addHeader appends instead of replacing, so a request that already carries this
            // header would end up with both values.
            builder.addHeader(HEADER_GENERATE_CANNED_RESPONSE, value);
        }

        Request request = builder.build();
        return chain.proceed(request);
    }
}
