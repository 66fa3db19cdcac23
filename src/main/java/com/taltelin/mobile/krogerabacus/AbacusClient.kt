package com.taltelin.mobile.krogerabacus

import com.taltelin.mobile.abacus.AbacusHelper
import com.taltelin.mobile.abacus.Constants.Log.Metadata
import com.taltelin.mobile.abacus.CoordinatorConfiguration
import com.taltelin.mobile.abacus.ExperimentAssignment
import com.taltelin.mobile.abacus.ExperimentJsonParseException
import com.taltelin.mobile.abacus.ExperimentServiceException
import com.taltelin.mobile.abacus.Variant
import com.taltelin.mobile.abacus.toVariant
import com.taltelin.mobile.bootstrap.domain.BootstrapFeatureWrapper
import com.taltelin.mobile.configuration.ConfigurationClient
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

/**
 * The app's client of the remotely configured Abacus experiments.
 *
 * An experiment runs only while the bootstrap feature that gates it is on; otherwise the user is in
 * the control group. While it runs, the experiment service assigns this installation a variant,
 * which is kept: when the service can't be reached the kept one stands (or control, when there is
 * none), and when the experiment has ended the user is back in control.
 */
class AbacusClient(
    private val configuration: CoordinatorConfiguration,
    private val configurationClient: ConfigurationClient,
    private val errorCache: ErrorCache
) {
    private val helper = AbacusHelper(configuration.context, configuration.environment, configuration.banner)

    /**
     * The variant of [experiment] this installation is in, asked of the experiment service when the
     * bootstrap [feature] is on; [Variant.CONTROL] when it is off.
     */
    fun getVariant(experiment: AbacusExperiment, feature: BootstrapFeatureWrapper.BootstrapFeature): Variant {
        val metadata = mapOf(Metadata.EXPERIMENT_ID to experiment.id, Metadata.BANNER to configuration.banner)
        if (!configurationClient.isBootstrapFeatureEnabled(feature)) {
            configuration.logger.debug(
                "Experiment off: bootstrap feature ${feature.bootstrapKey} is disabled",
                metadata + (Metadata.VARIANT to Variant.CONTROL.name)
            )
            return Variant.CONTROL
        }
        return try {
            val assignment = fetchAssignment(experiment)
            errorCache.clear(experiment.id)
            if (assignment.status == ExperimentAssignment.STATUS_ENDED) {
                helper.clearVariant(experiment.id)
                configuration.logger.warning(
                    AbacusExperiment.EXPERIMENT_ENDED,
                    metadata + (Metadata.STATUS to ExperimentAssignment.STATUS_ENDED)
                )
                return Variant.CONTROL
            }
            val name = assignment.variant
                ?: throw ExperimentJsonParseException("The assignment names no variant", experiment.id)
            val variant = name.toVariant(configuration.context)
            helper.saveVariant(experiment.id, variant)
            configuration.logger.debug(
                "Experiment assigned",
                metadata + (Metadata.VARIANT to variant.name) + (Metadata.STATUS to (assignment.status ?: ""))
            )
            variant
        } catch (tr: Throwable) {
            configuration.logger.error(tr, metadata)
            helper.getVariant(experiment.id) ?: Variant.CONTROL
        }
    }

    /**
     * Asks the experiment service for the assignment, on a worker thread (the caller may be the
     * main thread, where Android allows no network), waiting at most two seconds for it.
     */
    private fun fetchAssignment(experiment: AbacusExperiment): ExperimentAssignment {
        val future = NETWORK.submit<ExperimentAssignment> {
            val response = configuration.experimentApi
                .getAssignment(experiment.id, configuration.banner, helper.unitId)
                .execute()
            val body = response.body()
            if (!response.isSuccessful) {
                throw ExperimentServiceException(
                    response.error()?.detailMessage ?: response.message(), experiment.id, response.code()
                )
            }
            body ?: throw ExperimentJsonParseException("The assignment is empty", experiment.id)
        }
        try {
            return future.get(2, TimeUnit.SECONDS)
        } catch (e: ExecutionException) {
            throw e.cause ?: e
        }
    }

    private companion object {
        val NETWORK = Executors.newSingleThreadExecutor { runnable ->
            Thread(runnable, "abacus").apply { isDaemon = true }
        }
    }
}
