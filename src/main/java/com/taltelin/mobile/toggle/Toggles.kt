package com.taltelin.mobile.toggle

import com.taltelin.mobile.configuration.ConfigurationComponent
import javax.inject.Inject

/**
 * Answers whether a [Toggle] is on, and its value, from the configuration component.
 */
class Toggles @Inject constructor(
    private val configurationComponent: ConfigurationComponent
) {

    /**
     * The state of a toggle when it was read.
     */
    class State(val isEnabled: Boolean, val value: String?)

    operator fun get(toggle: Toggle): State {
        toggle.bootstrapKey?.let {
            return State(
                configurationComponent.isBootstrapFeatureEnabled(it),
                configurationComponent.getBootstrapFeatureValue(it)
            )
        }
        val featureToggleKey = checkNotNull(toggle.featureToggleKey) { "$toggle names no feature" }
        return State(
            configurationComponent.isFeatureToggleEnabled(featureToggleKey),
            configurationComponent.getFeatureToggleValue(featureToggleKey)
        )
    }
}
