/*
 * The mock-response settings while mocks are forced (CuckooConfig.forceMocks): mocking stays on
 * whatever is set; the alternate response codes are the stored ones.
 */
package com.taltelin.mobile.cuckoo.flagship

import com.taltelin.cuckoo.CuckooConfig
import javax.inject.Inject

class ForceEnabledCuckooConfig @Inject constructor(
    private val storedConfig: FlagshipCuckooConfig
) : CuckooConfig {

    override var isMockingEnabled: Boolean
        get() = true
        set(@Suppress("UNUSED_PARAMETER") value) {}

    override var conditionalMockCodes: String by storedConfig::conditionalMockCodes
}
