package com.taltelin.mobile.customerprofile.service

import com.taltelin.mobile.context.TaltelinContext
import com.taltelin.mobile.customer.profile.contract.PersonalInformationContract
import com.taltelin.mobile.customer.profile.model.CustomerProfile
import com.taltelin.mobile.customer.profile.util.CustomerProfileUtil
import java.io.IOException
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Fetches and changes the signed-in customer's profile through the profile service, off the main
 * thread, and keeps the fetched profile on the device (read back through CustomerProfileUtil and
 * CustomerProfileRepository).
 */
class CustomerProfileService @Inject constructor(
    private val customerProfileApi: CustomerProfileApi,
    private val taltelinContext: TaltelinContext
) {

    /**
     * The outcome of fetching the profile.
     */
    sealed class GetCustomerProfileResult {
        /** The profile was fetched and stored. */
        data class Success(val customerProfile: CustomerProfile) : GetCustomerProfileResult()

        /** The service refused or could not be reached; the stored profile is unchanged. */
        data class Failure(val message: String?, val responseCode: Int?) : GetCustomerProfileResult()
    }

    /**
     * The outcome of a personal information update.
     */
    sealed class PersonalInformationResult {
        /** The update was taken and the stored profile refreshed. */
        object Success : PersonalInformationResult()

        /** The update failed, with the service's status when it answered. */
        data class Failure(val message: String?, val responseCode: Int?) : PersonalInformationResult()
    }

    /**
     * Fetches the signed-in customer's profile for the app's banner and stores it.
     */
    suspend fun getCustomerProfile(): GetCustomerProfileResult = withContext(Dispatchers.IO) {
        val bannerKey = taltelinContext.banner.bannerKey
        try {
            val response = customerProfileApi.getCustomerProfile(bannerKey).execute()
            val contract = response.body()
            if (response.isSuccessful && contract != null) {
                val customerProfile = CustomerProfile.from(contract, bannerKey)
                CustomerProfileUtil.setCustomerProfile(taltelinContext, customerProfile)
                GetCustomerProfileResult.Success(customerProfile)
            } else {
                GetCustomerProfileResult.Failure(response.error()?.userFacingMessage, response.code())
            }
        } catch (e: IOException) {
            GetCustomerProfileResult.Failure(e.message, null)
        }
    }

    /**
     * Sends the customer's new personal information; on success the profile is fetched again so
     * the stored one shows the change.
     */
    suspend fun updatePersonalInformation(
        personalInformation: PersonalInformationContract
    ): PersonalInformationResult {
        val failure = withContext(Dispatchers.IO) {
            try {
                val response = customerProfileApi.updatePersonalInformation(
                    taltelinContext.banner.bannerKey,
                    personalInformation
                ).execute()
                if (response.isSuccessful) null
                else PersonalInformationResult.Failure(response.message(), response.code())
            } catch (e: IOException) {
                PersonalInformationResult.Failure(e.message, null)
            }
        }
        if (failure != null) {
            return failure
        }
        getCustomerProfile()
        return PersonalInformationResult.Success
    }
}
