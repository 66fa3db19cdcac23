package com.taltelin.mobile.pharmacy.domain.patient

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

/**
 * Gson's conversion of [PersonInfoRelationship]: written as its type text, read from it by
 * [PersonInfoRelationship.fromTypeString] (any other text, or null, is Unknown).
 */
class PersonInfoRelationshipAdapter : TypeAdapter<PersonInfoRelationship>() {

    override fun write(out: JsonWriter, value: PersonInfoRelationship?) {
        if (value == null) {
            out.nullValue()
        } else {
            out.value(value.type)
        }
    }

    override fun read(reader: JsonReader): PersonInfoRelationship {
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull()
            return PersonInfoRelationship.Unknown
        }
        return PersonInfoRelationship.fromTypeString(reader.nextString())
    }
}
