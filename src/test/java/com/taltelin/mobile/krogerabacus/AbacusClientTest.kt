package com.taltelin.mobile.krogerabacus

import android.app.Application
import android.content.Context
import com.dranotia.standin.BackendStandIn
import com.taltelin.analytics.scenarios.NonCustomerFacingServiceError
import com.taltelin.bedrock.telemetry.Telemeter
import com.taltelin.mobile.abacus.CoordinatorConfiguration
import com.taltelin.mobile.abacus.Environment
import com.taltelin.mobile.abacus.Variant
import com.taltelin.mobile.banner.Banners
import com.taltelin.mobile.bootstrap.domain.BootstrapFeatureWrapper.BootstrapFeature
import com.taltelin.mobile.bootstrap.domain.BootstrapFeatureWrapper.BootstrapFeature.EXPERIMENT_SEARCH_POPULARITY
import com.taltelin.mobile.configuration.ConfigurationClient
import com.taltelin.mobile.context.TaltelinContext
import com.taltelin.mobile.context.TaltelinContextProvider
import com.taltelin.mobile.context.TaltelinVersion
import com.taltelin.mobile.mobileserviceselector.client.dto.ConfigurationFeature
import com.taltelin.mobile.toggle.Toggles
import com.taltelin.mobile.util.app.ApplicationEnvironmentComponent
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The experiment client against the stand-in: the bootstrap feature gates an experiment, the
 * service's assignment by the installation's id is kept and stable, an ended experiment puts the
 * user back in control, and an unreachable service leaves the kept variant and reports once.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = AbacusClientTest.App::class)
class AbacusClientTest {

    /** The app as far as the client needs it: its context, whose environment is the stand-in's. */
    class App : Application(), TaltelinContextProvider {
        private val context by lazy { TaltelinContext(this, Banners.DRANOTIA, TaltelinVersion("33.0", "1")) }
        override fun getTaltelinContext(): TaltelinContext = context
    }

    private lateinit var server: BackendStandIn
    private val configurationClient = ConfigurationClient()
    private val reported = mutableListOf<NonCustomerFacingServiceError>()
    private val errorCache = ErrorCache()

    @Before
    fun setUp() {
        server = BackendStandIn.start(0)
        System.setProperty(ApplicationEnvironmentComponent.WEB_SERVICE_URL_PROPERTY, server.baseUrl() + "/")
    }

    @After
    fun tearDown() {
        server.stop()
        System.clearProperty(ApplicationEnvironmentComponent.WEB_SERVICE_URL_PROPERTY)
    }

    private fun client(): AbacusClient {
        val context = RuntimeEnvironment.getApplication()
        val logger = AbacusLogger(
            TelemeterProxy(object : Telemeter {
                override fun record(metron: Any) {
                    reported.add(metron as NonCustomerFacingServiceError)
                }
            }),
            Toggles(configurationClient), errorCache, ErrorConverter(), ScenarioFactory()
        )
        return AbacusClient(
            CoordinatorConfiguration(context, logger, environment = Environment.PRODUCTION, banner = "dranotia"),
            configurationClient, errorCache
        )
    }

    private fun turnOn(vararg features: BootstrapFeature) {
        configurationClient.updateBootstrapFeatures(features.map { ConfigurationFeature(it.bootstrapKey, true) })
    }

    private fun installAs(unitId: String) {
        RuntimeEnvironment.getApplication().getSharedPreferences("abacus_production_dranotia", Context.MODE_PRIVATE)
            .edit().clear().putString("unitId", unitId).commit()
    }

    @Test
    fun aGatedOffExperimentIsControlAndAnAssignmentIsStableByInstallation() {
        installAs("unit-1")
        assertEquals(Variant.CONTROL, client().getVariant(AbacusExperiment.SEARCH_POPULARITY, EXPERIMENT_SEARCH_POPULARITY))

        turnOn(EXPERIMENT_SEARCH_POPULARITY)
        val variants = (1..20).map { unit ->
            installAs("unit-$unit")
            val first = client().getVariant(AbacusExperiment.SEARCH_POPULARITY, EXPERIMENT_SEARCH_POPULARITY)
            assertEquals(first, client().getVariant(AbacusExperiment.SEARCH_POPULARITY, EXPERIMENT_SEARCH_POPULARITY))
            first
        }.toSet()
        // the stand-in's weights split the units between control and variant a
        assertEquals(setOf(Variant.CONTROL, Variant.A), variants)
    }

    @Test
    fun anEndedExperimentIsControlAndAnUnreachableServiceKeepsTheVariantAndReportsOnce() {
        turnOn(EXPERIMENT_SEARCH_POPULARITY, BootstrapFeature.ABACUS_ENABLE_ERROR_REPORTING)
        assertEquals(Variant.CONTROL, client().getVariant(AbacusExperiment.DSG_COUPON_DETAILS, EXPERIMENT_SEARCH_POPULARITY))

        val assigned = (1..20).asSequence().map { unit ->
            installAs("unit-$unit")
            client().getVariant(AbacusExperiment.SEARCH_POPULARITY, EXPERIMENT_SEARCH_POPULARITY)
        }.first { it != Variant.CONTROL }
        server.stop()
        assertEquals(assigned, client().getVariant(AbacusExperiment.SEARCH_POPULARITY, EXPERIMENT_SEARCH_POPULARITY))
        assertEquals(assigned, client().getVariant(AbacusExperiment.SEARCH_POPULARITY, EXPERIMENT_SEARCH_POPULARITY))
        assertEquals(1, reported.size)
        val error = reported.single().errors.single()
        assertEquals(ErrorConverter.NETWORK_ERROR, error.errorCategory)
        assertTrue(error.errorEndpoint.contains(AbacusExperiment.SEARCH_POPULARITY.id))
        server = BackendStandIn.start(0)
    }
}
