/*
 * Defines a closed set of app page identifiers, each a singleton object holding a colon-separated
 * page-name string. The objects can be passed between Android components as Parcelable and written
 * by kotlinx.serialization as that bare string. The companion object is the serializer: serialize
 * writes the object's value, and deserialize searches the sealed subclasses for the object whose
 * value matches.
 */
package com.taltelin.analytics.values

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

// Parcelable page objects for the search, weekly ad and shopping cart pages.
@Serializable(with = AppPageName.Companion::class)
sealed class AppPageName(val value: String) : Parcelable {

    // region Search
    @Parcelize
    object SearchScan : AppPageName("app:search:scan")

    @Parcelize
    object SearchRegulars : AppPageName("app:search:regulars")

    @Parcelize
    object SearchWeeklyads : AppPageName("app:search:weeklyads")

    @Parcelize
    object SearchProductsSubstitute : AppPageName("app:search:products:substitute")
    // endregion

    // region App
    @Parcelize
    object Weeklyads : AppPageName("app:weeklyads")

    @Parcelize
    object WeeklyadsDetail : AppPageName("app:weeklyads:detail")

    @Parcelize
    object WeeklyadsMarketplaceListview : AppPageName("app:weeklyads:marketplace-listview")

    @Parcelize
    object WeeklyadsMarketplacePrintview : AppPageName("app:weeklyads:marketplace-printview")

    @Parcelize
    object WeeklyadsWeeklyadListview : AppPageName("app:weeklyads:weeklyad-listview")

    @Parcelize
    object WeeklyadsWeeklyadPrintview : AppPageName("app:weeklyads:weeklyad-printview")

    @Parcelize
    object WeeklyadsPreviewPrint : AppPageName("app:weeklyads:preview:print")

    @Parcelize
    object ShoppingCart : AppPageName("app:shopping:cart")

    /**
     * Lookup compares whole strings, so "app:shopping:cart:pickup" decodes only to this object,
     * never to ShoppingCart, even though the two share a prefix.
     */
    @Parcelize
    object ShoppingCartPickup : AppPageName("app:shopping:cart:pickup")

    @Parcelize
    object ShoppingCartDelivery : AppPageName("app:shopping:cart:delivery")

    @Parcelize
    object ShoppingCartShip : AppPageName("app:shopping:cart:ship")

    @Parcelize
    object ShoppingCartLeftovers : AppPageName("app:shopping:cart:leftovers")
    // endregion

    // Serializes a page as its plain page-name string.
    companion object Companion : KSerializer<AppPageName> {
        /**
         * A primitive STRING descriptor makes formats emit a plain string, such as "app:weeklyads"
         * in JSON, rather than a nested object.
         */
        override val descriptor: SerialDescriptor =
            PrimitiveSerialDescriptor("AppPageName", PrimitiveKind.STRING)

        override fun serialize(encoder: Encoder, value: AppPageName) {
            encoder.encodeString(value.value)
        }

        override fun deserialize(decoder: Decoder): AppPageName {
            val value = decoder.decodeString()
            // Only declared objects have an objectInstance, so every case is a candidate. An
            // unknown or empty string makes first throw NoSuchElementException rather than return
            // null.
            return AppPageName::class.sealedSubclasses
                .mapNotNull { it.objectInstance }
                .first { it.value == value }
        }
    }
}
