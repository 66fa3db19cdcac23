package com.taltelin.mobile.singlesignon

import android.accounts.Account
import android.accounts.AccountManager
import com.taltelin.mobile.banner.Banners
import com.taltelin.mobile.context.TaltelinContext
import com.taltelin.mobile.context.TaltelinVersion
import com.taltelin.mobile.singlesignon.auth.AccountManagerInteractor
import com.taltelin.mobile.singlesignon.auth.SSOAccountAuthenticator
import com.taltelin.mobile.user.TaltelinUserManagerComponent
import com.taltelin.mobile.user.impl.DefaultUserManagerComponent
import com.taltelin.mobile.user.impl.credentials.OAuthCredentials
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The single sign-on account's authenticator hands out the signed-in user's access token, and
 * nothing once the user has signed out. (Robolectric does not shadow the AccountManager call that
 * makes the account with package visibility, so the account is built here as the app builds it.)
 */
@RunWith(RobolectricTestRunner::class)
class SSOAccountTest {

    private lateinit var userManager: TaltelinUserManagerComponent
    private lateinit var authenticator: SSOAccountAuthenticator

    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication()
        val taltelinContext = TaltelinContext(app, Banners.DRANOTIA, TaltelinVersion("33.0", "1"))
        taltelinContext.componentManager.registerComponent(DefaultUserManagerComponent::class.java)
        userManager = taltelinContext.getComponent(TaltelinUserManagerComponent::class.java)
        authenticator = SSOAccountAuthenticator(app, userManager)
    }

    private fun token(account: Account, type: String = AccountManagerInteractor.ACCOUNT_MANAGER_TOKEN_TYPE) =
        authenticator.getAuthToken(null, account, type, null)

    @Test
    fun theSignedInUsersAccessTokenIsHandedOutUntilSignOut() {
        val account = Account("bob@example.com", AccountManagerInteractor.ACCOUNT_MANAGER_TYPE)
        assertEquals(AccountManager.ERROR_CODE_BAD_AUTHENTICATION, token(account).getInt(AccountManager.KEY_ERROR_CODE))

        userManager.putCredentials("OAUTH_TYPE", OAuthCredentials("access-1", "refresh-1", System.currentTimeMillis(), 1800))
        val granted = token(account)
        assertEquals("access-1", granted.getString(AccountManager.KEY_AUTHTOKEN))
        assertEquals("bob@example.com", granted.getString(AccountManager.KEY_ACCOUNT_NAME))
        assertEquals(AccountManager.ERROR_CODE_BAD_ARGUMENTS, token(account, "other").getInt(AccountManager.KEY_ERROR_CODE))

        userManager.updateUser(null)
        assertNull(token(account).getString(AccountManager.KEY_AUTHTOKEN))
    }
}
