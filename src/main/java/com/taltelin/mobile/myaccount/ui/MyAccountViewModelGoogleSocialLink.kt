/*
 * Links a Google account by running signInWithGoogleLink off the calling thread and posting its
 * result to googleSocialLinkResults. With no account or ID token, it posts an Error with the
 * technical difficulty message instead and shows no progress.
 */
package com.taltelin.mobile.myaccount.ui

import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.taltelin.mobile.myaccount.R
import com.taltelin.mobile.oauth.service.OAuthServiceManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Google social link; posts the link result, or an error when there is no account or ID token.
 */
suspend fun MyAccountViewModel.googleSocialLink(
    acct: GoogleSignInAccount?
) {
    val idToken = acct?.idToken
    if (acct != null && idToken != null) {
        progressDialogEvent.postValue(context.getString(R.string.google_sign_in_progress_dialog))
        // The link call runs on Dispatchers.IO, and execution returns to the caller's context
        // before anything is posted.
        val result = withContext(Dispatchers.IO) {
            signInWithGoogleLink(idToken, acct)
        }
        googleSocialLinkResults.postValue(result)
        // Progress is cleared after the result is posted here, which is the reverse of the order
        // in loadSocialConnections.
        progressDialogEvent.postValue(null)
    } else {
        googleSocialLinkResults.postValue(
            OAuthServiceManager.GoogleSocialLinkResult.Error(getTechnicalDifficultyMessage())
        )
    }
}
