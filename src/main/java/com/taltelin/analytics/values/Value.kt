package com.taltelin.analytics.values

/**
 * A fixed choice of a scenario's definition (a search type, a modality, ...), reported as its
 * [value] text.
 */
interface Value {
    val value: String
}
