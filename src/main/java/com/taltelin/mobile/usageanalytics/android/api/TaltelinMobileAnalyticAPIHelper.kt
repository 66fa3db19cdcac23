package com.taltelin.mobile.usageanalytics.android.api

import okhttp3.MediaType
import okhttp3.RequestBody

/**
 * Use to break out various processing needed to create the API request.
 */
object TaltelinMobileAnalyticAPIHelper {

  /**
   * Used to create the following API json payload from a list of event json.
    *
    * API Json Service Payload:
   * {
    * "actions":[
    * {},
    * {},
    * {}
    * ]
    * }
   */
  fun eventsJsonToRequestBody(events: List<String>) : RequestBody {
    // Payload example:
    // {
    // "actions":[
    // {},
    // {},
    // {}
    // ]
    // }

    val payload = serializeToJson(events)
    // Strings are joined as given and never checked, so each must already be a complete JSON
    // object. Example: ["{\"a\":1}", "{}"] gives {"actions":[{"a":1},{}]}; an empty list gives
    // {"actions":[]}.
    return RequestBody.create(MediaType.parse("application/json"), payload)
  }

  /**
   * Returns correctly formatted json event payload that the Clickstream API will accept.
   */
  fun serializeToJson(eventsJson: List<String>) : String {
    return eventsJson
            .joinToString(separator = ",", prefix = "{\"actions\":[", postfix = "]}")
  }
}
