/*
 * Runs both pharmacy store lookups, by coordinates or by search text, on the IO dispatcher and
 * returns the manager's result unchanged, so callers can suspend on them from the main thread.
 */
package com.taltelin.mobile.pharmacy.newpharmacylocator.util

import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PharmacyLocatorHelper @Inject constructor(
    private val manager: PharmacyLocatorManager
) {

    /**
     * Get a list of pharmacy stores based on the provided Lat/Lng.
     */
    suspend fun getPharmacyStores(lat: Double, long: Double): PharmacyLocatorManager.PharmacyLocatorResult =
        withContext(Dispatchers.IO) {
            manager.getPharmacyStores(lat, long)
        }

    /**
     * Get a list of pharmacy stores based on the provided search query.
     */
    suspend fun getPharmacyStores(searchQuery: String): PharmacyLocatorManager.PharmacyLocatorResult =
        withContext(Dispatchers.IO) {
            manager.getPharmacyStores(searchQuery)
        }
}
