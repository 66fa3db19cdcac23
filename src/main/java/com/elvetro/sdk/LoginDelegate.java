package com.elvetro.sdk;

/**
 *
 * LoginDelegate is an interface responsible for helping the programmer manage WebView errors
 *
 * @hide
 */

public interface LoginDelegate {

    void csWebViewRequiresOAuthToken();
    void csWebViewUserLoggedOut();
    void csWebViewTokenValidationFailedWithErrorCode(int statusCode);

}
