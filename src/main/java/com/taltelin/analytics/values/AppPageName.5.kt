/*
 * Defines the fixed set of analytics page names as a sealed hierarchy, each carrying the
 * colon-separated string that identifies the screen. Most names are singleton objects; one class
 * builds its name from a coupon category at runtime. The companion object is the serializer, so a
 * page name travels in JSON as its bare string and is read back by matching that string against
 * the object subclasses. Every subclass is also Parcelable through the Parcelize plugin.
 */
package com.taltelin.analytics.values

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonEncoder
import kotlinx.serialization.json.JsonPrimitive

/**
 * Routes all kotlinx serialization of this type and its subclasses through the companion below
 * rather than a generated serializer.
 */
@Serializable(with = AppPageName.Companion::class)
sealed class AppPageName(val value: String) : Parcelable {
    // Serializes a page name as its plain string value.
    companion object : KSerializer<AppPageName> {

        override val descriptor: SerialDescriptor
            get() = buildClassSerialDescriptor("AppPageName")

        override fun deserialize(decoder: Decoder): AppPageName {
            // Only JSON formats are accepted; any other format fails before any value is read.
            val input = decoder as? JsonDecoder
                ?: throw SerializationException("This class can be loaded only by Json")

            // JSON objects or arrays are rejected; a number or boolean passes here, but its
            // content never equals a page value.
            val tree = input.decodeJsonElement() as? JsonPrimitive
                ?: throw SerializationException("Expected JsonPrimitive")

            // Only object subclasses are searched, so a CouponListCategory string such as
            // "app:coupon:list:frozen-food" falls through to the exception.
            return AppPageName::class.sealedSubclasses.mapNotNull { it.objectInstance }.firstOrNull { it.value == tree.content }
                ?: throw SerializationException("Unknown page name")
        }

        override fun serialize(encoder: Encoder, value: AppPageName) {
            val output = encoder as? JsonEncoder
                ?: throw SerializationException("This class can be saved only by Json")

            // ShoppingList, for example, is written as the JSON string "app:shopping:list".
            output.encodeJsonElement(JsonPrimitive(value.value))
        }

    }

    @Parcelize
    object ShoppingCartStores : AppPageName("app:shopping:cart:stores")

    @Parcelize
    object ShoppingCartSort : AppPageName("app:shopping:cart:sort")

    @Parcelize
    object ShoppingCartInStoreOrderAheadFresh : AppPageName("app:shopping:cart:in-store:order-ahead-fresh")

    @Parcelize
    object ShoppingList : AppPageName("app:shopping:list")

    @Parcelize
    object ShoppingListManageLists : AppPageName("app:shopping:list:manage-lists")

    @Parcelize
    object ShoppingListSort : AppPageName("app:shopping:list:sort")

    @Parcelize
    object CouponListCoupons : AppPageName("app:coupon:list:coupons")

    @Parcelize
    object CouponListMycoupons : AppPageName("app:coupon:list:mycoupons")

    @Parcelize
    object CouponListBrowse : AppPageName("app:coupon:list:browse")

    /**
     * "Frozen Food" becomes "app:coupon:list:frozen-food"; each space is replaced, so two spaces
     * give two hyphens.
     */
    @Parcelize
    class CouponListCategory(private val category: String) : AppPageName("app:coupon:list:${category.lowercase().replace(" ", "-")}") {
        /**
         * Gives the class a companion that extension functions can attach to.
         */
        companion object;
    }

    @Parcelize
    object CouponDetail : AppPageName("app:coupon:detail")

    @Parcelize
    object CouponSort : AppPageName("app:coupon:sort")

    @Parcelize
    object CouponQualifyingProducts : AppPageName("app:coupon:qualifying-products")

    @Parcelize
    object CouponOnboardingStep1 : AppPageName("app:coupon:onboarding:step1")

    @Parcelize
    object CouponOnboardingStep2 : AppPageName("app:coupon:onboarding:step2")

    @Parcelize
    object CouponOnboardingStep3 : AppPageName("app:coupon:onboarding:step3")
}
