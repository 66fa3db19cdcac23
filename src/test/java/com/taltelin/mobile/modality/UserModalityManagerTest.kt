package com.taltelin.mobile.modality

import com.dranotia.standin.BackendStandIn
import com.taltelin.mobile.banner.Banners
import com.taltelin.mobile.configuration.ConfigurationClient
import com.taltelin.mobile.context.TaltelinPreferencesManager
import com.taltelin.mobile.http.ErrorHandlingCallAdapter
import com.taltelin.mobile.modality.api.ModalityApi
import com.taltelin.mobile.modality.data.LAFSelectors
import com.taltelin.mobile.modality.data.UserModalityManager
import com.taltelin.mobile.modality.domain.Modality
import com.taltelin.mobile.modality.domain.contract.ModalityResult
import com.taltelin.mobile.modality.room.ModalityRepository
import com.taltelin.mobile.modality.service.LAFServiceManager
import com.taltelin.mobile.modality.utils.ModalityConverter
import com.taltelin.mobile.modality.utils.ModalityPrefsParser
import com.taltelin.mobile.store.model.StoreId
import com.taltelin.mobile.toggle.Toggles
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The modality layer against the stand-in: the loading screen's fetch stores the preferences,
 * a chosen modality becomes the active one and is read back from the stored preferences.
 */
@RunWith(RobolectricTestRunner::class)
class UserModalityManagerTest {

    private lateinit var server: BackendStandIn
    private lateinit var api: ModalityApi
    private val changed = mutableListOf<Modality>()

    @Before
    fun setUp() {
        server = BackendStandIn.start(0)
        api = Retrofit.Builder()
            .baseUrl(server.baseUrl() + "/")
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(ErrorHandlingCallAdapter.Factory())
            .build()
            .create(ModalityApi::class.java)
    }

    @After
    fun tearDown() {
        server.stop()
    }

    /** A fresh graph over the app's stored preferences, as after a restart. */
    private fun manager(): Pair<UserModalityManager, LAFSelectors> {
        val preferences = TaltelinPreferencesManager(RuntimeEnvironment.getApplication())
        val converter = ModalityConverter()
        val parser = ModalityPrefsParser(preferences, converter)
        val action = object : ModalityChangedAction {
            override fun onModalityChanged(modality: Modality) {
                changed.add(modality)
            }
        }
        val service = LAFServiceManager(api, parser, converter, preferences, ModalityRepository(), setOf(action))
        val selectors = LAFSelectors(parser, Banners.DRANOTIA, Toggles(ConfigurationClient()))
        return Pair(UserModalityManager(service, parser, converter), selectors)
    }

    @Test
    fun fetchedPreferencesAreStoredAndTheChosenModalityIsReadBack() = runBlocking {
        val (manager, selectors) = manager()
        assertNull(selectors.activeModalityType())
        assertFalse(selectors.isCartEnabled())

        val fetched = manager.fetchModalities()
        assertTrue(fetched is ModalityResult.Modalities)
        assertEquals(ModalityType.PICKUP, selectors.activeModalityType())
        assertEquals(StoreId("620", "00001"), selectors.storeId())
        assertTrue(selectors.isCartEnabled())
        assertFalse(selectors.isCartEnabled(ModalityType.IN_STORE))
        assertEquals(ModalityType.PICKUP, changed.last().modalityType)

        val options = manager.getModalityOptionsByZipCode("80218", ModalityType.PICKUP)
        val nearest = (options as ModalityResult.Modalities).modalities.first()
        assertEquals("62000002", nearest.locationId)
        assertTrue(manager.setActiveModality(nearest) is ModalityResult.Modalities)
        val delivery = (manager.getModalityOptionsByZipCode("80305", ModalityType.DELIVERY)
            as ModalityResult.Modalities).modalities.single()
        manager.setActiveModality(delivery)

        val (restarted, restartedSelectors) = manager()
        assertEquals(ModalityType.DELIVERY, restarted.activeModality?.modalityType)
        assertEquals("80305", restartedSelectors.postalCode())
        assertEquals(StoreId("620", "00002"), restartedSelectors.storeId(ModalityType.PICKUP))
        assertTrue(restartedSelectors.isModalityTrusted(ModalityType.PICKUP))
        assertEquals(ModalityType.DELIVERY, changed.last().modalityType)
    }

    @Test
    fun unknownPlacesAndAMissingPostalCodeFail() = runBlocking {
        val (manager, selectors) = manager()
        assertTrue(manager.getModalityOptionsByZipCode("00000", ModalityType.PICKUP) is ModalityResult.Failure)
        assertTrue(manager.getModalityOptionsByZipCode(null, ModalityType.PICKUP) is ModalityResult.Failure)
        // Setting a modality needs stored preferences to send back.
        val pickup = Modality(null, ModalityType.PICKUP, com.taltelin.mobile.modality.domain.Destination("62000001"))
        assertTrue(manager.setActiveModality(pickup) is ModalityResult.Failure)
        assertNull(selectors.storeId())
    }
}
