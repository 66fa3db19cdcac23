/*
 * Converts CouponType values to and from JSON strings for Gson. It writes the value's toString()
 * text and reads a string token back through CouponType.fromString.
 */
package com.taltelin.mobile.checkout_service.gsonAdapters

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import com.taltelin.mobile.checkout_service.domain.CouponType

/**
 * Used to serialize and deserialize CouponType enum
 */
public class CouponTypeEnumAdapter : TypeAdapter<CouponType>() {
    override fun write(out: JsonWriter?, value: CouponType?) {
        // A null value is written as JSON null.
        out?.value(value?.toString())
    }

    override fun read(inReader: JsonReader?): CouponType {
        return CouponType.fromString(inReader?.nextString())
    }
}
