/*
 * Holds the log tag, an empty-string value and the metadata key names attached to experiment log
 * entries.
 */
package com.taltelin.mobile.abacus

object Constants {
    const val ABACUS_LOG_TAG = "ABACUS"
    const val EMPTY_STRING = ""

    object Log {
        object Metadata {
            const val EXPERIMENT_ID = "experimentId"
            const val VARIANT = "variant"
            const val STATUS = "status"
            const val BANNER = "banner"
        }
    }
}
