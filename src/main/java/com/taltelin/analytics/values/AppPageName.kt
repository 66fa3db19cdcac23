/*
 * Defines the analytics page names as a sealed hierarchy, where each page is one colon-separated
 * string held in `value`. Fixed pages are singleton objects, and titled pages build their string
 * from a caller-supplied title. The companion serializer writes only that string and reads it back
 * as an `InternalValue`, so a decoded name keeps the text but not the subtype. Equality, hashing
 * and `toString` all use the string alone, so a decoded name still matches the object it was
 * written from.
 */
package com.taltelin.analytics.values

import android.os.Parcel
import android.os.Parcelable
import kotlinx.android.parcel.Parcelize
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Serializable(with = AppPageName.Companion::class)
sealed class AppPageName(internal val value: String) : Parcelable {
    companion object : KSerializer<AppPageName> {
        @OptIn(InternalSerializationApi::class)
        override val descriptor: SerialDescriptor
            get() = buildSerialDescriptor("com.taltelin.analytics.values.AppPageName", PrimitiveKind.STRING)

        /**
         * Only the raw string is emitted, which is why the descriptor declares a primitive string
         * kind.
         */
        override fun serialize(encoder: Encoder, value: AppPageName) {
            encoder.encodeString(value.value)
        }

        /**
         * Decoding never maps back to a named object. `Home` round-trips to
         * `InternalValue("app:home")`, which equals `Home` by `value` but is not the same
         * instance.
         */
        override fun deserialize(decoder: Decoder): AppPageName =
            InternalValue(decoder.decodeString())
    }

    @Parcelize
    object Onboarding : AppPageName("app:onboarding")

    @Parcelize
    object OnboardingProfileCompletion : AppPageName("app:onboarding:profile-completion")

    @Parcelize
    object CampaignOver : AppPageName("app:campaign-over")


    @Parcelize
    object ArScanHome : AppPageName("app:ar-scan:home")

    @Parcelize
    class ArScanTutorialPage(private val pageTitle: String) :
        AppPageName("app:ar-scan:tutorial:${pageTitle.lowercase().replace(" ", "-")}") {
        companion object
    }

    @Parcelize
    class ArScanPage(private val pageTitle: String) :
        AppPageName("app:ar-scan:${pageTitle.lowercase().replace(" ", "-")}") {
        companion object
    }

    @Parcelize
    object DashboardHome : AppPageName("app:dashboard:home")

    @Parcelize
    class DashboardPage(
        private val pageTitle: String
    ) : AppPageName("app:dashboard:${pageTitle.lowercase().replace(" ", "-")}") {
        companion object
    }

    @Parcelize
    object Home : AppPageName("app:home")

    @Parcelize
    object HomeOrderAheadFresh : AppPageName("app:home:order-ahead-fresh")

    @Parcelize
    object HomeReserveTime : AppPageName("app:home:reserve-time")

    @Parcelize
    object HomeChangeTime : AppPageName("app:home:change-time")

    @Parcelize
    object ProductsMySaleItems : AppPageName("app:products:my-sale-items")

    @Parcelize
    object ProductsStartMyCart : AppPageName("app:products:start-my-cart")

    // ======================== InternalValue ========================
    class InternalValue(value: String) : AppPageName(value), Parcelable {
        /**
         * A null string in the parcel makes `!!` throw instead of building an empty name.
         */
        constructor(parcel: Parcel) : this(parcel.readString()!!)

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(value)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<InternalValue> {
            override fun createFromParcel(parcel: Parcel): InternalValue {
                return InternalValue(parcel)
            }

            override fun newArray(size: Int): Array<InternalValue?> {
                return arrayOfNulls(size)
            }
        }
    }


    override fun toString(): String = value

    /**
     * Comparing only `value` across subtypes makes `DashboardPage("Home")` equal to any
     * `InternalValue("app:dashboard:home")`. `hashCode` uses the same field, keeping the two
     * consistent.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AppPageName) return false

        if (value != other.value) return false

        return true
    }

    override fun hashCode(): Int {
        return value.hashCode()
    }
}
