package com.taltelin.mobile.instore

import com.dranotia.standin.BackendStandIn
import com.taltelin.mobile.banner.Banners
import com.taltelin.mobile.configuration.ConfigurationClient
import com.taltelin.mobile.configuration.ConfigurationComponent
import com.taltelin.mobile.context.TaltelinContext
import com.taltelin.mobile.context.TaltelinVersion
import com.taltelin.mobile.instore.utils.InStoreComponentUtils
import com.taltelin.mobile.instore.utils.InStorePreferences
import com.taltelin.mobile.instore.utils.InStoreSwitcher
import com.taltelin.mobile.mobileserviceselector.client.dto.ConfigurationFeature
import com.taltelin.mobile.polygongeofences.api.InStoreImdfEnabledStores
import com.taltelin.mobile.store.model.StoreId
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The in-store mode decisions: whether the store's map shows and search goes to the map, from the
 * bootstrap flag, the in-store session and the banner's mapped stores (served by the stand-in),
 * and when an in-store session lapses.
 */
@RunWith(RobolectricTestRunner::class)
class InStoreModeRulesTest {

    private lateinit var server: BackendStandIn
    private lateinit var taltelinContext: TaltelinContext
    private lateinit var preferences: InStorePreferences
    private lateinit var utils: InStoreComponentUtils

    @Before
    fun setUp() {
        server = BackendStandIn.start(0)
        val application = RuntimeEnvironment.getApplication()
        taltelinContext = TaltelinContext(application, Banners.DRANOTIA, TaltelinVersion("33.0", "1"))
        taltelinContext.componentManager.registerComponent(ConfigurationClient::class.java)
        val mappedStores = Retrofit.Builder()
            .baseUrl(server.baseUrl())
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(InStoreImdfEnabledStores::class.java)
        preferences = InStorePreferences(application, taltelinContext)
        utils = InStoreComponentUtils(
            preferences, taltelinContext.getComponent(ConfigurationComponent::class.java),
            Banners.DRANOTIA, mappedStores
        )
    }

    @After
    fun tearDown() {
        server.stop()
    }

    private fun mapFeature(enabled: Boolean) =
        taltelinContext.getComponent(ConfigurationClient::class.java)
            .updateBootstrapFeatures(listOf(ConfigurationFeature("inStoreModeMapAndroid", enabled)))

    @Test
    fun theMapShowsOnlyForAMappedStoreOfTheBannerWithTheFeatureOn() = runBlocking {
        mapFeature(true)
        assertTrue(utils.shouldShowMap(StoreId("620", "00001")))
        assertFalse(utils.shouldShowMap(StoreId("620", "00002")))
        assertFalse(utils.shouldShowMap(StoreId("621", "00001")))
        assertFalse(utils.shouldShowMap(null))

        mapFeature(false)
        assertFalse(utils.shouldShowMap(StoreId("620", "00001")))
    }

    @Test
    fun searchGoesToTheMapOnlyInStoreAndWithoutAMapError() = runBlocking {
        mapFeature(true)
        val mapped = StoreId("620", "00001")
        assertFalse(utils.shouldSendToMapSearch(mapped))

        utils.isInStoreActive = true
        assertTrue(utils.shouldSendToMapSearch(mapped))

        utils.hasMapError = true
        assertFalse(utils.shouldSendToMapSearch(mapped))

        preferences.clearInStoreSessionPrefs()
        assertFalse(utils.isInStoreActive)
        assertFalse(utils.hasMapError)
    }

    @Test
    fun theInStoreFlagTravelsInTheIntentAndSavedStateWins() {
        val intent = utils.buildGenericIntent<AppCompatActivity>(RuntimeEnvironment.getApplication())
        val opened = Robolectric.buildActivity(AppCompatActivity::class.java, intent).get()
        assertTrue(utils.handleOnCreate(opened))

        val saved = Bundle()
        utils.saveTo(false, saved)
        assertFalse(utils.handleOnCreate(opened, saved))
        assertFalse(utils.handleOnCreate(Robolectric.buildActivity(AppCompatActivity::class.java).get()))
    }

    @Test
    fun anInStoreSessionLapsesAfterTheReEnterMinutesWithoutInteraction() {
        preferences.setInStore(true)
        assertTrue(preferences.isInStoreSessionValid())

        taltelinContext.preferencesManager.setLong(
            "inStore.lastUserInteraction", System.currentTimeMillis() - 31 * 60_000L
        )
        assertFalse(preferences.isInStoreSessionValid())

        preferences.postUserInteraction()
        assertTrue(preferences.isInStoreSessionValid())
    }

    @Test
    fun aUsersOwnExitEndsTheSessionAndIsRememberedUntilTheModeStartsAgain() {
        val switcher = InStoreSwitcher(preferences)
        switcher.startInStoreMode()
        assertTrue(switcher.isInStore())
        assertFalse(switcher.hasInStoreExpired())

        switcher.userExitInStoreMode()
        assertFalse(switcher.isInStore())
        assertTrue(switcher.hasInStoreExpired())
        assertTrue(switcher.hasUserManuallyExited())

        switcher.startInStoreMode()
        assertFalse(switcher.hasUserManuallyExited())
        switcher.stopInStoreMode()
        assertFalse(switcher.isInStore())
        assertFalse(switcher.hasUserManuallyExited())
    }
}
