package com.taltelin.mobile.usageanalytics.android.queue

import com.google.gson.GsonBuilder
import com.taltelin.mobile.usageanalytics.Mockable
import com.squareup.tape2.ObjectQueue

/**
 * Use this class to wrap a file based queue.
 */
@Mockable
class TaltelinMobileAnalyticQueue (private val queue: ObjectQueue<String>) {

  private val gson = GsonBuilder().disableHtmlEscaping().create()

  /**
   * Serialize a map of analytic data to JSON and add it to the queue.
   */
  fun addEvent(event: Map<String, Any?>) {
    val json = gson.toJson(event)
    this.add(json)
  }

  /**
   * The string is queued as is, with no JSON check.
   */
  fun add(event: String) = queue.add(event)

  fun size() : Int = queue.size()

  val events: List<String> get() = queue.asList()

  /**
   * Removes from the head, so call it after the first count events from getEvents have been sent.
   */
  fun remove(count: Int) = queue.remove(count)
}
