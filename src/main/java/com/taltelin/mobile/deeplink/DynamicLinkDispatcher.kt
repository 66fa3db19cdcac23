/*
 * Receives a short/long pair of Firebase dynamic link URIs, logs both and routes recognised link
 * types to their handlers. The only type handled here is the kiosk link, which is passed to
 * StoreKioskDealsManager; any other link is ignored after logging.
 */
package com.taltelin.mobile.deeplink

import android.net.Uri

import com.taltelin.mobile.store.pilots.storekioskdeals.StoreKioskDealsManager
import com.taltelin.mobile.util.log.Log

import javax.inject.Inject

/**
 * Dispatches firebase'd dynamic link URLs to the appropriate handler for processing.
 */
class DynamicLinkDispatcher
@Inject constructor(val storeKioskDealsManager: StoreKioskDealsManager) {

    /**
     * Identify the Firebase dynamic link type and dispatch.
     *
     * @param longUri Long URL for the Firebase dynamic link.
     * @param shortUri Corresponding short URL for the Firebase dynamic link.
     */
    fun process(shortUri: Uri?, longUri: Uri?) {

        // Both URIs must be present. If either is null, nothing is logged or dispatched.
        if (shortUri == null || longUri == null) {
            return
        }

        Log.d(
                "DynamicLinkDispatcher::process", "shortUri: $shortUri" +
                " longUri:$longUri")

        // Dispatch to handlers based on the firebase dynamic link type identified.

        if (shortUri.toString().contains(KIOSK_DYNAMIC_LINK_NAME)) {
            storeKioskDealsManager.handleStoreKioskDynamicLinkUrl(shortUri)
        }
    }

    companion object {
        private const val KIOSK_DYNAMIC_LINK_NAME = ".page.link/kiosk-"
    }
}
