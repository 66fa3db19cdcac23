package com.taltelin.mobile.instore.utils

import com.google.android.gms.maps.model.LatLng
import com.taltelin.mobile.context.TaltelinPreferencesManager
import com.taltelin.mobile.modality.ModalityType
import com.taltelin.mobile.modality.data.UserModalityManager
import com.taltelin.mobile.modality.domain.Modality
import com.taltelin.mobile.modality.domain.ModalityOptionsResult
import com.taltelin.mobile.modality.service.LAFServiceManager
import com.taltelin.mobile.modality.utils.ModalityConverter
import com.taltelin.mobile.modality.utils.ModalityPrefsParser
import com.taltelin.mobile.store.model.StoreId
import com.taltelin.mobile.store.utils.distanceTo
import javax.inject.Inject
import javax.inject.Singleton
import com.taltelin.mobile.store.model.Location as StoreLocation

/**
 * The in-store modalities of the stores the user comes to: finds the one of a place or of a
 * store, keeps those found for the next look-up, makes one the active modality on entering a
 * store and gives the user's own modality back on leaving.
 */
@Singleton
class InStoreModalityManager @Inject constructor(
    private val lafServiceManager: LAFServiceManager,
    private val userModalityManager: UserModalityManager,
    private val modalityConverter: ModalityConverter,
    private val modalityPrefsParser: ModalityPrefsParser,
    private val preferencesManager: TaltelinPreferencesManager
) {

    companion object {
        /** The type of the modality that was active before in-store mode began. */
        const val PREFERRED_MODALITY_TYPE_KEY = "InStorePreferredModalityType"
    }

    /** The in-store modalities found so far, by store. */
    private val cachedModalities = LinkedHashMap<StoreId, Modality>()

    /**
     * The cached in-store modality whose store is nearest to [latLng], or null when none is
     * cached with a store location.
     */
    fun getModalityFromCache(latLng: LatLng): Modality? {
        val here = StoreLocation(latLng.latitude, latLng.longitude)
        return synchronized(cachedModalities) { cachedModalities.values.toList() }
            .mapNotNull { modality -> modality.storeDetails?.location?.let { Pair(modality, here.distanceTo(it)) } }
            .minByOrNull { it.second }
            ?.first
    }

    /**
     * The in-store modality of the store nearest to [latLng] by the modality service (its
     * distance in miles), or null when the service has none or fails.
     */
    suspend fun getModalityFromService(latLng: LatLng): Modality? =
        inStoreModalities(
            lafServiceManager.getModalityOptionsByLatLong(latLng.latitude, latLng.longitude, listOf(ModalityType.IN_STORE))
        ).minByOrNull { it.distance }

    /**
     * The in-store modality of a store: the cached one, else the modality service's.
     */
    suspend fun findModalityFromStoreId(storeId: StoreId): Modality? =
        synchronized(cachedModalities) { cachedModalities[storeId] }
            ?: inStoreModalities(
                lafServiceManager.getModalityOptionsByDivStore(storeId.division + storeId.store, listOf(ModalityType.IN_STORE))
            ).firstOrNull { it.storeId == storeId }

    /**
     * Makes [modality] the active one, first remembering the type of the modality it replaces
     * (unless that was in store already).
     */
    suspend fun updateModality(modality: Modality) {
        val active = userModalityManager.activeModality
        if (active != null && active.modalityType != ModalityType.IN_STORE) {
            preferencesManager.setString(PREFERRED_MODALITY_TYPE_KEY, active.modalityType.aLayerSerializedName)
        }
        userModalityManager.setActiveModality(modality)
    }

    /**
     * Makes the modality that was active before in-store mode the active one again, if the user
     * still has it.
     */
    suspend fun restorePreferredStoreModality() {
        val preferredType = ModalityType.fromSerializedName(
            preferencesManager.getString(PREFERRED_MODALITY_TYPE_KEY, "")
        ) ?: return
        val preferred = modalityPrefsParser.retrieveModalities().firstOrNull { it.modalityType == preferredType }
            ?: return
        userModalityManager.setActiveModality(preferred)
        preferencesManager.remove(PREFERRED_MODALITY_TYPE_KEY)
    }

    private fun inStoreModalities(result: ModalityOptionsResult): List<Modality> {
        if (result !is ModalityOptionsResult.OptionsResponseContract) return emptyList()
        val modalities = modalityConverter.fromOptionsContract(result.responseContract)
            .filter { it.modalityType == ModalityType.IN_STORE }
        synchronized(cachedModalities) {
            modalities.forEach { modality -> modality.storeId?.let { cachedModalities[it] = modality } }
        }
        return modalities
    }
}
