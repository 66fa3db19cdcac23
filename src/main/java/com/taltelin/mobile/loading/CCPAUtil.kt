package com.taltelin.mobile.loading

import com.taltelin.mobile.bootstrap.domain.BootstrapFeatureWrapper
import com.taltelin.mobile.configuration.ConfigurationComponent
import javax.inject.Inject

/**
 * Whether the California privacy (CCPA) disclosure applies, which the CCPA bootstrap feature turns
 * on.
 */
class CCPAUtil @Inject constructor(
    private val configurationComponent: ConfigurationComponent
) {
    fun shouldCCPABeDisplayed(): Boolean =
        configurationComponent.isBootstrapFeatureEnabled(BootstrapFeatureWrapper.BootstrapFeature.CCPA)
}
