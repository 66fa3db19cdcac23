/*
 * Swaps the key in the X-ApplicationAuthorizationToken header for the option of that name in the
 * ApplicationEnvironmentComponent from TaltelinContext before the request proceeds; requests
 * without a usable key pass through unchanged.
 */
package com.taltelin.mobile.http;

import android.support.annotation.NonNull;

import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.util.StringUtil;
import com.taltelin.mobile.util.app.ApplicationEnvironmentComponent;
import com.taltelin.mobile.util.log.Log;

import java.io.IOException;

import javax.inject.Inject;

import okhttp3.Interceptor;
import okhttp3.Request;

/**
 * Replaces the key in the "X-ApplicationAuthorizationToken" header with the token configured for it.
 *
 *
 */
public class TokenHeaderInterceptor implements Interceptor {

    private TaltelinContext taltelinContext;

    @Inject
    TokenHeaderInterceptor(TaltelinContext taltelinContext) {
        this.taltelinContext = taltelinContext;
    }

    @Override
    public okhttp3.Response intercept(@NonNull Chain chain) throws IOException {
        Request request = chain.request();
        final String tokenKeyValue = chain.request().header("X-ApplicationAuthorizationToken");
        // For example, a header value of abc is looked up as option abc.
        if (StringUtil.isNotEmpty(tokenKeyValue)) {
            final String token = taltelinContext.getComponent(ApplicationEnvironmentComponent.class).getOption(tokenKeyValue);
            // A missing option fails the call with an IllegalStateException rather than sending
            // the key as a token; the key and the environment debug log are logged first only when
            // logging is enabled.
            if (token == null) {
                if (Log.isLoggingEnabled()) {
                    Log.e(TokenHeaderInterceptor.class.getSimpleName(), "Token value for '" + tokenKeyValue + "' is null.");
                    Log.e(TokenHeaderInterceptor.class.getSimpleName(), taltelinContext.getComponent(ApplicationEnvironmentComponent.class).getCurrentApplicationEnvironment().getDebugLog());
                }
                throw new IllegalStateException("No auth token found for key " + tokenKeyValue);
            }
            // header() drops any existing values of that name, leaving one token header.
            request = request.newBuilder()
                    .header("X-ApplicationAuthorizationToken", token)
                    .build();
        }
        return chain.proceed(request);
    }

}
