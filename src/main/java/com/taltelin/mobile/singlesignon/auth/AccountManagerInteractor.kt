/*
 * Manages the SSO account in Android's AccountManager by creating it for an email, replacing an
 * account of this type held under another email, and removing it. createOrRecreateAccount is the
 * main entry point: it deletes any account with the same email, calls createAccount, then sets and
 * invalidates a placeholder token. On API 26 and above, account creation also passes a package
 * visibility map from SSOUtil.
 */
package com.taltelin.mobile.singlesignon.auth

import android.accounts.Account
import android.accounts.AccountManager
import android.os.Build
import android.os.Bundle

import com.taltelin.mobile.singlesignon.util.SSOUtil

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

/**
 * AccountManager Interactor. Contains functionalities for account manager management.
 */
class AccountManagerInteractor @Inject constructor(
    private val accountManager: AccountManager,
    private val ssoUtil: SSOUtil
) {

    companion object {
        /**
         * Evaluated once when the companion object loads; it is true on API 26 and later, and
         * selects the overloads that accept visibility maps.
         */
        private val SDK_ABOVE_OREO = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
        private const val TALTELIN_MOBILE_SERVICE_SELECTOR_PACKAGE = "com.taltelin.mobile.mobileserviceselector"
        private const val TEMPORARY_INVALID_AUTH_TOKEN = ""
        const val ACCOUNT_MANAGER_TYPE = "com.taltelin.auth.sso"
        const val ACCOUNT_MANAGER_TOKEN_TYPE = "OAuth_Access_Token_Only"
        /**
         * Null below API 26, where per-package visibility cannot be set.
         */
        val ACCOUNT_MANAGER_PACKAGE_VISIBILITY: Map<String, Int>? = when {
            SDK_ABOVE_OREO -> mapOf(TALTELIN_MOBILE_SERVICE_SELECTOR_PACKAGE to AccountManager.VISIBILITY_VISIBLE)
            else -> null
        }
    }

    private fun findAccountManagerAccount(email: String): Account? =
        accountManager.getAccountsByType(ACCOUNT_MANAGER_TYPE).find { it.name == email }

    /**
     * Returns the result of addAccountExplicitly, which is false when the account cannot be added,
     * for example when it already exists.
     */
    internal suspend fun createAccount(email: String): Boolean {
        val newAccount = Account(email, ACCOUNT_MANAGER_TYPE)
        val allTaltelinAccounts = accountManager.getAccountsByType(ACCOUNT_MANAGER_TYPE)
        // If an account for a different email exists, remove it before adding this one
        if (allTaltelinAccounts.isNotEmpty() && allTaltelinAccounts[0].name != email) {
            // Only the first returned account is compared and removed, so at most one account
            // under another email is cleared.
            removeAccount()
        }

        return when {
            SDK_ABOVE_OREO -> accountManager.addAccountExplicitly(
                newAccount,
                null,
                Bundle.EMPTY,
                ssoUtil.accountManagerPackageVisibilityMap
            )
            else -> accountManager.addAccountExplicitly(newAccount, null, Bundle.EMPTY)
        }
    }

    private fun explicitlyRemoveAccount(account: Account) {
        when {
            SDK_ABOVE_OREO -> accountManager.removeAccountExplicitly(account)
            else -> accountManager.removeAccountExplicitly(account)
        }
    }

    suspend fun createOrRecreateAccount(email: String): Boolean {
        val existingAcct = findAccountManagerAccount(email)

        existingAcct?.let { explicitlyRemoveAccount(it) }

        val result = createAccount(email)

        if (!result) {
            return false
        }

        // Accounts are equal by name and type, so this new instance refers to the account just
        // added.
        val newAccount = Account(email, ACCOUNT_MANAGER_TYPE)

        // Set a placeholder auth token on the new account and invalidate it right away
        accountManager.setAuthToken(newAccount, ACCOUNT_MANAGER_TOKEN_TYPE, TEMPORARY_INVALID_AUTH_TOKEN)
        // Invalidating by token value removes the cached placeholder, so later token requests do
        // not receive it.
        accountManager.invalidateAuthToken(ACCOUNT_MANAGER_TYPE, TEMPORARY_INVALID_AUTH_TOKEN)
        return true
    }

    suspend fun removeAccount() {
        // Account lookup and removal run on the IO dispatcher, and the caller suspends until they
        // finish.
        withContext(Dispatchers.IO) {
            // Removes the first account of this type, if any
            when {
                SDK_ABOVE_OREO -> accountManager.getAccountsByType(ACCOUNT_MANAGER_TYPE)
                    .firstOrNull()?.let { explicitlyRemoveAccount(it) }
                else -> accountManager.getAccountsByType(ACCOUNT_MANAGER_TYPE)
                    .firstOrNull()?.let { explicitlyRemoveAccount(it) }
            }
        }
    }

    // Blocking variant of removeAccount for callers outside coroutines.
    fun removeAccountBlocking() {
        // Blocks the calling thread until removal on the IO dispatcher completes.
        runBlocking { removeAccount() }
    }
}
