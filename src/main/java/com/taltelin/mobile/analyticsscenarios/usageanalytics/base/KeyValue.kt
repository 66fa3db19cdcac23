package com.taltelin.mobile.analyticsscenarios.usageanalytics.base

/**
 * One entry of an analytics scenario: the [key] it is reported under and its [value].
 */
interface KeyValue {
    val key: String
    val value: Any?

    fun asPair(): Pair<String, Any> = key to (value ?: "")
}
