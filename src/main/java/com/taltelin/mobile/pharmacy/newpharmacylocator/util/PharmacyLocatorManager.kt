/*
 * Turns pharmacy locator service responses into one sealed result that callers can branch on. A
 * coordinate lookup maps a service failure, an empty store list and a non-empty store list to
 * distinct outcomes. A text search first asks the service for similar addresses. When exactly one
 * address matches, it chains into the coordinate lookup using that address's position. Both paths
 * suspend and keep no state between calls.
 */
package com.taltelin.mobile.pharmacy.newpharmacylocator.util

import com.taltelin.mobile.pharmacy.newpharmacylocator.service.PharmacyLocatorService
import com.taltelin.mobile.pharmacy.newpharmacylocator.service.model.PharmacyStore
import com.taltelin.mobile.pharmacy.newpharmacylocator.service.model.SimilarAddressesItem
import javax.inject.Inject

class PharmacyLocatorManager @Inject constructor(
    private val service: PharmacyLocatorService
) {

    /**
     * Methods returns list of stores near the given coordinates
     */
    suspend fun getPharmacyStores(lat: Double, lng: Double): PharmacyLocatorResult {
        return when (val result = service.getPharmacyStores(lat, lng)) {
            PharmacyLocatorService.PharmacyStoresServiceResult.Failure -> PharmacyLocatorResult.Failure
            is PharmacyLocatorService.PharmacyStoresServiceResult.Success -> {
                // A null list and an empty list both become NoPharmacyStoreFound, so
                // PharmacyStoreList always holds at least one store.
                if (result.storesList.isNullOrEmpty()) {
                    PharmacyLocatorResult.NoPharmacyStoreFound
                } else {
                    PharmacyLocatorResult.PharmacyStoreList(result.storesList)
                }
            }
        }
    }

    /**
     * Methods find similar address with user search followed by stores near that place if only single suggestions found
     */
    suspend fun getPharmacyStores(searchQuery: String): PharmacyLocatorResult {
        return when (val result = service.findSimilar(searchQuery)) {
            PharmacyLocatorService.FindSimilarServiceResult.Failure -> PharmacyLocatorResult.Failure

            is PharmacyLocatorService.FindSimilarServiceResult.Success -> {
                val list = result.response.similarAddresses

                if (list.isNullOrEmpty()) {
                    PharmacyLocatorResult.NoSearchResultFound
                } else if (list.size == 1) {
                    val lat = list.first().latitude.toDouble()
                    val long = list.first().longitude.toDouble()
                    getPharmacyStores(lat, long)
                } else {
                    // Two or more matches are returned without any store lookup.
                    PharmacyLocatorResult.SuggestionList(list)
                }
            }
        }
    }

    /**
     * The coordinate path only yields Failure, NoPharmacyStoreFound or PharmacyStoreList. The
     * other two outcomes come only from a search.
     */
    sealed class PharmacyLocatorResult {
        object Failure : PharmacyLocatorResult()
        object NoPharmacyStoreFound : PharmacyLocatorResult()
        object NoSearchResultFound : PharmacyLocatorResult()
        data class PharmacyStoreList(val list: List<PharmacyStore>) : PharmacyLocatorResult()
        data class SuggestionList(val list: List<SimilarAddressesItem>) : PharmacyLocatorResult()
    }
}
