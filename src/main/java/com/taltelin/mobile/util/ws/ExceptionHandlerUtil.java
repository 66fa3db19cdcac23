package com.taltelin.mobile.util.ws;

import com.taltelin.mobile.oauth.domain.OAuthErrorResponse;

import okhttp3.Headers;

/**
 * Tells the kinds of failed web service answers apart: an account whose email is not confirmed,
 * a locked account, wrong credentials, and the app's technical-difficulties message.
 */
public final class ExceptionHandlerUtil {

    /** The header carrying why a request was not authorized. */
    private static final String HEADER_UNAUTHORIZED_REASON = "X-UnauthorizedReason";

    /** Its value for an account whose email address is not confirmed yet. */
    private static final String UNAUTHORIZED_UNCONFIRMED = "NotConfirmed";

    private static final int STATUS_CODE_BAD_REQUEST = 400;

    private static final int STATUS_CODE_UNAUTHORIZED = 401;

    private static final int STATUS_CODE_ACCOUNT_LOCKED = 403;

    /** The app error code of a locked account. */
    private static final String ERROR_ACCOUNT_LOCKED = "UserIdLocked";

    private static final String TECHNICAL_DIFFICULTIES = "We are experiencing technical difficulties";

    private ExceptionHandlerUtil() {
    }

    public static boolean responseIsUnconfirmedAccount(com.taltelin.mobile.http.Response<?, ?> response) {
        return response != null && isUnconfirmed(response.headers());
    }

    public static boolean responseIsUnconfirmedAccount(retrofit2.Response<?> response) {
        return response != null && isUnconfirmed(response.headers());
    }

    /**
     * A 403, or an error naming the locked account.
     */
    public static boolean responseIsAccountLocked(int code, OAuthErrorResponse errorBody) {
        return code == STATUS_CODE_ACCOUNT_LOCKED
                || (errorBody != null && (contains(errorBody.getError(), ERROR_ACCOUNT_LOCKED)
                || contains(errorBody.getErrorDescription(), ERROR_ACCOUNT_LOCKED)));
    }

    /**
     * A 401, or a 400 whose OAuth error says the user name and password were not accepted.
     */
    public static boolean responseIsInvalidCredentials(int code, OAuthErrorResponse errorBody) {
        return code == STATUS_CODE_UNAUTHORIZED
                || (code == STATUS_CODE_BAD_REQUEST && errorBody != null
                && ("invalid_grant".equals(errorBody.getError())
                || "invalid_request".equals(errorBody.getError())));
    }

    public static boolean responseIsTechnicalDifficultiesMessage(String message) {
        return message != null && message.startsWith(TECHNICAL_DIFFICULTIES);
    }

    private static boolean isUnconfirmed(Headers headers) {
        return headers != null && UNAUTHORIZED_UNCONFIRMED.equals(headers.get(HEADER_UNAUTHORIZED_REASON));
    }

    private static boolean contains(String text, String part) {
        return text != null && text.contains(part);
    }
}
