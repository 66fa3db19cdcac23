package com.taltelin.analytics

import com.taltelin.mobile.analyticsscenarios.usageanalytics.base.KeyValue
import com.taltelin.mobile.analyticsscenarios.usageanalytics.base.Scenario
import com.taltelin.mobile.usageanalytics.AnalyticEvent
import com.taltelin.mobile.usageanalytics.AnalyticManager

/**
 * The banner's analytics: each scenario becomes one [AnalyticEvent] of its key values (page name,
 * event, component, usage context and the rest as context data), tracked by [analyticManager],
 * whose subscribers queue and send it.
 */
class BannerAnalytics(private val analyticManager: AnalyticManager) {

    fun sendScenario(scenario: Scenario) {
        analyticManager.trackAnalyticEvent(toEvent(scenario))
    }

    fun sendEvent(event: AnalyticEvent) {
        analyticManager.trackAnalyticEvent(event)
    }

    /**
     * Builds the scenario only when it is sent.
     */
    fun sendScenario(scenario: () -> Scenario) {
        sendScenario(scenario())
    }

    companion object {
        const val EVENT_CATEGORY = "scenario"

        /**
         * The scenario's key values, in field order; a field that is null or not a [KeyValue] is
         * left out, and a later field of the same key replaces an earlier one.
         */
        @JvmStatic
        fun keyValues(scenario: Scenario): Map<String, Any> {
            val values = LinkedHashMap<String, Any>()
            var type: Class<*>? = scenario.javaClass
            val fields = mutableListOf<java.lang.reflect.Field>()
            while (type != null && type != Any::class.java) {
                fields.addAll(0, type.declaredFields.toList())
                type = type.superclass
            }
            fields.filter { !java.lang.reflect.Modifier.isStatic(it.modifiers) }.forEach { field ->
                field.isAccessible = true
                val item = field.get(scenario) as? KeyValue ?: return@forEach
                item.value?.let { values[item.key] = it }
            }
            return values
        }

        @JvmStatic
        fun toEvent(scenario: Scenario): AnalyticEvent {
            val values = keyValues(scenario).toMutableMap()
            return AnalyticEvent(
                eventCategory = EVENT_CATEGORY,
                eventName = values.remove("eventName")?.toString() ?: "",
                componentName = values.remove("componentName")?.toString() ?: "",
                usageContext = values.remove("usageContext")?.toString() ?: "",
                contextData = values
            )
        }
    }
}
