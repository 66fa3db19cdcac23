/*
 * Turns a status string into an enum; the attached adapter routes Gson's reads through
 * getStatusAsString.
 */
package com.taltelin.mobile.pharmacy.newpharmacylocator.service.model

import com.google.gson.annotations.JsonAdapter

@JsonAdapter(PharmacyOpenStatusTypeAdapter::class)
enum class PharmacyOpenStatus(val status: String) {
    Open("OPEN"),
    Closed("CLOSED"),
    Unknown("UNKNOWN");

    companion object {

        /**
         * Matching ignores case, so "open" gives Open; null or unmatched text like "BUSY" falls
         * back to Unknown.
         */
        fun getStatusAsString(status: String?) =
            values()
                    .find { it.status.equals(status, true) }
                    ?: Unknown
    }
}
