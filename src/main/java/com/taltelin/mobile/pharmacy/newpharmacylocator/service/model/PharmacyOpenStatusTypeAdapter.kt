package com.taltelin.mobile.pharmacy.newpharmacylocator.service.model

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

/**
 * Converts PharmacyOpenStatus to and from its status string, so Gson reads unexpected values
 * without failing.
 */
class PharmacyOpenStatusTypeAdapter : TypeAdapter<PharmacyOpenStatus>() {

    override fun write(out: JsonWriter?, value: PharmacyOpenStatus?) {
        // Closed is written as "CLOSED"; a null value passes null to JsonWriter.value.
        out?.value(value?.status)
    }

    override fun read(reader: JsonReader?): PharmacyOpenStatus {
        // Never returns null: text matching no status becomes Unknown.
        return PharmacyOpenStatus.getStatusAsString(reader?.nextString())
    }
}
