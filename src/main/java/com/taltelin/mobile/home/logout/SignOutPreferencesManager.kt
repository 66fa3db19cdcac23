package com.taltelin.mobile.home.logout

import android.content.Context
import com.taltelin.mobile.commons.ProductRepository
import com.taltelin.mobile.configuration.ConfigurationComponent
import com.taltelin.mobile.context.TaltelinContextProvider
import com.taltelin.mobile.context.TaltelinPreferencesManager
import com.taltelin.mobile.coupon.common.util.CouponPreferences
import com.taltelin.mobile.customer.profile.repo.CustomerProfileRepository
import com.taltelin.mobile.customer.profile.util.CustomerProfileUtil
import com.taltelin.mobile.instore.utils.InStorePreferences
import com.taltelin.mobile.modality.ModalityProvider
import com.taltelin.mobile.modality.data.LAFSelectors
import com.taltelin.mobile.user.TaltelinUserManagerComponent
import com.taltelin.mobile.user.domain.UserScopeIds
import com.taltelin.mobile.user.pid.UserPidComponent
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Forgets what the app stored for the signed-in user when they sign out: the user and their
 * credentials, their customer profile and ids, their coupon filters, the in-store session and
 * their modalities. The constructor takes what its generated factory hands it.
 */
class SignOutPreferencesManager @Inject constructor(
    private val context: Context,
    private val configurationComponent: ConfigurationComponent,
    private val customerProfileRepository: CustomerProfileRepository,
    private val taltelinUserManagerComponent: TaltelinUserManagerComponent,
    private val userPidComponent: UserPidComponent,
    private val taltelinPreferencesManager: TaltelinPreferencesManager,
    private val couponPreferences: CouponPreferences,
    private val userScopeIds: UserScopeIds,
    private val inStorePreferences: InStorePreferences,
    private val productRepository: ProductRepository,
    private val modalityProvider: ModalityProvider,
    private val lafSelectors: LAFSelectors
) {

    suspend fun resetStoredUserValues() = withContext(Dispatchers.IO) {
        resetStoredUserValuesSynchronously()
    }

    fun resetStoredUserValuesSynchronously() {
        taltelinUserManagerComponent.updateUser(null)
        CustomerProfileUtil.setCustomerProfile((context.applicationContext as TaltelinContextProvider).taltelinContext, null)
        userPidComponent.resetUserPid()
        userScopeIds.clearUserLoginGuid()
        couponPreferences.allCouponsFilterCategories = emptyList()
        inStorePreferences.clearInStoreSessionPrefs()
        modalityProvider.clearModalities()
    }
}
