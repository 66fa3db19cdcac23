/*
 * Wraps two web services for store lookup, preferred-store updates and store search, and turns
 * each asynchronous response into a callback. storeLookup and setStoreAsPreferred report through
 * StoreRepoCallback, while both findStores overloads report a FindStoresResult through
 * FindStoresCallback. The text-query search first asks for similar addresses. When exactly one
 * address comes back, it chains into the coordinate search, so that second request answers the
 * caller. Only a successful preferred-store update changes local state: it records the store on
 * the store manager component and starts a customer profile refresh.
 */
package com.taltelin.mobile.storelocator

import com.taltelin.mobile.context.TaltelinContext
import com.taltelin.mobile.http.Callback
import com.taltelin.mobile.http.Response
import com.taltelin.mobile.preferredstore.domain.PreferredStoreErrorResponse
import com.taltelin.mobile.preferredstore.domain.PreferredStoreRequest
import com.taltelin.mobile.preferredstore.service.ws.PreferredStoreApi
import com.taltelin.mobile.service.FakeHandler
import com.taltelin.mobile.store.StoreManagerComponent
import com.taltelin.mobile.store.contract.SimilarLocationsContract
import com.taltelin.mobile.store.contract.StoreContract
import com.taltelin.mobile.store.contract.StoreResultsContract
import com.taltelin.mobile.store.model.TaltelinStore
import com.taltelin.mobile.store.model.Store
import com.taltelin.mobile.store.service.ws.StoreLocatorService
import com.taltelin.mobile.storelocator.domain.StoreMapper
import com.taltelin.mobile.user.service.CustomerProfileIntentService
import com.taltelin.mobile.util.app.ErrorResponse

import java.io.IOException

import javax.inject.Inject

class StoreRepo @Inject constructor(
    private val taltelinContext: TaltelinContext,
    private val storeLocatorApi: StoreLocatorService,
    private val preferredStoreApi: PreferredStoreApi
) {
    /**
     * storeLookup answers with one of the two lookup methods, and setStoreAsPreferred answers with
     * onPreferredStoreUpdated or onFailure.
     */
    interface StoreRepoCallback {
        fun onStoreLookupSuccess(storeContract: StoreContract?)
        fun onStoreLookupFailed()
        fun onPreferredStoreUpdated()
        fun onFailure(errorMess: String)
    }

    fun storeLookup(
        banner: String,
        division: String,
        storeNumber: String,
        storeRepoCallback: StoreRepoCallback
    ) {
        // storeInfo takes the store number before the division, which is the reverse of this
        // method's own parameter order.
        storeLocatorApi.storeInfo(banner, storeNumber, division).enqueue(
            object : Callback<StoreContract, ErrorResponse> {
                // A null response or an unsuccessful status is reported like a network failure. On
                // success, the body is passed as is to a callback that accepts a nullable
                // contract.
                override fun onResponse(response: Response<StoreContract, ErrorResponse>?) = when {
                    response == null || !response.isSuccessful -> {
                        storeRepoCallback.onStoreLookupFailed()
                    }
                    else -> {
                        val contract = response.body()
                        storeRepoCallback.onStoreLookupSuccess(contract)
                    }
                }

                override fun onFailure(e: IOException?) {
                    storeRepoCallback.onStoreLookupFailed()
                }
            }
        )
    }

    fun setStoreAsPreferred(taltelinStore: TaltelinStore, storeRepoCallback: StoreRepoCallback) {
        preferredStoreApi.setPreferredStore(
            taltelinContext.banner.bannerKey,
            PreferredStoreRequest(
                divisionNumber = taltelinStore.divisionNumber,
                storeNumber = taltelinStore.storeNumber
            )
        ).enqueue(
            object : Callback<Void, PreferredStoreErrorResponse> {
                override fun onResponse(response: Response<Void, PreferredStoreErrorResponse>?) = when {
                    response == null || !response.isSuccessful -> {
                        // With no error body or message, onFailure receives an empty string rather
                        // than null.
                        val message = response?.error()?.message ?: ""
                        storeRepoCallback.onFailure(message)
                    }
                    else -> {
                        // Local state changes only after the server accepts the update. The store
                        // manager records the store first, then the profile service starts, and
                        // the caller is notified last.
                        val storeManagerComponent = taltelinContext.getComponent(StoreManagerComponent::class.java)
                        storeManagerComponent.setPreferredStore(taltelinStore)
                        taltelinContext.applicationContext.startService(
                            CustomerProfileIntentService.buildGetCustomerProfileIntent(
                                taltelinContext.applicationContext,
                                taltelinContext.getComponent(FakeHandler::class.java)
                            )
                        )
                        storeRepoCallback.onPreferredStoreUpdated()
                    }
                }

                override fun onFailure(e: IOException?) {
                    // A failure without an exception message also yields an empty string.
                    val message = e?.message ?: ""
                    storeRepoCallback.onFailure(message)
                }
            }
        )
    }

    /**
     * Addresses carries several candidate matches, while Stores carries at least one mapped store.
     * An empty search gives NoResults, and a transport or HTTP error gives Failure.
     */
    sealed class FindStoresResult {
        data class Addresses(val addresses: List<SimilarLocationsContract.SimilarAddressesContract>) : FindStoresResult()
        data class Stores(val stores: List<TaltelinStore>) : FindStoresResult()
        object NoResults : FindStoresResult()
        object Failure : FindStoresResult()
    }

    interface FindStoresCallback {
        fun onResults(result: FindStoresResult)
    }

    /**
     * storeResults and zoomRadius are used only when the query resolves to exactly one address;
     * they are passed on to the coordinate search.
     */
    fun findStores(
        query: String,
        findStoresCallback: FindStoresCallback,
        storeResults: Int,
        zoomRadius: String
    ) {
        val banner = taltelinContext.banner
        storeLocatorApi
            .findSimilar(
                banner.bannerKey,
                query
            ).enqueue(
                object : Callback<SimilarLocationsContract, ErrorResponse> {
                    override fun onFailure(e: IOException?) {
                        findStoresCallback.onResults(FindStoresResult.Failure)
                    }

                    override fun onResponse(response: Response<SimilarLocationsContract, ErrorResponse>?) {
                        when {
                            // The when yields the result to deliver. It yields null when the
                            // single-address branch has handed delivery to the coordinate search,
                            // so ?.let skips the callback and the caller hears only once.
                            response == null || !response.isSuccessful -> FindStoresResult.Failure
                            else -> {
                                val body = response.body()
                                val similarAddresses = body.similarAddresses
                                // A null list and an empty list both give NoResults. For example,
                                // 0 matches gives NoResults, 1 match starts a store search at its
                                // coordinates, and 3 matches returns all three as Addresses.
                                if (similarAddresses == null || similarAddresses.isEmpty()) {
                                    FindStoresResult.NoResults
                                } else if (similarAddresses.size == 1) {
                                    // A single match searches stores around it directly
                                    val address = similarAddresses[0]
                                    // The storeResults count is converted to text for the
                                    // coordinate search; for example, 10 becomes "10". This search
                                    // uses ALL_SUPERMARKETS as its banner filter, while the banner
                                    // key still comes from the context.
                                    findStores(
                                        address.latitude,
                                        address.longitude,
                                        bannerFilter = ALL_SUPERMARKETS,
                                        maxResults = storeResults.toString(),
                                        radius = zoomRadius,
                                        findStoresCallback = findStoresCallback
                                    )
                                    null
                                } else {
                                    FindStoresResult.Addresses(similarAddresses)
                                }
                            }
                        }?.let { findStoresCallback.onResults(it) }
                    }
                }
            )
    }

    /**
     * Every parameter is passed as a string. Filter and departments default to empty, and
     * storeType and open24Hours default to null.
     */
    fun findStores(
        latitude: String,
        longitude: String,
        filter: String = "",
        bannerFilter: String,
        maxResults: String,
        storeType: String? = null,
        open24Hours: String? = null,
        departments: String = "",
        radius: String,
        findStoresCallback: FindStoresCallback
    ) {
        val banner = taltelinContext.banner
        storeLocatorApi
            .searchNearLocation(
                banner.bannerKey,
                latitude,
                longitude,
                filter,
                bannerFilter,
                maxResults,
                storeType,
                open24Hours,
                departments,
                radius
            ).enqueue(
                object : Callback<StoreResultsContract, ErrorResponse> {
                    override fun onFailure(e: IOException?) {
                        findStoresCallback.onResults(FindStoresResult.Failure)
                    }

                    override fun onResponse(response: Response<StoreResultsContract, ErrorResponse>?) =
                        when {
                            response == null || !response.isSuccessful -> FindStoresResult.Failure
                            else -> {
                                val storeContract = response.body()
                                // Each returned contract is converted with Store.from and then
                                // mapped to a TaltelinStore, keeping the server's order.
                                val mapper = StoreMapper()
                                val taltelinStores = ArrayList<TaltelinStore>()
                                storeContract.storeContracts.forEach { store ->
                                    val taltelinStore = mapper.map(Store.from(store))
                                    taltelinStores.add(taltelinStore)
                                }
                                // A successful response with no stores gives NoResults rather than
                                // an empty Stores result.
                                if (taltelinStores.isEmpty()) {
                                    FindStoresResult.NoResults
                                } else {
                                    FindStoresResult.Stores(taltelinStores)
                                }
                            }
                        }.let { findStoresCallback.onResults(it) }
                }
            )
    }

    companion object {
        /**
         * Banner filter used by the chained coordinate search after a single address match.
         */
        const val ALL_SUPERMARKETS = "AllSupermarkets"
    }
}
