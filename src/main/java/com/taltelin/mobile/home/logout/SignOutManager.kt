/*
 * Clears user data and state when the user signs out, in a suspending form and a blocking form
 * that run the same steps in the same order. Both forms stop scheduled cart sync and reset stored
 * user values. They then clear order-ahead data and shopping lists, and remove the account while
 * updating Crashlytics and onboarding. Last, they refresh coupons if that feature is enabled and
 * the device is online. The suspending form runs the account step on the IO dispatcher, while the
 * synchronous form runs every step on the caller's thread.
 */
package com.taltelin.mobile.home.logout

import com.taltelin.mobile.CrashlyticsConfigComponent
import com.taltelin.mobile.bootstrap.domain.BootstrapFeatureWrapper
import com.taltelin.mobile.home.clicklist.ClickListManager
import com.taltelin.mobile.components.network_notification.NetworkMonitor
import com.taltelin.mobile.configuration.ConfigurationComponent
import com.taltelin.mobile.coupon.onboarding.FeatureOnboarding
import com.taltelin.mobile.couponsreformation.repository.CouponRepository
import com.taltelin.mobile.orderAhead.provider.domain.interactor.UseCaseOrderAheadClearAll
import com.taltelin.mobile.shoppinglist.action.ShoppingListReset
import com.taltelin.mobile.singlesignon.auth.AccountManagerInteractor
import com.taltelin.mobile.util.syncmanager.SyncTimerManager
import dagger.Reusable
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Signs out the user.
 */

@Reusable
class SignOutManager @Inject constructor(
    private val clickListManager: ClickListManager,
    private val signOutPreferencesManager: SignOutPreferencesManager,
    private val couponRepository: CouponRepository,
    private val accountManagerInteractor: AccountManagerInteractor,
    private val crashlyticsConfigComponent: CrashlyticsConfigComponent,
    private val syncTimerManager: SyncTimerManager,
    private val configurationComponent: ConfigurationComponent,
    private val featureOnboarding: FeatureOnboarding,
    private val networkMonitor: NetworkMonitor,
    private val useCaseOrderAheadClearAll: UseCaseOrderAheadClearAll,
    private val shoppingListReset: ShoppingListReset
) {

    /**
     * Sign's out the user from the app.
     */
    suspend fun signOut() {
        // Scheduled cart sync is stopped first, before any stored values are reset.
        syncTimerManager.stopCartScheduledSync()
        signOutPreferencesManager.resetStoredUserValues()
        useCaseOrderAheadClearAll.execute()
        shoppingListReset.removeAllLists()
        userHasSignedOut()
        // Coupons are refreshed only when the PSC coupons bootstrap feature is enabled and the
        // network is connected.
        if (configurationComponent.isBootstrapFeatureEnabled(BootstrapFeatureWrapper.BootstrapFeature.PSC_COUPONS_FEATURE_ID) &&
            networkMonitor.isConnected()) {
            // runCatching discards any refresh failure, so sign-out still completes.
            runCatching {
                couponRepository.refreshCoupons()
            }
        }
    }

    /**
     * Sign's out user in a synchronous way
     */
    fun signOutSynchronously() {
        // Blocks the calling thread throughout, so it must not be called on the main thread.
        syncTimerManager.stopCartScheduledSync()
        signOutPreferencesManager.resetStoredUserValuesSynchronously()
        useCaseOrderAheadClearAll.executeSynchronously()
        shoppingListReset.removeAllListsSynchronously()
        userHasSignedOutSynchronously()
        if (configurationComponent.isBootstrapFeatureEnabled(BootstrapFeatureWrapper.BootstrapFeature.PSC_COUPONS_FEATURE_ID) &&
            networkMonitor.isConnected()) {
            runCatching {
                // Unlike the suspending path, this call passes explicit arguments true and null.
                couponRepository.refreshCoupons(true, null)
            }
        }
    }

    internal suspend fun userHasSignedOut() {
        // Moves the blocking account removal and related updates off the caller's thread onto the
        // IO dispatcher.
        withContext(Dispatchers.IO) {
            userHasSignedOutSynchronously()
        }
    }

    private fun userHasSignedOutSynchronously() {
        accountManagerInteractor.removeAccountBlocking()
        crashlyticsConfigComponent.setLoggedInStatusForCrashlytics(false)
        crashlyticsConfigComponent.clearPreferredStoreForCrashlytics()
        // Flags the click list manager so its next reservation check is forced.
        clickListManager.forceReservationCheck = true
        featureOnboarding.userSignedOut()
    }
}
