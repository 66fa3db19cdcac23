package com.taltelin.mobile.addressbook.service

import com.taltelin.mobile.addressbook.domain.AddressValidationData
import com.taltelin.mobile.addressdomain.AddressContract
import java.io.IOException
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Checks an address with the A-layer's address validation, off the main thread.
 */
class AddressValidationService @Inject constructor(
    private val addressValidationApi: AddressValidationApi
) {

    /**
     * The service's answer for the address, or null when it failed or could not be reached.
     */
    suspend fun validateAddress(address: AddressContract): AddressValidationData? =
        withContext(Dispatchers.IO) {
            try {
                val response = addressValidationApi.validateAddress(address).execute()
                if (response.isSuccessful) response.body() else null
            } catch (e: IOException) {
                null
            }
        }
}
