/*
 * Holds one usage analytics event and flattens it into a single clickstream map.
 */
package com.taltelin.mobile.usageanalytics

import java.io.Serializable

/**
 * JvmOverloads lets Java callers omit the two trailing maps, which default to empty.
 */
data class AnalyticEvent @JvmOverloads constructor(
    val eventCategory: String,
    val eventName: String,
    val componentName: String,
    val usageContext: String,
    val contextData: Map<String, Any> = mapOf(),
    var eventMetadata: Map<String, Any> = mapOf()
) : Serializable {

    /**
     * Transform this AnalyticEvent to a clickstream map.
     */
    fun toClickstreamMap(): Map<String, Any> {
        // Context data is added last, so its keys replace fixed keys such as name.
        return mapOf(
            "clickstreamTag" to "MCUDL",
            "eventCategory" to eventCategory,
            "name" to eventName,
            "usageContext" to usageContext,
            "componentName" to componentName,
            "metaData" to eventMetadata
        ) + contextData
    }
}
