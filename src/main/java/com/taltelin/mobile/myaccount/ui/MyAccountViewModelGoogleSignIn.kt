/*
 * Forwards a Google ID token and the account's profile fields to the OAuth service manager's
 * social-link call and returns its result unchanged.
 */
package com.taltelin.mobile.myaccount.ui

import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.taltelin.mobile.oauth.service.OAuthServiceManager

/**
 * The social link to Google
 */
internal suspend fun MyAccountViewModel.signInWithGoogleLink(
    idToken: String,
    acct: GoogleSignInAccount
): OAuthServiceManager.GoogleSocialLinkResult {
    // A missing email or name is sent as an empty string instead of null.
    return oAuthServiceManager.signInWithGoogleSocialLink(
        idToken = idToken,
        email = acct.email ?: "",
        firstName = acct.givenName ?: "",
        lastName = acct.familyName ?: "",
    )
}
