package com.taltelin.mobile.krogerabacus

import android.content.Context
import com.dranotia.mobile.AppStandIn
import com.taltelin.analytics.scenarios.NonCustomerFacingServiceError
import com.taltelin.bedrock.telemetry.Telemeter
import com.taltelin.mobile.abacus.CoordinatorConfiguration
import com.taltelin.mobile.abacus.Environment
import com.taltelin.mobile.abacus.Variant
import com.taltelin.mobile.bootstrap.domain.BootstrapFeatureWrapper.BootstrapFeature
import com.taltelin.mobile.bootstrap.domain.BootstrapFeatureWrapper.BootstrapFeature.EXPERIMENT_SEARCH_POPULARITY
import com.taltelin.mobile.configuration.ConfigurationClient
import com.taltelin.mobile.mobileserviceselector.client.dto.ConfigurationFeature
import com.taltelin.mobile.toggle.Toggles
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.net.ServerSocket
import java.net.URI

/**
 * The experiment client against the stand-in: the bootstrap feature gates an experiment, the
 * service's assignment by the installation's id is kept and stable, an ended experiment puts the
 * user back in control, and an unreachable service leaves the kept variant and reports once.
 */
@RunWith(RobolectricTestRunner::class)
class AbacusClientTest {

    companion object {
        @ClassRule
        @JvmField
        val standIn = AppStandIn()
    }

    private val configurationClient = ConfigurationClient()
    private val reported = mutableListOf<NonCustomerFacingServiceError>()
    private val errorCache = ErrorCache()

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
        standIn.stop()
        assertEquals(assigned, client().getVariant(AbacusExperiment.SEARCH_POPULARITY, EXPERIMENT_SEARCH_POPULARITY))
        assertEquals(assigned, client().getVariant(AbacusExperiment.SEARCH_POPULARITY, EXPERIMENT_SEARCH_POPULARITY))
        assertEquals(1, reported.size)
        val error = reported.single().errors.single()
        assertEquals(ErrorConverter.NETWORK_ERROR, error.errorCategory)
        assertTrue(error.errorEndpoint.contains(AbacusExperiment.SEARCH_POPULARITY.id))
        standIn.restart()
    }

    @Test
    fun aServiceThatDoesNotAnswerLeavesTheKeptVariantWithoutHoldingTheCaller() {
        turnOn(EXPERIMENT_SEARCH_POPULARITY)
        val assigned = (1..20).asSequence().map { unit ->
            installAs("unit-$unit")
            client().getVariant(AbacusExperiment.SEARCH_POPULARITY, EXPERIMENT_SEARCH_POPULARITY)
        }.first { it != Variant.CONTROL }
        standIn.stop()
        // the service takes the connection and never answers
        ServerSocket(URI.create(standIn.baseUrl()).port).use {
            val start = System.currentTimeMillis()
            assertEquals(assigned, client().getVariant(AbacusExperiment.SEARCH_POPULARITY, EXPERIMENT_SEARCH_POPULARITY))
            assertTrue(System.currentTimeMillis() - start < 5000)
        }
        standIn.restart()
    }
}
