/*
 * Extension on MyAccountViewModel that fetches the user's social connections, records whether the
 * account is linked to Google, and posts the outcome to socialConnectionsResult. A progress
 * message is posted before the request and cleared on both branches.
 */
package com.taltelin.mobile.myaccount.ui

import com.taltelin.mobile.myaccount.R
import com.taltelin.mobile.myaccount.domain.MyAccountView
import com.taltelin.mobile.user.service.UserService

/**
 * On a successful social connections request, perform any mandatory actions then set social
 * connections result to success.
 */
internal suspend fun MyAccountViewModel.loadSocialConnections(
    ssoGuid: String,
    myAccountView: MyAccountView
) {
    progressDialogEvent.postValue(context.getString(R.string.my_account_getting_social_connections))
    // The when is exhaustive over the two result types, so every call ends with exactly one posted
    // result.
    when (val result = userService.getSocialConnections(ssoGuid)) {
        is UserService.SocialConnectionsResult.Success -> {
            val socialConnectionsResponse = result.socialConnectionsResponse.connections
            // Linked is true only when the view is GoogleSignIn and the list contains the exact
            // entry "google". An empty list or any other view sets it to false.
            setAccountLinkedToGoogle(
                socialConnectionsResponse.isNotEmpty() &&
                    myAccountView == MyAccountView.GoogleSignIn &&
                    socialConnectionsResponse.contains("google")
            )
            progressDialogEvent.postValue(null)
            socialConnectionsResult.postValue(MyAccountViewModel.SocialConnections.Success(myAccountView))
        }
        is UserService.SocialConnectionsResult.Failure -> {
            progressDialogEvent.postValue(null)
            socialConnectionsResult.postValue(
                MyAccountViewModel.SocialConnections.Failure(getTechnicalDifficultyMessage())
            )
        }
    }
}
