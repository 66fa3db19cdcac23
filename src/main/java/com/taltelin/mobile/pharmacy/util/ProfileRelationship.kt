/*
 * Lists the kinds of person a pharmacy profile can belong to, each with a fixed sortOrder from 1
 * for Self to 5 for Pet. Unknown takes the default 9, above all the others. The values are
 * Parcelable. Two factories map either a raw string or a PersonInfoRelationship onto these
 * objects.
 */
package com.taltelin.mobile.pharmacy.util

import android.os.Parcelable
import com.taltelin.mobile.pharmacy.domain.patient.PersonInfoRelationship
import kotlinx.android.parcel.Parcelize

sealed class ProfileRelationship(val sortOrder: Int = 9) : Parcelable {
    @Parcelize
    object Self : ProfileRelationship(1)

    @Parcelize
    object Primary : ProfileRelationship(2)

    @Parcelize
    object Child : ProfileRelationship(3)

    @Parcelize
    object OtherAdult : ProfileRelationship(4)

    @Parcelize
    object Pet : ProfileRelationship(5)

    @Parcelize
    object Unknown : ProfileRelationship()

    companion object {
        /**
         * Matches exact lower-case strings only, so "Self" or "primary" gives Unknown; Primary is
         * never returned here.
         */
        fun getRelationship(type: String): ProfileRelationship {
            when (type) {
                "self" -> return Self
                "pet" -> return Pet
                "adult" -> return OtherAdult
                "child" -> return Child
            }
            return Unknown
        }

        /**
         * A null or unlisted relationship falls through to Unknown.
         */
        fun getFromPersonInfoRelationship(relationship: PersonInfoRelationship?): ProfileRelationship {
            when (relationship) {
                PersonInfoRelationship.Self -> return Self
                PersonInfoRelationship.OtherAdult -> return OtherAdult
                PersonInfoRelationship.Pet -> return Pet
                PersonInfoRelationship.Child -> return Child
                else -> {}
            }
            return Unknown
        }
    }
}
