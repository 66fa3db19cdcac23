/*
 * The mock-response settings: whether mocking is on and which alternate response codes are asked
 * for (comma-separated, as typed on the settings screen).
 */
package com.taltelin.cuckoo

interface CuckooConfig {
    var isMockingEnabled: Boolean
    var conditionalMockCodes: String

    companion object {
        /**
         * When set, the forced-on config is provided instead of the stored one.
         */
        @JvmStatic
        var forceMocks: Boolean = false
    }
}
