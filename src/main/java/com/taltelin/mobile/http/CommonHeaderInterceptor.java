/*
 * Interceptor that stamps every outgoing request with a fresh random correlation id, a user agent
 * built from the app version and a fixed language tag. It also adds login and session scope ids
 * when they pass the non-empty check. Each header is set with header(), which replaces any value
 * already on the request, so these values take precedence over the caller's. The scope ids and the
 * version are read again on each request, so changes show up on the next call without rebuilding
 * the client.
 */
package com.taltelin.mobile.http;

import android.support.annotation.NonNull;

import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.user.domain.UserScopeIds;
import com.taltelin.mobile.util.StringUtil;

import java.io.IOException;
import java.util.UUID;

import javax.inject.Inject;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/** The interceptor that adds common headers to every outgoing request. */
public class CommonHeaderInterceptor implements Interceptor {

    public static final String HEADER_CORRELATION_ID = "X-Correlation-Id";
    private static final String HEADER_USER_AGENT = "User-Agent";
    private static final String HEADER_LOGIN_SCOPE = "Login-Scope";
    private static final String HEADER_APP_SESSION_SCOPE = "App-Session-Scope";
    private static final String USER_AGENT_PREFIX = "krogerco/";
    private static final String USER_AGENT_ENDING = "/Android";

    /**
     * The global application context.
     */
    private final TaltelinContext taltelinContext;

    private final UserScopeIds userScopeIds;

    /**
     * Constructor.
     *
     * @param taltelinContext  The global application context.
     * @param userScopeIds   The source of the login and session scope ids.
     */
    @Inject
    public CommonHeaderInterceptor(final TaltelinContext taltelinContext, final UserScopeIds userScopeIds) {
        this.taltelinContext = taltelinContext;
        this.userScopeIds = userScopeIds;
    }

    @Override
    public Response intercept(@NonNull final Chain chain) throws IOException {
        // A new UUID is generated per intercepted request, so each call gets its own correlation
        // value.
        Request.Builder builder = chain.request()
                .newBuilder()
                .header(HEADER_CORRELATION_ID, UUID.randomUUID().toString())
                .header(HEADER_USER_AGENT, buildUserAgent())
                .header("Accept-Language", "en-US");

        addScopeHeaders(builder);

        Request newRequest = builder.build();
        return chain.proceed(newRequest);
    }

    private String buildUserAgent() {
        // The fixed prefix, then the version's user-agent string, then the Android suffix. For
        // example, a user-agent version of 1.2 yields the prefix followed by "1.2/Android".
        return USER_AGENT_PREFIX + taltelinContext.getVersion().getUserAgentVersion() + USER_AGENT_ENDING;
    }

    /**
     * The login and session ids are checked independently, so either header can be present without
     * the other.
     */
    private void addScopeHeaders(Request.Builder builder) {

        String loginScopeId = userScopeIds.getUserLoginGuid();

        // An id that fails the emptiness check is skipped, so the header is left off instead of
        // being sent blank.
        if (StringUtil.isNotEmpty(loginScopeId)) {
            builder.header(HEADER_LOGIN_SCOPE, loginScopeId);
        }

        String appSessionScopeId = userScopeIds.getUserSessionGuid();

        if (StringUtil.isNotEmpty(appSessionScopeId)) {
            builder.header(HEADER_APP_SESSION_SCOPE, appSessionScopeId);
        }
    }
}
