package com.taltelin.mobile.addressbook.service

import com.taltelin.mobile.context.TaltelinBanner
import com.taltelin.mobile.http.Call
import com.taltelin.mobile.http.Callback
import com.taltelin.mobile.http.Response
import com.taltelin.mobile.http.getSanitizedResponsePath
import com.taltelin.mobile.store.model.Address
import java.io.IOException
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Adds, changes and deletes the signed-in customer's saved addresses through the profile service.
 * The callback forms answer on the call adapter's callback thread; updateAddressAsync suspends.
 */
class AddressService @Inject constructor(
    private val addressApi: AddressApi,
    private val taltelinBanner: TaltelinBanner
) {

    /** The outcome of an address change. */
    sealed class AddressResult {
        object Success : AddressResult()

        /** The change failed: the endpoint it went to and the service's status, when it answered. */
        data class Failure(val endpoint: String?, val responseCode: Int?) : AddressResult()
    }

    interface AddressCallback {
        fun onResults(result: AddressResult)
    }

    fun addNewAddress(emailAddress: String, address: Address, callback: AddressCallback) {
        enqueue(addressApi.addAddress(emailAddress, address), callback)
    }

    fun updateAddress(emailAddress: String, address: Address, callback: AddressCallback) {
        enqueue(addressApi.updateAddress(emailAddress, address.addressId.orEmpty(), address), callback)
    }

    fun deleteAddress(emailAddress: String, address: Address, callback: AddressCallback) {
        enqueue(addressApi.deleteAddress(emailAddress, address.addressId.orEmpty()), callback)
    }

    /**
     * Saves the address again, which marks it as the most recently used one.
     */
    suspend fun updateAddressAsync(emailAddress: String, address: Address): AddressResult =
        withContext(Dispatchers.IO) {
            try {
                toResult(addressApi.updateAddress(emailAddress, address.addressId.orEmpty(), address).execute())
            } catch (e: IOException) {
                AddressResult.Failure(null, null)
            }
        }

    private fun <T, E> enqueue(call: Call<T, E>, callback: AddressCallback) {
        call.enqueue(object : Callback<T, E> {
            override fun onResponse(response: Response<T, E>) {
                callback.onResults(toResult(response))
            }

            override fun onFailure(exception: IOException) {
                callback.onResults(AddressResult.Failure(null, null))
            }
        })
    }

    private fun toResult(response: Response<*, *>): AddressResult =
        if (response.isSuccessful) {
            AddressResult.Success
        } else {
            AddressResult.Failure(response.getSanitizedResponsePath(taltelinBanner), response.code())
        }
}
