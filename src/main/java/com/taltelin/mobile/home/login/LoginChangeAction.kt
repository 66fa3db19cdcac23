/*
 * Runs the app's follow-up work whenever the authentication state changes. On sign-in it expires
 * the bootstrap feature cache and reports the user to Dynatrace only when the CCPA notice need not
 * be shown. It also logs a Firebase login event when Crashlytics is in use, marks the user as
 * logged in for Crashlytics and refreshes the sign-in app shortcut. On sign-out it hands all
 * cleanup to SignOutManager.signOut.
 */
package com.taltelin.mobile.home.login

import android.content.Context
import com.dynatrace.android.agent.Dynatrace
import com.google.firebase.analytics.FirebaseAnalytics
import com.taltelin.mobile.CrashlyticsConfigComponent
import com.taltelin.mobile.appshortcuts.util.AppShortcutUtil
import com.taltelin.mobile.authentication.AuthenticationChangeAction
import com.taltelin.mobile.cache.BootstrapFeatureCache
import com.taltelin.mobile.context.TaltelinPreferencesManager
import com.taltelin.mobile.customer.profile.repo.CustomerProfileRepository
import com.taltelin.mobile.home.logout.SignOutManager
import com.taltelin.mobile.loading.CCPAUtil
import com.taltelin.mobile.modality.data.LAFSelectors
import javax.inject.Inject

class LoginChangeAction @Inject constructor(
    private val context: Context,
    private val ccpaUtil: CCPAUtil,
    private val crashlyticsConfigComponent: CrashlyticsConfigComponent,
    private val customerProfileRepository: CustomerProfileRepository,
    private val taltelinPreferencesManager: TaltelinPreferencesManager,
    private val signOutManager: SignOutManager,
    private val lafSelectors: LAFSelectors
) : AuthenticationChangeAction {
    override suspend fun onAuthenticationChanged(isAuthenticated: Boolean) {
        if (isAuthenticated) {
            BootstrapFeatureCache.getInstance().expireCache(taltelinPreferencesManager)
            if (!ccpaUtil.shouldCCPABeDisplayed()) {
                // The profile read blocks inside this suspend function; the user is identified
                // only when a profile with an email address exists.
                customerProfileRepository.getActiveProfileBlocking()?.emailAddress?.let {
                    Dynatrace.identifyUser(it)
                }
            }
            if (crashlyticsConfigComponent.isUsingCrashlytics) {
                FirebaseAnalytics.getInstance(context).logEvent(FirebaseAnalytics.Event.LOGIN, null)
            }
            crashlyticsConfigComponent.setLoggedInStatusForCrashlytics(true)
            // The shortcut reflects the current cart and store-based feature flags.
            AppShortcutUtil.updateShortcutSignin(
                context, lafSelectors.isCartEnabled(), lafSelectors.hideStoreBasedFeatures()
            )
        } else {
            signOutManager.signOut()
        }
    }
}
