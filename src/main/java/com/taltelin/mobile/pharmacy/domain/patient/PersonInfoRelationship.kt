/*
 * Maps relationship text to enum constants, each with a rank; Gson hands its JSON conversion to
 * PersonInfoRelationshipAdapter.
 */
package com.taltelin.mobile.pharmacy.domain.patient

import com.google.gson.annotations.JsonAdapter

@JsonAdapter(value = PersonInfoRelationshipAdapter::class)
enum class PersonInfoRelationship(val type:String, val order:Int) {
    Self("self", 1),
    Child("child", 2),
    OtherAdult("other_adult", 3),
    Pet("pet", 4),
    Unknown("unknown", 5);

    companion object {
        @JvmStatic
        fun fromTypeString(type: String?): PersonInfoRelationship {
            return values().firstOrNull {
                it.type.equals(type, ignoreCase = true)
            } ?: Unknown
        }
    }
}
