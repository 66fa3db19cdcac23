/*
 * Defines a closed set of analytics page names, each a singleton object that carries a
 * colon-separated path string, and lets the whole type be stored as that bare string. The
 * companion object is the custom serializer. Serializing writes an object's name, and
 * deserializing maps a string back to the matching singleton through a lookup table. The object
 * list and that table must stay in step, because an object with no matching branch can be written
 * but cannot be read back.
 */
package com.taltelin.analytics.values

import android.os.Parcel
import android.os.Parcelable
import kotlinx.android.parcel.Parcelize
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Using the companion as the serializer encodes every subtype as one primitive string, with no
 * type discriminator or nested structure.
 */
@Serializable(with = AppPageName.Companion::class)
sealed class AppPageName(val name: String): Parcelable {
  @Parcelize
  object MypurchasesCancelled: AppPageName("app:mypurchases:cancelled"), Parcelable

  @Parcelize
  object MypurchasesPendingOrderdetails: AppPageName("app:mypurchases:pending:orderdetails"), Parcelable

  @Parcelize
  object MypurchasesPendingPostordercomponent: AppPageName("app:mypurchases:pending:postordercomponent"), Parcelable

  @Parcelize
  object MypurchasesPastOrderdetails: AppPageName("app:mypurchases:past:orderdetails"), Parcelable

  @Parcelize
  object MypurchasesCancelledOrderdetails: AppPageName("app:mypurchases:cancelled:orderdetails"), Parcelable

  @Parcelize
  object MypurchasesUnavailableItems: AppPageName("app:mypurchases:unavailable-items"), Parcelable

  @Parcelize
  object Mypurchases: AppPageName("app:mypurchases"), Parcelable

  @Parcelize
  object MypurchasesReceipt: AppPageName("app:mypurchases:receipt"), Parcelable

  @Parcelize
  object MypurchasesRecentItems: AppPageName("app:mypurchases:recent-items"), Parcelable

  @Parcelize
  object MypurchasesRecentItemsOrderAheadFresh: AppPageName("app:mypurchases:recent-items:order-ahead-fresh"), Parcelable

  @Parcelize
  object MypurchasesCheckIn: AppPageName("app:mypurchases:check-in"), Parcelable

  @Parcelize
  object MypurchasesCheckInOnMyWay: AppPageName("app:mypurchases:check-in:on-my-way"), Parcelable

  @Parcelize
  object MypurchasesCheckInParking: AppPageName("app:mypurchases:check-in:parking"), Parcelable

  @Parcelize
  object MypurchasesCheckInConfirmation: AppPageName("app:mypurchases:check-in:confirmation"), Parcelable

  @Parcelize
  object ModifyorderReview: AppPageName("app:modifyorder:review"), Parcelable

  @Parcelize
  object ModifyorderSignin: AppPageName("app:modifyorder:signin"), Parcelable

  companion object: KSerializer<AppPageName> {
    /**
     * The STRING kind here must agree with the encodeString and decodeString calls below, or
     * formats that check the descriptor will reject the data.
     */
    override val descriptor: SerialDescriptor
        get() = PrimitiveSerialDescriptor("AppPageName", PrimitiveKind.STRING)

    // Unknown page names fail with IllegalArgumentException.
    override fun deserialize(decoder: Decoder): AppPageName {
      // Matching is exact and case-sensitive, so "app:mypurchases:Receipt" or a value with
      // trailing spaces falls through to the else branch.
      val string = decoder.decodeString()
      // Each branch returns the existing singleton, so a decoded value is the same instance as the
      // constant. Prefixes never match longer names: "app:mypurchases" hits only its own branch.
      val result : AppPageName? = when (string) {

        "app:mypurchases:cancelled" -> MypurchasesCancelled
        "app:mypurchases:pending:orderdetails" -> MypurchasesPendingOrderdetails
        "app:mypurchases:pending:postordercomponent" -> MypurchasesPendingPostordercomponent
        "app:mypurchases:past:orderdetails" -> MypurchasesPastOrderdetails
        "app:mypurchases:cancelled:orderdetails" -> MypurchasesCancelledOrderdetails
        "app:mypurchases:unavailable-items" -> MypurchasesUnavailableItems
        "app:mypurchases" -> Mypurchases
        "app:mypurchases:receipt" -> MypurchasesReceipt
        "app:mypurchases:recent-items" -> MypurchasesRecentItems
        "app:mypurchases:recent-items:order-ahead-fresh" -> MypurchasesRecentItemsOrderAheadFresh
        "app:mypurchases:check-in" -> MypurchasesCheckIn
        "app:mypurchases:check-in:on-my-way" -> MypurchasesCheckInOnMyWay
        "app:mypurchases:check-in:parking" -> MypurchasesCheckInParking
        "app:mypurchases:check-in:confirmation" -> MypurchasesCheckInConfirmation
        "app:modifyorder:review" -> ModifyorderReview
        "app:modifyorder:signin" -> ModifyorderSignin
        else -> null
      }
      // The else branch yields null, which is turned into a thrown error here so the non-null
      // return type holds.
      return requireNotNull(result)
    }

    /**
     * Round trip: MypurchasesCheckInParking is written as "app:mypurchases:check-in:parking", and
     * deserialize maps that string back to the same object.
     */
    override fun serialize(encoder: Encoder, value: AppPageName) {
      encoder.encodeString(value.name)
    }

  }
}
