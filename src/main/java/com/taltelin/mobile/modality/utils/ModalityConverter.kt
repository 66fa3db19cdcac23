package com.taltelin.mobile.modality.utils

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.taltelin.mobile.modality.domain.Modality
import com.taltelin.mobile.modality.domain.contract.ModalitiesContract
import com.taltelin.mobile.modality.domain.contract.ModalityOptionsResponseContract
import dagger.Reusable
import javax.inject.Inject

/**
 * Turns the A-layer's modality JSON into Modality objects.
 */
@Reusable
class ModalityConverter @Inject constructor() {

    private val gson = Gson()

    /**
     * The modalities of a modality preferences answer ({"modalities": [...]}); an entry without a
     * known type or a destination is skipped.
     */
    fun fromContract(preferences: JsonObject): List<Modality> {
        val entries = preferences.getAsJsonArray(MODALITIES) ?: return emptyList()
        return entries.mapNotNull { entry ->
            if (!entry.isJsonObject) return@mapNotNull null
            val contract: ModalitiesContract? = gson.fromJson(entry, ModalitiesContract::class.java)
            contract?.let { fromContract(it) }
        }
    }

    /**
     * The modality of one entry, or null when it names no known type or no destination.
     */
    @Suppress("SENSELESS_COMPARISON")
    fun fromContract(contract: ModalitiesContract): Modality? {
        // Gson fills absent fields with null whatever Kotlin declares.
        if (contract.modalityType == null || contract.destination == null) return null
        return Modality(
            id = contract.id,
            modalityType = contract.modalityType,
            destination = contract.destination,
            isActiveModality = contract.isActive,
            isTrustedSource = contract.isTrustedSource,
            isCartEnabled = contract.isCartEnabled,
            storeDetails = contract.storeDetails,
            customerDisplayString = contract.customerDisplayString,
            distance = contract.distance
        )
    }

    /**
     * Every modality of an options answer: in store, pickup, delivery, then ship.
     */
    fun fromOptionsContract(options: ModalityOptionsResponseContract): List<Modality> =
        (options.inStoreModalities.orEmpty() + options.pickupModalities.orEmpty() +
            listOfNotNull(options.deliveryModality, options.shipModality))
            .mapNotNull { fromContract(it) }

    /**
     * The entry that setActiveModality sends for a modality.
     */
    fun toContract(modality: Modality): ModalitiesContract = ModalitiesContract(
        id = modality.id,
        modalityType = modality.modalityType,
        destination = modality.destination,
        isActive = modality.isActiveModality,
        isTrustedSource = modality.isTrustedSource,
        isCartEnabled = modality.isCartEnabled,
        storeDetails = modality.storeDetails,
        customerDisplayString = modality.customerDisplayString,
        distance = modality.distance
    )

    companion object {
        const val MODALITIES = "modalities"
    }
}
