package com.taltelin.mobile.singlesignon.auth

import android.accounts.AbstractAccountAuthenticator
import android.accounts.Account
import android.accounts.AccountAuthenticatorResponse
import android.accounts.AccountManager
import android.content.Context
import android.os.Bundle
import com.taltelin.mobile.user.TaltelinUserManagerComponent
import com.taltelin.mobile.user.impl.credentials.OAuthCredentials
import javax.inject.Inject

/**
 * The authenticator of the single sign-on account (see [AccountManagerInteractor]): it hands the
 * signed-in user's OAuth access token to the apps that may see the account. The account is made
 * and removed by the app itself, never through the system's account screens.
 */
class SSOAccountAuthenticator @Inject constructor(
    context: Context,
    private val userManager: TaltelinUserManagerComponent
) : AbstractAccountAuthenticator(context) {

    override fun getAuthToken(
        response: AccountAuthenticatorResponse?,
        account: Account,
        authTokenType: String?,
        options: Bundle?
    ): Bundle {
        if (authTokenType != AccountManagerInteractor.ACCOUNT_MANAGER_TOKEN_TYPE) {
            return error(AccountManager.ERROR_CODE_BAD_ARGUMENTS, "Unknown token type $authTokenType")
        }
        val credentials = userManager.getCredentials("OAUTH_TYPE") as? OAuthCredentials
        if (!userManager.isAuthenticated || credentials?.accessToken == null) {
            return error(AccountManager.ERROR_CODE_BAD_AUTHENTICATION, "Nobody is signed in")
        }
        return Bundle().apply {
            putString(AccountManager.KEY_ACCOUNT_NAME, account.name)
            putString(AccountManager.KEY_ACCOUNT_TYPE, account.type)
            putString(AccountManager.KEY_AUTHTOKEN, credentials.accessToken)
        }
    }

    override fun getAuthTokenLabel(authTokenType: String?): String? = authTokenType

    override fun addAccount(
        response: AccountAuthenticatorResponse?,
        accountType: String?,
        authTokenType: String?,
        requiredFeatures: Array<out String>?,
        options: Bundle?
    ): Bundle = unsupported()

    override fun updateCredentials(
        response: AccountAuthenticatorResponse?,
        account: Account?,
        authTokenType: String?,
        options: Bundle?
    ): Bundle = unsupported()

    override fun confirmCredentials(
        response: AccountAuthenticatorResponse?,
        account: Account?,
        options: Bundle?
    ): Bundle = unsupported()

    override fun editProperties(response: AccountAuthenticatorResponse?, accountType: String?): Bundle =
        unsupported()

    override fun hasFeatures(
        response: AccountAuthenticatorResponse?,
        account: Account?,
        features: Array<out String>?
    ): Bundle = Bundle().apply { putBoolean(AccountManager.KEY_BOOLEAN_RESULT, false) }

    private fun unsupported(): Bundle =
        error(AccountManager.ERROR_CODE_UNSUPPORTED_OPERATION, "The app manages this account itself")

    private fun error(code: Int, message: String): Bundle = Bundle().apply {
        putInt(AccountManager.KEY_ERROR_CODE, code)
        putString(AccountManager.KEY_ERROR_MESSAGE, message)
    }
}
