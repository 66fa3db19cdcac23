/*
 * Converts CouponAppliedTo values to and from JSON strings for Gson. It writes the value's
 * toString() text and reads a string token back through CouponAppliedTo.fromString.
 */
package com.taltelin.mobile.checkout_service.gsonAdapters

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import com.taltelin.mobile.checkout_service.domain.CouponAppliedTo

/**
 * Used to serialize and deserialize CouponAppliedTo enum
 */
public class CouponAppliedToEnumAdapter : TypeAdapter<CouponAppliedTo>() {
    override fun write(out: JsonWriter?, value: CouponAppliedTo?) {
        // A null value is written as JSON null.
        out?.value(value?.toString())
    }

    override fun read(inReader: JsonReader?): CouponAppliedTo {
        return CouponAppliedTo.fromString(inReader?.nextString())
    }
}
