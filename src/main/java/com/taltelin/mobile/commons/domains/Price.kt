/*
 * Holds a product's price, unit price, display text and optional expiration as a Parcelable value
 * exposed to Gson, and converts it to and from org.json objects. Both directions use the same
 * private key constants, so changing a key affects reading and writing together.
 */
package com.taltelin.mobile.commons.domains

import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.taltelin.mobile.util.convertToDouble
import com.taltelin.mobile.util.convertToInt
import kotlinx.android.parcel.Parcelize
import org.json.JSONObject
import java.util.Date

@Parcelize
data class Price(
    @Expose val price: Double?,
    @Expose val unitPrice: Double?,
    @Expose val displayPrice: String?,
    @Expose val pricePerUnitString: String? = null,
    @Expose val expirationDate: Date? = null
) : Parcelable {

    /**
     * Fills a JSONObject under the companion keys; on Android, putting a null value removes that
     * key, so null fields are left out of the output.
     */
    fun toJsonObject(): JSONObject {
        return JSONObject().apply {
            put(PRICE_JSON_KEY, price?.convertToInt())
            put(UNIT_PRICE_JSON_KEY, unitPrice?.convertToInt())
            // A null date is written as -1, which fromJson turns back into null.
            put(EXPIRATION_DATE_JSON_KEY, expirationDate?.time ?: -1L)
            put(DISPLAY_PRICE, displayPrice)
            put(PRICE_PER_UNIT_STRING, pricePerUnitString)
        }
    }

    companion object {
        private const val PRICE_JSON_KEY = "price"
        private const val UNIT_PRICE_JSON_KEY = "unitPrice"
        private const val EXPIRATION_DATE_JSON_KEY = "expirationDate"
        private const val DISPLAY_PRICE = "displayPrice"
        private const val PRICE_PER_UNIT_STRING = "pricePerUnitString"

        @JvmStatic
        fun fromJson(jsonObject: JSONObject?): Price? {
            if (jsonObject == null) return null

            // An absent key gives null; optInt is only read when the key is present.
            val priceValue = if (jsonObject.has(PRICE_JSON_KEY)) jsonObject.optInt(PRICE_JSON_KEY).convertToDouble() else null
            val unitPriceValue = if (jsonObject.has(UNIT_PRICE_JSON_KEY)) jsonObject.optInt(UNIT_PRICE_JSON_KEY).convertToDouble() else null
            val expirationDate = jsonObject.optLong(EXPIRATION_DATE_JSON_KEY)
                .let { if (it == -1L) null else Date(it) }
            // The explicit null fallback makes an absent key give null.
            val displayPriceValue = jsonObject.optString(DISPLAY_PRICE, null)
            val unitPriceStringValue = jsonObject.optString(PRICE_PER_UNIT_STRING, null)

            return Price(
                priceValue,
                unitPriceValue,
                displayPriceValue,
                unitPriceStringValue,
                expirationDate
            )
        }
    }
}
