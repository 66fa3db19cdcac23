/*
 * Wraps the modality endpoints of the remote API. It looks up modality options by postal code,
 * store address, location id or coordinates, reads the user's modality preferences and sets the
 * active modality. Each public option lookup builds a JSON body in a helper, runs the blocking
 * call on the IO dispatcher, then narrows the returned contract to the requested modality types.
 * Preference reads and active-modality writes both go through updateModalityPrefsStorage, which
 * caches the raw response JSON and, when a trusted active modality is present, replaces the
 * repository rows. Setting the active modality sends that cached JSON back, so preferences must be
 * stored once before a set can succeed; afterwards the matching active modality goes to every
 * injected ModalityChangedAction.
 */
package com.taltelin.mobile.modality.service

import androidx.lifecycle.LifecycleObserver
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.taltelin.mobile.context.TaltelinPreferencesManager
import com.taltelin.mobile.error.ALayerErrorResponse
import com.taltelin.mobile.http.Response
import com.taltelin.mobile.modality.ModalityChangedAction
import com.taltelin.mobile.modality.ModalityType
import com.taltelin.mobile.modality.api.ModalityApi
import com.taltelin.mobile.modality.domain.ActiveModality
import com.taltelin.mobile.modality.domain.Address as ModalityAddress
import com.taltelin.mobile.modality.domain.Destination
import com.taltelin.mobile.modality.domain.Modality
import com.taltelin.mobile.modality.domain.ModalityOptionsResult
import com.taltelin.mobile.modality.domain.ModalityPreferenceRequest
import com.taltelin.mobile.modality.domain.SetActiveModalityRequest
import com.taltelin.mobile.modality.domain.contract.ModalitiesContract
import com.taltelin.mobile.modality.domain.contract.ModalityOptionsResponseContract
import com.taltelin.mobile.modality.domain.contract.ModalityResult
import com.taltelin.mobile.modality.domain.contract.ModalityResult.Failure
import com.taltelin.mobile.modality.domain.contract.ModalityResult.Modalities
import com.taltelin.mobile.modality.room.ModalityRepository
import com.taltelin.mobile.modality.utils.ModalityConverter
import com.taltelin.mobile.modality.utils.ModalityPrefsParser
import com.taltelin.mobile.store.model.Address
import dagger.Reusable
import java.io.IOException
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Keeps no mutable state of its own: persisted state lives in the prefs parser, the preferences
 * manager and the repository, and modalityChangeActions is the Dagger-injected set of listeners
 * told about a newly active modality.
 */
@Reusable
class LAFServiceManager @Inject constructor(
    private val modalityApi: ModalityApi,
    private val modalityPrefsParser: ModalityPrefsParser,
    private val modalityConverter: ModalityConverter,
    private val taltelinPreferencesManager: TaltelinPreferencesManager,
    private val modalityRepository: ModalityRepository,
    private val modalityChangeActions: Set<@JvmSuppressWildcards ModalityChangedAction>
) : LifecycleObserver {

    /**
     * Makes a service call to A-layer's getModalityOptions endpoint for a given zip code.
     *
     * @param postalCode The zip code to retrieve modality options for.
     * @return A result object containing the availability of modality options for the zip code.
     */
    suspend fun getModalityOptionsByPostalCode(
        postalCode: String,
        modalityTypes: List<ModalityType>? = null
    ): ModalityOptionsResult = withContext(Dispatchers.IO) {
        val result = getModalityOptionsByPostal(postalCode)
        // An AddressValidationFailure from a postal lookup lands in the else branch and becomes a
        // Failure with no status code or message.
        when (result) {
            is ModalityOptionsResult.Failure -> result
            is ModalityOptionsResult.OptionsResponseContract -> {
                // With modalityTypes null the contract passes through unchanged; otherwise only
                // the listed sections survive, e.g. [PICKUP] keeps store details and pickup
                // modalities and nulls in-store, delivery and ship.
                ModalityOptionsResult.OptionsResponseContract(
                    filterOptionsResponseContract(
                        modalityOptionsResponseContract = result.responseContract,
                        modalityTypes = modalityTypes
                    )
                )
            }
            else -> ModalityOptionsResult.Failure()
        }
    }

    /**
     * Makes a service call to A-layer's getModalityOptions endpoint for a given store address.
     *
     * @param address The address to retrieve modality options for.
     * @param modalityType The modality type for which to retrieve options.
     * @return A result object containing the modality options for the address.
     */
    suspend fun getModalityOptionsByStoreAddress(
        address: Address,
        modalityType: ModalityType
    ): ModalityOptionsResult = withContext(Dispatchers.IO) {
        // DELIVERY and SHIP addresses are flagged proPlus, while IN_STORE and PICKUP are not.
        val modalityAddress = storeAddressToModalityAddress(
            address = address,
            modalityType = modalityType
        )
        val result = getModalityOptionsByAddress(modalityAddress)
        // Unlike the postal, location-id and coordinate lookups, this one returns
        // AddressValidationFailure to the caller with its status code and message.
        when (result) {
            is ModalityOptionsResult.Failure,
            is ModalityOptionsResult.AddressValidationFailure -> result
            is ModalityOptionsResult.OptionsResponseContract -> {
                // Always narrowed to the single requested type.
                ModalityOptionsResult.OptionsResponseContract(
                    filterOptionsResponseContract(
                        modalityOptionsResponseContract = result.responseContract,
                        modalityTypes = listOf(modalityType)
                    )
                )
            }
            else -> ModalityOptionsResult.Failure()
        }
    }

    /**
     * Makes a service call to A-layer's getModalityOptions endpoint for a given divStore number.
     *
     * @param divStore The div store number to retrieve modality options for.
     * @return A result object containing the availability of modality options for the divStore number.
     */
    suspend fun getModalityOptionsByDivStore(
        divStore: String,
        modalityTypes: List<ModalityType>? = null
    ): ModalityOptionsResult = withContext(Dispatchers.IO) {
        // The div store number is sent as the request's locationId.
        val result = getModalityOptionsByLocationId(divStore)
        when (result) {
            is ModalityOptionsResult.Failure -> result
            is ModalityOptionsResult.OptionsResponseContract -> {
                ModalityOptionsResult.OptionsResponseContract(
                    filterOptionsResponseContract(
                        modalityOptionsResponseContract = result.responseContract,
                        modalityTypes = modalityTypes
                    )
                )
            }
            else -> ModalityOptionsResult.Failure()
        }
    }

    /**
     * Makes a service call to A-layer's getModalityOptions endpoint for a given lat and long
     *
     * @param lat The latitude to retrieve modality options for.
     * @param long the longitude to retrieve modality options for.
     * @return A result object containing the availability of modality options for the lat and long.
     */
    suspend fun getModalityOptionsByLatLong(
        lat: Double,
        long: Double,
        modalityTypes: List<ModalityType>? = null
    ): ModalityOptionsResult = withContext(Dispatchers.IO) {
        val result = getModalityOptionsByLatLongCords(lat, long)
        when (result) {
            is ModalityOptionsResult.Failure -> result
            is ModalityOptionsResult.OptionsResponseContract -> {
                ModalityOptionsResult.OptionsResponseContract(
                    filterOptionsResponseContract(
                        modalityOptionsResponseContract = result.responseContract,
                        modalityTypes = modalityTypes
                    )
                )
            }
            else -> ModalityOptionsResult.Failure()
        }
    }

    /**
     * Makes a service call to A-layer's setActiveModality endpoint.
     *
     * @param selectedModality Modality types in Alayer layer.
     * @return A result object containing the status of the requested modality preference change.
     */
    suspend fun setActiveModality(
        selectedModality: ModalitiesContract
    ): ModalityResult {
        // Fails without a network call when no preferences are cached; a successful response is
        // already written to storage inside this call.
        val result = putModalityPreferencesToService(
            selectedModality.destination,
            selectedModality.modalityType
        )
        // Failures are returned as they are and notify no listener.
        if (result !is ModalityResult.Modalities) {
            return result
        }
        // Listeners hear only of a modality of the requested type that the server marks active; if
        // the response has none, the Modalities result is still returned but nobody is notified.
        result.modalities
            .firstOrNull { modality ->
                modality.isActiveModality &&
                    modality.modalityType == selectedModality.modalityType
            }
            ?.apply {
                modalityChangeActions.forEach { action ->
                    action.onModalityChanged(this)
                }
            }
        return result
    }

    /**
     * Gets the address with modality options for a given modality type.
     *
     * @param modalityType The modality type for which to retrieve address and modality details.
     * @return A pair containing the address and the active modality, or null if no address is found.
     */
    suspend fun getAddressWithModalityOptions(
        modalityType: ModalityType
    ): Pair<ModalityAddress, Modality?>? {
        // Uses the address cached for this type in the stored preferences JSON; with none cached,
        // the lookup returns null and makes no network call.
        val address = modalityPrefsParser.retrieveAddressForModalityType(
            modalityType = modalityType.aLayerSerializedName,
        ) ?: return null

        // Without a postal code, the address comes back with no modality and nothing is fetched.
        val postalCode = address.postalCode ?: return Pair(address, null)

        // Filtering to just this type means getModalitiesContract below only sees this type's
        // section.
        val optionsResult = getModalityOptionsByPostalCode(postalCode, listOf(modalityType))
        return when (optionsResult) {
            is ModalityOptionsResult.AddressValidationFailure -> Pair(address, null)
            is ModalityOptionsResult.Failure -> Pair(address, null)
            is ModalityOptionsResult.OptionsResponseContract -> {
                // Takes the first in-store or pickup option, or the single delivery or ship
                // option; if none exists, the result is the address with a null modality.
                val modalitiesContract = getModalitiesContract(
                    optionsResult.responseContract,
                    modalityType
                ) ?: return Pair(address, null)
                // This is a write, not just a read: it changes the active modality on the service,
                // rewrites the cached preferences and notifies the change actions.
                val modalityResult = setActiveModality(modalitiesContract)
                when (modalityResult) {
                    is ModalityResult.Modalities -> {
                        // Uses the same selection rule as setActiveModality, so the returned
                        // modality is the one the listeners received, or null when the response
                        // has no active modality of this type.
                        val activeModality = modalityResult.modalities
                            .firstOrNull {
                                it.isActiveModality &&
                                    it.modalityType == modalityType
                            }
                        Pair(address, activeModality)
                    }
                    is ModalityResult.Failure -> Pair(address, null)
                }
            }
        }
    }

    /**
     * Makes a service call to A-layer's getModalityPreferences endpoint.
     *
     * @return A result object containing the user's modality preferences.
     */
    suspend fun getModalityPreferences(
        postalCode: String? = null,
        lat: Double? = null,
        long: Double? = null
    ): ModalityResult = withContext(Dispatchers.IO) {
        // Throwable is caught, so any failure, including a missing body reaching the !! below or a
        // conversion error, ends as a Failure with no status code.
        try {
            val response = callModalityPreferences(postalCode, lat, long)
            return@withContext if (response.isSuccessful) {
                val modalityResult = modalityConverter.fromContract(
                    response.body()!!
                )

                // Keeps both the converted modalities and the raw JSON, because storage persists
                // the JSON and the repository persists the converted list.
                val result = Modalities(modalityResult, response.body()!!)
                // Storage is updated before the actions run, so an action that reads the stored
                // preferences already sees this response.
                updateModalityPrefsStorage(result)

                // Unlike setActiveModality, this passes on the first active modality of any type.
                result.modalities.firstOrNull { modality ->
                    modality.isActiveModality
                }
                    ?.apply {
                        modalityChangeActions.forEach { action ->
                            action.onModalityChanged(this)
                        }
                    }

                result
            } else {
                // HTTP failures keep the status code and message for the caller.
                Failure(statusCode = response.code(), errorMessage = response.message())
            }
        } catch (all: Throwable) {
            Failure()
        }
    }

    private fun getModalitiesContract(
        modalityOptionsResponseContract: ModalityOptionsResponseContract,
        modalityType: ModalityType
    ) = when (modalityType) {
        // In-store and pickup arrive as lists and the first entry is used; a null or empty list
        // gives null.
        ModalityType.IN_STORE -> modalityOptionsResponseContract.inStoreModalities?.firstOrNull()
        ModalityType.PICKUP -> modalityOptionsResponseContract.pickupModalities?.firstOrNull()
        // Delivery and ship are single objects and are returned as they are, possibly null.
        ModalityType.DELIVERY -> modalityOptionsResponseContract.deliveryModality
        ModalityType.SHIP -> modalityOptionsResponseContract.shipModality
    }

    private fun storeAddressToModalityAddress(
        address: Address,
        modalityType: ModalityType
    ): ModalityAddress {
        val proPlus = modalityType == ModalityType.DELIVERY || modalityType == ModalityType.SHIP
        // Arguments are positional: the address lines go in as streetAddress followed by
        // addressLine2, and the third field is always null.
        return ModalityAddress(
            listOf(address.streetAddress, address.addressLine2),
            address.city,
            null,
            address.postalCode,
            address.state,
            proPlus,
            address.countryCode
        )
    }

    /* Location */

    internal suspend fun getModalityOptionsByPostal(
        postalCode: String
    ): ModalityOptionsResult = withContext(Dispatchers.IO) {
        // Builds {"address":{"postalCode":<code>}}; the postal code is not checked here and is
        // sent exactly as given.
        val addressJsonObject = JsonObject().apply {
            addProperty("postalCode", postalCode)
        }
        val bodyObject = JsonObject().apply {
            add("address", addressJsonObject)
        }
        getModalityOptions(bodyObject)
    }

    internal suspend fun getModalityOptionsByAddress(
        address: ModalityAddress
    ): ModalityOptionsResult = withContext(Dispatchers.IO) {
        // Gson serializes the address by reflection, so the JSON keys follow ModalityAddress's
        // fields or their serialized names.
        val addressJsonObject = Gson().toJsonTree(address)
        val bodyObject = JsonObject().apply {
            add("address", addressJsonObject)
        }
        getModalityOptions(bodyObject)
    }

    internal suspend fun getModalityOptionsByLocationId(
        locationId: String
    ): ModalityOptionsResult = withContext(Dispatchers.IO) {
        // Unlike the other bodies, locationId sits at the top level with no wrapper object.
        val locationIdJsonObject = JsonObject().apply {
            addProperty("locationId", locationId)
        }
        getModalityOptions(locationIdJsonObject)
    }

    internal suspend fun getModalityOptionsByLatLongCords(
        lat: Double,
        long: Double
    ): ModalityOptionsResult = withContext(Dispatchers.IO) {
        // Produces {"location":{"lat":...,"lng":...}}; the longitude key is lng.
        val locationObject = JsonObject().apply {
            addProperty("lat", lat)
            addProperty("lng", long)
        }
        val bodyObject = JsonObject().apply {
            add("location", locationObject)
        }
        getModalityOptions(bodyObject)
    }

    /**
     * Blocking: call.execute() runs on the calling thread, which is why every caller first
     * switches to Dispatchers.IO.
     */
    private fun getModalityOptions(nextBody: JsonObject): ModalityOptionsResult {
        try {
            val call = modalityApi.getModalityOptions(nextBody)
            val response = call.execute()
            return if (response.isSuccessful) {
                // On success the response is unwrapped down to its nested modalityDataContract.
                ModalityOptionsResult.OptionsResponseContract(
                    response.body()!!.modalityOptionsContract.modalityDataContract
                )
            } else {
                // The error body is read for its code; a missing error body or code makes
                // errorCode null, which falls to the plain Failure.
                val errorCode = response.error()?.errors?.code
                if (errorCode == ADDRESS_VALIDATION_ERROR_CODE) {
                    ModalityOptionsResult.AddressValidationFailure(
                        response.code(), response.message()
                    )
                } else {
                    ModalityOptionsResult.Failure(response.code(), response.message())
                }
            }
        } catch (e: IOException) { }
        // Reached only after an IOException is caught, so this Failure carries no status code or
        // message.
        return ModalityOptionsResult.Failure()
    }

    /* New Update Modality Preference */

    internal suspend fun putModalityPreferencesToService(
        destination: Destination,
        modalityType: ModalityType
    ): ModalityResult = withContext(Dispatchers.IO) {
        // Reads the preferences JSON cached by an earlier getModalityPreferences or set call; the
        // request sends it back together with the new active modality.
        val modalityPrefsObject = modalityPrefsParser.getModalityPrefsObject()
        if (modalityPrefsObject == null) {
            Failure(errorMessage = "No existing preferences")
        } else {
            val newActiveModality = ActiveModality(modalityType, destination)

            val setActiveModalityRequestRequest = SetActiveModalityRequest(
                activeModality = newActiveModality,
                modalityPreferences = modalityPrefsObject
            )

            // Only a successful response rewrites storage; a failure leaves the cached preferences
            // untouched.
            callSetActiveModality(setActiveModalityRequestRequest).also {
                if (it is Modalities) {
                    updateModalityPrefsStorage(it)
                }
            }
        }
    }

    /**
     * Parses the response the same way getModalityPreferences does, returning the converted
     * modalities together with the raw JSON body.
     */
    private fun callSetActiveModality(
        setActiveModalityRequestRequest: SetActiveModalityRequest
    ): ModalityResult {
        try {
            val call = modalityApi.updateModalityPreferencesV2(
                setActiveModalityRequestRequest
            )
            val response = call.execute()
            return if (response.isSuccessful) {
                val modalityResult = modalityConverter.fromContract(
                    response.body()!!
                )
                Modalities(modalityResult, response.body()!!)
            } else {
                Failure(response.code(), response.message())
            }
        } catch (e: IOException) { }

        // Reached only after an IOException, giving a Failure with no code or message.
        return Failure()
    }

    private fun callModalityPreferences(
        postalCode: String? = null,
        lat: Double? = null,
        long: Double? = null
    ): Response<JsonObject, ALayerErrorResponse> {
        // Sends the location-based request when both coordinates are given or the postal code is
        // non-empty; e.g. lat set, long null and no postal code falls to the plain request, which
        // sends no location at all.
        return when {
            (lat != null && long != null) || !postalCode.isNullOrEmpty() -> {
                val requestBody = ModalityPreferenceRequest.build(postalCode, lat, long)
                modalityApi.getModalityPreferencesWithLocation(requestBody).execute()
            }
            else -> modalityApi.getModalityPreferences().execute()
        }
    }

    /* Convert service result to model object and update storage */

    internal fun filterOptionsResponseContract(
        modalityOptionsResponseContract: ModalityOptionsResponseContract,
        modalityTypes: List<ModalityType>?
    ): ModalityOptionsResponseContract {
        // A null list means no filtering and returns the same instance; an empty list returns a
        // contract with every section null.
        if (modalityTypes == null) return modalityOptionsResponseContract
        // Starts with every section null and copies in only the requested ones; a duplicated type
        // just copies the same section again.
        val responseModalityOptionsResponseContract = ModalityOptionsResponseContract(null, null, null, null, null)
        modalityTypes.forEach {
            when (it) {
                ModalityType.IN_STORE -> {
                    // Store details are copied for in-store and pickup only, so a DELIVERY-only or
                    // SHIP-only filter leaves them null.
                    responseModalityOptionsResponseContract.storeDetailsContract =
                        modalityOptionsResponseContract.storeDetailsContract
                    responseModalityOptionsResponseContract.inStoreModalities =
                        modalityOptionsResponseContract.inStoreModalities
                }
                ModalityType.PICKUP -> {
                    responseModalityOptionsResponseContract.storeDetailsContract =
                        modalityOptionsResponseContract.storeDetailsContract
                    responseModalityOptionsResponseContract.pickupModalities =
                        modalityOptionsResponseContract.pickupModalities
                }
                ModalityType.DELIVERY -> {
                    responseModalityOptionsResponseContract.deliveryModality =
                        modalityOptionsResponseContract.deliveryModality
                }
                ModalityType.SHIP -> {
                    responseModalityOptionsResponseContract.shipModality =
                        modalityOptionsResponseContract.shipModality
                }
            }
        }
        return responseModalityOptionsResponseContract
    }

    private fun updateModalityPrefsStorage(modalityResult: Modalities) {
        // Only a trusted, active modality replaces the stored default modality state
        val isHeaderStoreChanged = modalityResult.modalities.any {
            it.isActiveModality && it.isTrustedSource
        }
        // The raw JSON is cached on every successful response, whatever the trust flags, so
        // putModalityPreferencesToService always sends the latest preferences.
        storeAsJson(modalityResult.jsonObject)
        if (isHeaderStoreChanged) {
            // Inside this branch the flag is always written as false.
            taltelinPreferencesManager.setBoolean("DEFAULT_MODALITY_STATE", !isHeaderStoreChanged)
            if (modalityResult.modalities.isNotEmpty()) {
                // Replaces every stored modality row with this response's list.
                modalityRepository.deleteAndInsertAll(modalityResult.modalities)
            }
        }
    }

    /**
     * A null response object is ignored, and the previous cache is kept.
     */
    private fun storeAsJson(responseObject: JsonObject?) {
        responseObject?.apply {
            modalityPrefsParser.setModalityPrefsObject(this)
        }
    }

    companion object {
        /**
         * Compared with the errors.code field of the error body in getModalityOptions.
         */
        private const val ADDRESS_VALIDATION_ERROR_CODE = "address_validation_fail_modality_options"
    }
}
