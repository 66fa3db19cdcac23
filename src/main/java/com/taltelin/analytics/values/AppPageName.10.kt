/*
 * Defines a closed set of singleton page names, each fixed to one colon-separated path that begins
 * with app:. The values cross Android component boundaries as Parcelable and are serialized by the
 * companion object named in the Serializable annotation.
 */
package com.taltelin.analytics.values

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize
import kotlinx.serialization.Serializable

// Nested page objects for the modify-order and topic screens, each passing its fixed
// page path to the base class.
@Serializable(with = AppPageName.Companion::class)
sealed class AppPageName(path: String) : Parcelable
{
    // Parcelize on an object makes unparceling return this same singleton, so identity and
    // when-matching still work after a trip through a Parcel.
    @Parcelize
    object ModifyorderComplete : AppPageName("app:modifyorder:complete")

    @Parcelize
    object ModifyorderConfirmChanges : AppPageName("app:modifyorder:confirm-changes")

    @Parcelize
    object ModifyorderPayment : AppPageName("app:modifyorder:payment")

    @Parcelize
    object ModifyorderQuestionsAboutOrder : AppPageName("app:modifyorder:questions-about-order")

    @Parcelize
    object ModifyorderAddItems : AppPageName("app:modifyorder:add-items")

    // The item-fallout paths insert a fulfillment segment (pickup, delivery or ship), giving four
    // segments instead of the usual three.
    @Parcelize
    object ModifyorderPickupItemFallout : AppPageName("app:modifyorder:pickup:item-fallout")

    @Parcelize
    object ModifyorderDeliveryItemFallout : AppPageName("app:modifyorder:delivery:item-fallout")

    @Parcelize
    object ModifyorderShipItemFallout : AppPageName("app:modifyorder:ship:item-fallout")

    // Topic paths follow app:topic: plus a lowercase hyphenated name.
    @Parcelize
    object TopicDigitalFaq : AppPageName("app:topic:digital-faq")

    @Parcelize
    object TopicGeneral : AppPageName("app:topic:general")

    @Parcelize
    object TopicDigitalAccount : AppPageName("app:topic:digital-account")

    @Parcelize
    object TopicClicklistPickup : AppPageName("app:topic:clicklist-pickup")

    @Parcelize
    object TopicClicklistDelivery : AppPageName("app:topic:clicklist-delivery")

    @Parcelize
    object TopicClicklistShip : AppPageName("app:topic:clicklist-ship")

    @Parcelize
    object TopicAdvertisment : AppPageName("app:topic:advertisment")

    @Parcelize
    object TopicSaleItems : AppPageName("app:topic:sale-items")

}
