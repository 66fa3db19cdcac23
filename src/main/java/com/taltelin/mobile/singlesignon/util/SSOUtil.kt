package com.taltelin.mobile.singlesignon.util

import com.taltelin.mobile.singlesignon.auth.AccountManagerInteractor
import javax.inject.Inject

/**
 * Settings of the single sign-on account the app keeps in Android's AccountManager.
 */
class SSOUtil @Inject constructor() {

    /**
     * The apps that may see the account, each with its visibility; none below API 26.
     */
    val accountManagerPackageVisibilityMap: Map<String, Int>
        get() = AccountManagerInteractor.ACCOUNT_MANAGER_PACKAGE_VISIBILITY ?: emptyMap()
}
