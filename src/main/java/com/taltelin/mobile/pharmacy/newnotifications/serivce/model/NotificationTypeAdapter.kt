/*
 * Gson adapter that writes a NotificationType as its type string and reads a JSON string back
 * through fromTypeString, so unrecognised values become Unknown instead of failing.
 */
package com.taltelin.mobile.pharmacy.newnotifications.serivce.model

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

class NotificationTypeAdapter : TypeAdapter<NotificationType>() {
    override fun write(out: JsonWriter?, value: NotificationType?) {
        out?.value(value?.type)
    }

    override fun read(inReader: JsonReader?): NotificationType {
        return NotificationType.fromTypeString(inReader?.nextString())
    }
}
