/*
 * Executes the locator API requests and turns every outcome into a sealed result. A successful
 * response becomes Success with its body, while a non-success status or any thrown exception
 * becomes Failure. Callers must run these methods off the main thread and branch on the result
 * type rather than catch errors.
 */
package com.taltelin.mobile.pharmacy.newpharmacylocator.service

import androidx.annotation.WorkerThread
import com.taltelin.mobile.context.TaltelinBanner
import com.taltelin.mobile.pharmacy.newpharmacylocator.service.model.FindSimilarResponse
import com.taltelin.mobile.pharmacy.newpharmacylocator.service.model.PharmacyStore
import javax.inject.Inject

class PharmacyLocatorService @Inject constructor(
    private val banner: TaltelinBanner,
    private val api: PharmacyLocatorAPI
) {

    @WorkerThread
    fun getPharmacyStores(lat: Double, lng: Double): PharmacyStoresServiceResult {
        return try {
            // The coordinates are joined as "lat,lng" for the address query, so 39.1 and -84.5 are
            // sent as "39.1,-84.5".
            val response = api.getPharmacyStores(banner.bannerKey, "$lat,$lng").execute()
            if (response.isSuccessful) {
                PharmacyStoresServiceResult.Success(response.body())
            } else {
                PharmacyStoresServiceResult.Failure
            }
        } catch (e:Exception) {
            PharmacyStoresServiceResult.Failure
        }
    }

    @WorkerThread
    fun findSimilar(searchQuery: String): FindSimilarServiceResult {
        return try {
            val response = api.findSimilar(banner.bannerKey, searchQuery).execute()

            if(response.isSuccessful){
                FindSimilarServiceResult.Success(response.body())
            } else {
                FindSimilarServiceResult.Failure
            }
        }
        catch (e: Exception){
            FindSimilarServiceResult.Failure
        }
    }

    sealed class PharmacyStoresServiceResult {
        /**
         * The list is nullable because the response body is passed through unchecked when the call
         * succeeds.
         */
        data class Success(val storesList: List<PharmacyStore>?) : PharmacyStoresServiceResult()
        object Failure : PharmacyStoresServiceResult()
    }

    sealed class FindSimilarServiceResult{
        data class Success(val response: FindSimilarResponse) : FindSimilarServiceResult()
        object Failure : FindSimilarServiceResult()
    }
}
