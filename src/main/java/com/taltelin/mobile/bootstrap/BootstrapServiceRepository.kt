package com.taltelin.mobile.bootstrap

import com.taltelin.mobile.R
import com.taltelin.mobile.bootstrap.domain.BootstrapFeaturesResponse
import com.taltelin.mobile.bootstrap.service.ws.BootstrapService
import com.taltelin.mobile.cache.BootstrapFeatureCache
import com.taltelin.mobile.context.TaltelinContext
import com.taltelin.mobile.http.Response
import com.taltelin.mobile.store.model.StoreId
import com.taltelin.mobile.util.app.ErrorResponse
import com.taltelin.mobile.util.log.Log
import java.io.IOException
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Fetches the app's bootstrap features for its banner (and the store, when there is one) from the
 * web services, unless the cache still holds valid ones, and keeps them in the cache, which hands
 * them on to the configuration client.
 */
class BootstrapServiceRepository @Inject constructor(
    private val bootstrapService: BootstrapService,
    private val taltelinContext: TaltelinContext
) {

    suspend fun getBootstrapResponse(cache: BootstrapFeatureCache, storeId: StoreId?): BootstrapResult =
        withContext(Dispatchers.IO) {
            if (cache.isCacheValid(taltelinContext)) {
                return@withContext BootstrapResult.Success(cache.getCachedData(taltelinContext))
            }
            val bannerKey = taltelinContext.banner.bannerKey
            try {
                val response: Response<BootstrapFeaturesResponse, ErrorResponse> = if (storeId == null) {
                    bootstrapService.getBootstrapFeatures(bannerKey).execute()
                } else {
                    bootstrapService.getBootstrapFeaturesForStore(bannerKey, storeId.division, storeId.store).execute()
                }
                val body = response.body()
                if (response.isSuccessful && body != null) {
                    cache.setCacheData(taltelinContext, body)
                    BootstrapResult.Success(body)
                } else {
                    BootstrapResult.Failure(
                        response.error()?.detailMessage
                            ?: taltelinContext.applicationContext.getString(R.string.http_response_error)
                    )
                }
            } catch (e: IOException) {
                Log.d(LOG_TAG, "Bootstrap call failed: " + e.message)
                BootstrapResult.Failure(taltelinContext.applicationContext.getString(R.string.http_response_error))
            }
        }

    private companion object {
        const val LOG_TAG = "BootstrapServiceRepository"
    }
}
