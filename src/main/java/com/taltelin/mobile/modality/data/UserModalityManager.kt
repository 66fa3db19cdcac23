package com.taltelin.mobile.modality.data

import com.taltelin.mobile.modality.ModalityType
import com.taltelin.mobile.modality.domain.Modality
import com.taltelin.mobile.modality.domain.ModalityOptionsResult
import com.taltelin.mobile.modality.domain.contract.ModalityResult
import com.taltelin.mobile.modality.service.LAFServiceManager
import com.taltelin.mobile.modality.utils.ModalityConverter
import com.taltelin.mobile.modality.utils.ModalityPrefsParser
import com.taltelin.mobile.store.model.Address
import dagger.Reusable
import javax.inject.Inject

/**
 * The user's modalities: fetches the modality preferences from the service (which stores them),
 * looks up the modality options of a place, makes a modality the active one, and answers the
 * active modality from the stored preferences.
 */
@Reusable
class UserModalityManager @Inject constructor(
    private val lafServiceManager: LAFServiceManager,
    private val modalityPrefsParser: ModalityPrefsParser,
    private val modalityConverter: ModalityConverter
) {

    /** The active modality of the stored preferences, or null before any were fetched. */
    val activeModality: Modality?
        get() = modalityPrefsParser.retrieveActiveModality()

    /**
     * Fetches the user's modality preferences and stores them.
     */
    suspend fun fetchModalities(): ModalityResult = lafServiceManager.getModalityPreferences()

    /**
     * Fetches the modality preferences for a place (a postal code or a map point) and stores them.
     * The service keeps a signed-in user's preferences and a guest's alike, by session.
     */
    @Suppress("UNUSED_PARAMETER")
    suspend fun getModalitiesForLocation(
        postalCode: String? = null,
        latitude: Double? = null,
        longitude: Double? = null,
        isGuest: Boolean = false
    ): ModalityResult = lafServiceManager.getModalityPreferences(postalCode, latitude, longitude)

    /**
     * The modalities of [modalityType] that serve the postal code [zipCode].
     */
    suspend fun getModalityOptionsByZipCode(zipCode: String?, modalityType: ModalityType): ModalityResult {
        if (zipCode.isNullOrEmpty()) {
            return ModalityResult.Failure(errorMessage = "No postal code")
        }
        return toModalityResult(lafServiceManager.getModalityOptionsByPostalCode(zipCode, listOf(modalityType)))
    }

    /**
     * The modalities of [modalityType] that serve [address].
     */
    suspend fun getModalityOptionsByStoreAddress(address: Address, modalityType: ModalityType): ModalityResult =
        toModalityResult(lafServiceManager.getModalityOptionsByStoreAddress(address, modalityType))

    /**
     * Makes [modality] the active one on the service and in the stored preferences.
     */
    suspend fun setActiveModality(modality: Modality): ModalityResult =
        lafServiceManager.setActiveModality(modalityConverter.toContract(modality))

    private fun toModalityResult(result: ModalityOptionsResult): ModalityResult = when (result) {
        is ModalityOptionsResult.OptionsResponseContract ->
            ModalityResult.Modalities(modalityConverter.fromOptionsContract(result.responseContract))
        is ModalityOptionsResult.Failure -> ModalityResult.Failure(result.errorCode, result.errorMessage)
        is ModalityOptionsResult.AddressValidationFailure ->
            ModalityResult.Failure(result.errorCode, result.errorMessage)
    }
}
