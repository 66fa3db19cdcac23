/*
 * Reads stored analytics events for one qualifier from the local database, turns each into a JSON
 * object and posts them in one batch to the analytics service, with the path and the body wrapper
 * chosen by qualifier. For Clickstream and Deviations, failures recorded on earlier attempts can
 * be folded into each event under fudgeBlock.requestErrors, so a retry reports why previous sends
 * failed. A successful status deletes the sent events. Any exception instead stores one failure
 * row per event and is rethrown, which leaves the events in place for a later performRequest.
 * dropRequest deletes matching events without sending them.
 */
package com.taltelin.analytics.api

import android.content.Context
import com.taltelin.analytics.AnalyticsQualifier
import com.taltelin.analytics.db.AnalyticsDatabase
import com.taltelin.analytics.db.AnalyticsRequestFailure
import com.taltelin.analytics.db.FullAnalyticsEvent
import io.ktor.client.HttpClient
import io.ktor.client.engine.android.Android
import io.ktor.client.request.header
import io.ktor.client.request.request
import io.ktor.client.statement.HttpResponse
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.URLProtocol
import io.ktor.http.contentType
import io.ktor.http.isSuccess
import io.ktor.http.userAgent
import io.ktor.http.withCharset
import io.ktor.util.date.GMTDate
import java.nio.charset.Charset
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.encodeToJsonElement
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

/**
 * Converts analytics events to the JSON format expected by the analytics service
 * and manages submitting events to the central service.
 * @param applicationContext a [Context] to pass to retrieve the database instance
 * @param configuration an [AnalyticsServiceRequestConfiguration] instance
 * @param client an optional [HttpClient] instance to be used when making request
 * @param database an optional [AnalyticsDatabase] instance to be used when handling event data
 * @constructor Create an instance of the class for handling analytics requests for a specific
 * request qualifier
 */
class AnalyticsServiceAdapter(
    private val applicationContext: Context,
    private val configuration: AnalyticsServiceRequestConfiguration,
    private val client: HttpClient = HttpClient(Android),
    private val database: AnalyticsDatabase = AnalyticsDatabase(applicationContext),
) {

    /**
     * Internal [Json] instance.
     */
    private val json = Json {
        // Fields left at their default values are still written, so the service sees every field
        // of each encoded object.
        encodeDefaults = true
        // Only the whitespace of the encoded request body changes; the content is the same either
        // way.
        prettyPrint = configuration.prettyPrint
    }

    /**
     * Converts a [FullAnalyticsEvent] to a [JsonObject] that matches the expected format by the
     * analytics service.
     */
    private fun FullAnalyticsEvent.toJsonObject(): JsonObject {
        // The stored event is kept as a JSON string and must parse to an object, because
        // jsonObject throws for any other element.
        val eventJson = json.parseToJsonElement(event.eventJson).jsonObject

        // Only Clickstream and Deviations events can carry failure history; every other qualifier
        // sends the stored JSON unchanged.
        return when (configuration.qualifier) {
            AnalyticsQualifier.Clickstream, AnalyticsQualifier.Deviations -> {
                // The stored JSON is returned untouched when error data is turned off or no
                // failures exist, so no empty requestErrors array is ever added.
                if (!configuration.includeErrorData || failures.isEmpty()) {
                    eventJson
                } else {
                    eventJson.toMutableMap()
                        .apply {
                            // An event without a fudgeBlock starts from an empty object, so
                            // requestErrors can still be attached.
                            val fudgeBlockJson =
                                eventJson["fudgeBlock"]?.jsonObject ?: JsonObject(emptyMap())
                            // Each recorded failure becomes one array element, in the order the
                            // failures list holds them.
                            val failuresJson = JsonArray(
                                failures.map { failure ->
                                    json.encodeToJsonElement(
                                        AnalyticsServiceRequestFailure(
                                            timestamp = SimpleDateFormat(
                                                "yyyy-MM-dd'T'HH:mm:ss'Z'",
                                                Locale.US,
                                            )
                                                .apply {
                                                    // The time is formatted in UTC with a literal Z, so
                                                    // 0 millis becomes "1970-01-01T00:00:00Z". A new
                                                    // formatter is built for each failure, so no
                                                    // SimpleDateFormat instance is shared.
                                                    timeZone = TimeZone.getTimeZone("UTC")
                                                }
                                                .format(Date(failure.timestampMillis)),
                                            failureType = failure.type,
                                            wasBatchRequest = failure.wasBatchRequest,
                                            data = failure.data?.let { data ->
                                                json.parseToJsonElement(data).jsonObject
                                            },
                                        ),
                                    )
                                },
                            )
                            // The new fudgeBlock is a copy of the old one plus requestErrors; the
                            // map plus replaces any requestErrors already present.
                            put(
                                "fudgeBlock",
                                JsonObject(
                                    (fudgeBlockJson + ("requestErrors" to failuresJson)),
                                ),
                            )
                        }
                        .let { JsonObject(it) }
                }
            }

            else -> eventJson
        }
    }

    /**
     * Execute the analytics service request asynchronously using an optional [requestId].
     * A failure is recorded for every event before the causing exception is rethrown.
     * @param eventIds a [List] of [AnalyticsEvent.id] to be included in the request
     * @param requestId an optional [String] to use for resuming a request
     * @throws [AnalyticsServiceException] if the service answers with an unsuccessful status
     */
    @Suppress("ThrowsCount")
    suspend fun performRequest(eventIds: List<String>, requestId: String? = null) {
        // The database reads and the network call both run on the IO dispatcher.
        withContext(Dispatchers.IO) {

            // This one list drives everything that follows: the body, the deletion on success and
            // the failure rows.
            val events = database.analyticsDao.readEvents(
                ids = eventIds,
                qualifier = configuration.qualifier.value,
                requestId = requestId,
            )
            // Conversion happens before sending, so failures stored by earlier attempts travel
            // with this request.
            val request = events.map { event -> event.toJsonObject() }

            // The time is taken once, so every failure row written for this attempt shares the
            // same timestamp.
            val timestamp = GMTDate()

            try {
                val response = client.request<HttpResponse> {
                    method = HttpMethod.Post
                    userAgent(configuration.userAgent)
                    contentType(ContentType.Application.Json.withCharset(Charset.defaultCharset()))
                    // A fresh random correlation id is made on each call, so a retry of the same
                    // events gets a different id.
                    header("X-Correlation-ID", UUID.randomUUID().toString())

                    url {
                        // The configured protocol name is matched against the names of
                        // URLProtocol's HTTP and HTTPS entries. Any other value falls back to
                        // HTTPS.
                        protocol = when (configuration.baseUrl.protocol) {
                            URLProtocol.HTTPS.name -> URLProtocol.HTTPS
                            URLProtocol.HTTP.name -> URLProtocol.HTTP
                            else -> URLProtocol.HTTPS
                        }
                        host = configuration.baseUrl.host
                        // Each known qualifier has its own endpoint path; any other qualifier adds
                        // no path.
                        when (configuration.qualifier) {
                            AnalyticsQualifier.Clickstream ->
                                path("clickstream/v1/actions")

                            AnalyticsQualifier.Deviations ->
                                path("clickstream/v1/events/banner")

                            AnalyticsQualifier.Satellite ->
                                path("analytics/v1/events/ax")

                            else -> Unit
                        }
                    }

                    // Clickstream wraps the event array as {"actions":[...]}, while Deviations and
                    // Satellite use {"events":[...]}. Any other qualifier sets no body.
                    when (configuration.qualifier) {
                        AnalyticsQualifier.Clickstream -> body =
                            json.encodeToString(
                                JsonObject(
                                    mapOf("actions" to json.encodeToJsonElement(request)),
                                ),
                            )

                        AnalyticsQualifier.Deviations,
                        AnalyticsQualifier.Satellite,
                        ->
                            body =
                                json.encodeToString(
                                    JsonObject(mapOf("events" to json.encodeToJsonElement(request))),
                                )

                        else -> Unit
                    }

                    if (configuration.scenarioNameParameter) {
                        // Distinct top-level scenarioName values are gathered, with
                        // jsonPrimitive.content giving the value without quotes. Events holding
                        // "a", "a" and "b" yield scenarioName=a&scenarioName=b.
                        val scenarioNameParameter = request
                            .mapNotNull { event ->
                                event["scenarioName"]?.let { element -> element.jsonPrimitive.content }
                            }
                            .toSet()
                        // The parameter is added only when at least one event has a scenarioName.
                        if (scenarioNameParameter.isNotEmpty()) {
                            url.parameters.appendAll(
                                "scenarioName",
                                scenarioNameParameter,
                            )
                        }
                    }
                }
                // isSuccess means a 2xx status.
                if (response.status.isSuccess()) {
                    // Events are removed only after the service accepts them, so a failed send
                    // keeps them for retry.
                    database.analyticsDao.delete(events.map { it.event })
                } else {
                    // A non-2xx status is turned into an exception so the catch below records it
                    // like any other error. A 503, for example, stores the Service type with data
                    // encoding statusCode 503.
                    throw AnalyticsServiceException(
                        type = AnalyticsRequestFailureType.Service.value,
                        data = json.encodeToString(
                            AnalyticsRequestFailureType.Service.Data(
                                statusCode = response.status.value,
                            ),
                        ),
                    )
                }
            } catch (exception: Exception) {
                // One failure row is written per event, and wasBatchRequest is true when more than
                // one event was sent. Type and data come from an AnalyticsServiceException; other
                // exceptions get the Other type with their message as description, or null data
                // when there is no message.
                events.forEach { event ->
                    database.analyticsDao.insert(
                        AnalyticsRequestFailure(
                            eventId = event.event.id,
                            timestampMillis = timestamp.timestamp,
                            wasBatchRequest = events.size > 1,
                            type = (exception as? AnalyticsServiceException)?.type
                                ?: AnalyticsRequestFailureType.Other.value,
                            data = (exception as? AnalyticsServiceException)?.data
                                ?: exception.message?.run {
                                    json.encodeToString(
                                        AnalyticsRequestFailureType.Other.Data(
                                            description = this,
                                        ),
                                    )
                                },
                        ),
                    )
                }

                // The exception is rethrown after the rows are stored, so the caller still sees
                // the failure and the events stay in the database.
                throw exception
            }
        }
    }

    /**
     * Drop the events with [eventIds] on the database for this [AnalyticsQualifier].
     * @param eventIds a [List] of [AnalyticsEvent.id] to be removed
     * @param requestId an optional [String] to use removing events with a specific [requestId]
     */
    suspend fun dropRequest(eventIds: List<String>, requestId: String? = null) {
        // The lookup matches performRequest's by ids, qualifier and requestId. Matched events are
        // deleted without sending anything or recording a failure, and the calls run on the
        // caller's dispatcher.
        val events = database.analyticsDao.readEvents(
            ids = eventIds,
            qualifier = configuration.qualifier.value,
            requestId = requestId,
        )
        database.analyticsDao.delete(events.map { it.event })
    }
}
